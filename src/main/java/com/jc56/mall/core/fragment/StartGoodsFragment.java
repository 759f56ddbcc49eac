/*
 * Lists the user's favorited goods (favoriteType "1") page by page, and lets each row remove its
 * favorite. refresh and loadMore set pageIndex and the isRefresh and isLoadMore flags before
 * calling loadData, and loadData with neither flag set acts as a refresh of page 1. A refresh
 * replaces the rows and a load more appends them; a failed load more steps the page back. Deleting
 * a favorite posts its id and, on success, reloads from page 1.
 */
package com.jc56.mall.core.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.callback.ItemActionListener;
import com.jc56.mall.adapter.StarListAdapter;
import com.jc56.mall.base.DataListFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.StartBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.baseAdapter.recyclerView.BaseViewHolder;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 收藏的商品
 */

public class StartGoodsFragment  extends DataListFragment {

    /**
     * Given to the adapter at creation; it is cleared and refilled on each successful refresh.
     */
    private List<StartBean> data = new ArrayList<>();
    private StarListAdapter starAdapter;

    @Override
    public Integer[] getHeaderLayoutIds() {
        // The list has no header layouts.
        return new Integer[0];
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        starAdapter = new StarListAdapter(data,mContext);
        starAdapter.setOnDeleteClick(new ItemActionListener<StartBean>() {
            @Override
            public void onItemAction(BaseViewHolder holder, int position, StartBean data) {
                // The row is not removed locally; the list reloads only after the server confirms
                // the removal.
                delete(data.getFavoriteId());
            }
        });
        return starAdapter;
    }

    private void delete(long favoriteId) {
        JSONObject params = new JSONObject();
        params.put("favoriteId", favoriteId);
        NetWorkUtil.post(ApiUrls.cancelFavoriteUrl, RequestSigner.sign(params), "", new JsonResultCallback(){

            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()){
                    refresh();
                }else {
                    ToastUtils.showToast(mContext,result.getReason());
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext,error.getErrorMessage());
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public void refresh() {
        // A refresh always restarts from page 1.
        pageIndex = 1;
        isRefresh = true;
        loadData();
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request and stepped back if it fails.
        pageIndex++;
        isRefresh = false;
        isLoadMore = true;
        loadData();
    }

    @Override
    public void loadData() {
        // When neither flag is set, as on the first load, the call is treated as a refresh of page
        // 1.
        if (!isRefresh && ! isLoadMore) {
            isRefresh = true;
            pageIndex = 1;
        }
        JSONObject params = new JSONObject();
        params.put("favoriteType", "1");
        params.put("userId",mApplication.getUser().getUserId());
        params.put("pageIndex",pageIndex);
        NetWorkUtil.post(ApiUrls.queryFavoriteUrl, RequestSigner.sign(params), "", new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()){
                    // isRefresh is checked first, so it wins when both flags are set.
                    if (isRefresh){
                        data.clear();
                        data.addAll(result.getResultInfos(StartBean.class));
                        notifyDataChanged();
                    }else if (isLoadMore){
                        starAdapter.addItemsToLast(result.getResultInfos(StartBean.class));
                    }
                    finishLoading();
                }else {
                    // The reason is shown only while the fragment is visible to the user.
                    if (getUserVisibleHint()){
                        ToastUtils.showToast(mContext,result.getReason());
                    }
                    // A failed later page keeps the existing rows; the empty view is shown only
                    // for a refresh, an empty list, or page 1.
                    if (isRefresh || data.isEmpty() || pageIndex == 1){
                        showEmpty();
                    }
                    finishLoading();
                    // Rolls back the page increment so the next loadMore retries the same page. A
                    // refresh stays at page 1.
                    if (!isRefresh) {
                        pageIndex --;
                    }
                }
            }

            @Override
            public void onError(RequestError error) {
                // Unlike a failed result, an error always shows a toast and never shows the empty
                // view.
                ToastUtils.showToast(mContext,error.getErrorMessage());
                finishLoading();
                if (!isRefresh) {
                    pageIndex --;
                }
            }
        });
    }
}
