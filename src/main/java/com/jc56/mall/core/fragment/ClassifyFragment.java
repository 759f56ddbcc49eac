/*
 * Shows the category browser: a list of first-level categories beside a three-column grid of the
 * chosen category's second-level tiles. loadData fetches the first-level categories, then loads
 * tiles for the first one. Clicking a category stores its position in
 * categoryAdapter.lastOnclickPosition, the shared selection state, and reloads the grid. Clicking
 * a tile opens ClassifyActivity with the whole tile list, the tile's position and the selected
 * category's name.
 */
package com.jc56.mall.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.adapter.ClassifyCategoryAdapter;
import com.jc56.mall.adapter.ClassifySpecificAdapter;
import com.jc56.mall.base.ParentFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.home.FirstClassifyBean;
import com.jc56.mall.bean.home.SecondaryClassifyBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.core.activity.ClassifyActivity;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.baseAdapter.interFace.OnItemClickListener;
import com.zengcanxiang.baseAdapter.recyclerView.BaseViewHolder;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Classify tab: first-level categories beside the chosen one's tiles, which open ClassifyActivity.
 */
public class ClassifyFragment extends ParentFragment {

    private List<FirstClassifyBean> categories = new ArrayList<>();
    /**
     * Declared as ArrayList because it is passed as a parcelable list extra.
     */
    private ArrayList<SecondaryClassifyBean> specifics = new ArrayList<>();
    private ClassifyCategoryAdapter categoryAdapter;
    private ClassifySpecificAdapter specificAdapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_home_classify;
    }

    @Override
    public void initViews() {
        RecyclerView categoryList = (RecyclerView) findViewById(R.id.classify_category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(activity));
        categoryList.setAdapter(categoryAdapter = new ClassifyCategoryAdapter(categories, activity));
        RecyclerView specificList = (RecyclerView) findViewById(R.id.classify_specific_list);
        specificList.setLayoutManager(new GridLayoutManager(activity, 3));
        specificList.setAdapter(specificAdapter = new ClassifySpecificAdapter(specifics, activity));
    }

    @Override
    public void setListeners() {
        categoryAdapter.setOnItemClickListener(new OnItemClickListener<FirstClassifyBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, FirstClassifyBean data) {
                // This stored position is the selection that the stale-answer check in
                // loadSpecifics and the tile click read later.
                categoryAdapter.lastOnclickPosition = position;
                categoryAdapter.notifyDataSetChanged();
                loadSpecifics(data.getfId());
            }
        });
        specificAdapter.setOnItemClickListener(new OnItemClickListener<SecondaryClassifyBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, SecondaryClassifyBean data) {
                Intent intent = new Intent(activity, ClassifyActivity.class);
                intent.putExtra("sign", 0);
                // The whole current tile list is sent, together with the clicked position in it.
                intent.putParcelableArrayListExtra("data", specifics);
                intent.putExtra("index", position);
                // The name comes from the selected category position, not from the tile.
                intent.putExtra("fName", categories.get(categoryAdapter.lastOnclickPosition).getfName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        NetWorkUtil.post(ApiUrls.commodityFirstCategoryInfoUrl, RequestSigner.sign(new JSONObject()), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                if (bean.isResult()) {
                    categoryAdapter.addItemsToLast(bean.getResultInfos(FirstClassifyBean.class));
                    showContent();
                    // Tiles for the first category load right away so the grid is filled on open.
                    loadSpecifics(categories.get(0).getfId());
                } else {
                    ToastUtils.showToast(mContext, bean.getReason());
                    showEmpty();
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
                showError();
            }
        });
    }

    private void loadSpecifics(final int categoryId) {
        // The grid is emptied before the request, so it stays blank while waiting and after a
        // failure.
        specificAdapter.clear();
        JSONObject params = new JSONObject();
        params.put("categoryId", categoryId);
        NetWorkUtil.post(ApiUrls.commoditySecondCategoryInfoUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                // An answer for a category no longer chosen is dropped.
                if (categoryId != categories.get(categoryAdapter.lastOnclickPosition).getfId()) {
                    return;
                }
                // Because of the check above, tapping category A and then B before A's answer
                // arrives leaves only B's tiles in the grid.
                if (bean.isResult()) {
                    specificAdapter.addItemsToLast(bean.getResultInfos(SecondaryClassifyBean.class));
                } else {
                    ToastUtils.showToast(mContext, bean.getReason());
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
            }
        });
    }
}
