/*
 * Runs a keyword search with live suggestions and a two-column grid of paged results. Each edit of
 * the text asks searchCommskuUrl for suggestions. Picking a suggestion or pressing the go button
 * calls search, which fixes the keyword, empties the suggestions and loads page 1 from
 * searchCommodityUrl. Pull-to-refresh reloads page 1 and load-more asks for the page after
 * pageIndex. The suggestion and result lists are fields shared with their adapters; they change
 * only in callbacks, each followed by notifyDataSetChanged.
 */
package com.jc56.mall.core.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.adapter.SearchAssociationAdapter;
import com.jc56.mall.adapter.SearchResultAdapter;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.home.ClassifyGoodsBean;
import com.jc56.mall.bean.search.SearchBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: suggestions while typing, paged results.
 */
public class SearchActivity extends ParentActivity {

    private EditText searchEdit;
    private TwinklingRefreshLayout refreshLayout;

    private List<SearchBean> associations = new ArrayList<>();
    private SearchAssociationAdapter associationAdapter;
    private List<ClassifyGoodsBean> results = new ArrayList<>();
    private SearchResultAdapter resultAdapter;
    /**
     * The submitted search term, null until the first search; also used to drop suggestions for
     * text that has already been searched.
     */
    private String keyword;
    /**
     * Last page that loaded successfully; load-more requests pageIndex + 1.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        searchEdit = (EditText) findViewById(R.id.activity_search_edit);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.activity_search_refresh);
    }

    @Override
    public void initToolbar() {
        initBackButton();
        setTitleText(R.string.title_search);
    }

    @Override
    public void initData() {
        associationAdapter = new SearchAssociationAdapter(associations, mContext);
        ListView associationList = (ListView) findViewById(R.id.activity_search_association);
        associationList.setAdapter(associationAdapter);
        associationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires afterTextChanged synchronously, which starts a suggestion request
                // for this same text before search sets keyword.
                searchEdit.setText(associations.get(position).getCommskuName());
                search();
            }
        });
        resultAdapter = new SearchResultAdapter(results, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_search_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(resultAdapter);
    }

    @Override
    public void initListener() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change sends a request, including edits that leave the field empty.
                loadAssociation(s.toString());
            }
        });
        findViewById(R.id.activity_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadResult(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadResult(pageIndex + 1);
            }
        });
    }

    private void loadAssociation(final String text) {
        JSONObject params = new JSONObject().fluentPut("keyword", text);
        NetWorkUtil.post(ApiUrls.searchCommskuUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                associations.clear();
                // Old suggestions are always cleared, and new ones are added only when the request
                // text differs from the searched keyword. For example, after picking the
                // suggestion "abc", the watcher's request for "abc" returns after search has set
                // keyword to "abc", so the list stays empty instead of reopening.
                if (bean.isResult() && !text.equals(keyword)) {
                    associations.addAll(bean.getResultInfos(SearchBean.class));
                }
                // Notifies even when nothing was added, so the cleared list is shown.
                associationAdapter.notifyDataSetChanged();
            }

            // Suggestion failures are ignored and the current list stays as it is.
            @Override
            public void onError(RequestError error) {
            }
        });
    }

    private void search() {
        keyword = searchEdit.getText().toString();
        // Suggestions are emptied at once so only the results remain while they load.
        associations.clear();
        associationAdapter.notifyDataSetChanged();
        loadResult(1);
    }

    private void loadResult(final int page) {
        JSONObject params = new JSONObject().fluentPut("keyword", keyword).fluentPut("pageIndex", page);
        NetWorkUtil.post(ApiUrls.searchCommodityUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                // Page 1 clears the old results even when the request then fails, so a failed
                // refresh leaves an empty grid.
                if (page == 1) {
                    results.clear();
                }
                if (bean.isResult()) {
                    // pageIndex moves only on success, so a failed load-more asks for the same
                    // page again next time.
                    pageIndex = page;
                    results.addAll(bean.getResultInfos(ClassifyGoodsBean.class));
                } else {
                    ToastUtils.showToast(mContext, bean.getReason());
                }
                resultAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
            }

            // Both indicators are stopped whatever started the load, whether refresh, load-more or
            // a new search.
            @Override
            public void onFinish() {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }
}
