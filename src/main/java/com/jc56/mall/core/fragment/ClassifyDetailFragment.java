/*
 * Lists the goods of one second-level category in a two-column grid, page by page, on top of
 * DataListFragment. loadData and refresh both request page 1, and loadMore requests the page after
 * the inherited pageIndex. Each response chooses between the content, empty and error states, and
 * finishLoading runs last to end the loading state.
 */
package com.jc56.mall.core.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.adapter.ClassifyDetailAdapter;
import com.jc56.mall.base.DataListFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.home.ClassifyGoodsBean;
import com.jc56.mall.bean.home.SecondaryClassifyBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one second-level category (searchCommskuBySecId), paged.
 */
public class ClassifyDetailFragment extends DataListFragment {

    /**
     * Set only through newInstance; loadGoods reads its id, so a fragment made with the plain
     * constructor has no category.
     */
    private SecondaryClassifyBean classify;
    private List<ClassifyGoodsBean> goods = new ArrayList<>();

    public static ClassifyDetailFragment newInstance(SecondaryClassifyBean bean) {
        ClassifyDetailFragment fragment = new ClassifyDetailFragment();
        fragment.classify = bean;
        return fragment;
    }

    @Override
    public Integer[] getHeaderLayoutIds() {
        // No header rows above the grid.
        return new Integer[0];
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ClassifyDetailAdapter(goods, activity);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(activity, 2);
    }

    @Override
    public void loadData() {
        loadGoods(1);
    }

    @Override
    public void refresh() {
        loadGoods(1);
    }

    @Override
    public void loadMore() {
        loadGoods(pageIndex + 1);
    }

    private void loadGoods(final int page) {
        JSONObject params = new JSONObject();
        params.put("categoryId", classify.getsId());
        params.put("pageIndex", page);
        NetWorkUtil.post(ApiUrls.searchCommskuBySecIdUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                if (bean.isResult()) {
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        goods.clear();
                    }
                    // Moves only on success, so a failed load-more asks for the same page again.
                    pageIndex = page;
                    goods.addAll(bean.getResultInfos(ClassifyGoodsBean.class));
                    showContent();
                } else if (page > 1) {
                    ToastUtils.showToast(mContext, bean.getReason());
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
                // Network errors on later pages leave the loaded goods visible.
                if (page == 1) {
                    showError();
                }
            }

            @Override
            public void onFinish() {
                finishLoading();
            }
        });
    }
}
