/*
 * Shows the user's favorited stores as a paged vertical list, with a delete action on each row.
 * loadData posts a signed query for the current pageIndex. On success, a refresh clears and
 * refills the list, while a load-more appends through the adapter. refresh and loadMore only set
 * pageIndex and the isRefresh and isLoadMore flags inherited from DataListFragment, then call
 * loadData. Deleting posts a signed cancel request and reloads from page 1 when the server accepts
 * it.
 */
package com.jc56.mall.core.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.callback.ItemActionListener;
import com.jc56.mall.adapter.StarStoreListAdapter;
import com.jc56.mall.base.DataListFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.StartStoreBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.baseAdapter.recyclerView.BaseViewHolder;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class StartStoreFragment extends DataListFragment {
    /**
     * Kept so the load-more path can append a page through addItemsToLast.
     */
    private StarStoreListAdapter adapter;

    /**
     * This is the list handed to the adapter; a refresh clears and refills this same list rather
     * than assigning a new one.
     */
    private List<StartStoreBean> data = new ArrayList<>();

    @Override
    public Integer[] getHeaderLayoutIds() {
        // No header rows for this list.
        return new Integer[0];
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new StarStoreListAdapter(data, mContext);
        adapter.setOnDeleteClick(new ItemActionListener<StartStoreBean>() {
            @Override
            public void onItemAction(BaseViewHolder holder, int position, final StartStoreBean data) {
                // The row's favorite id, not its position, identifies what to delete; the
                // listener's data parameter shadows the data field here.
                delete(data.getFavoriteId());
            }
        });
        return adapter;
    }


    /**
     * Posts a signed cancel request for one favorite id. When the server accepts it, the whole
     * list reloads from page 1 instead of the row being removed locally. A rejection or network
     * error only shows a toast and leaves the list as it is.
     */
    private void delete(long id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("favoriteId", id);
        NetWorkUtil.post(ApiUrls.cancelFavoriteUrl, RequestSigner.sign(jsonObject)
                , "", new JsonResultCallback() {
                    @Override
                    public void onSucceed(ResultMsgBean bean) {
                        if (bean.isResult()) {
                            refresh();
                        } else {
                            ToastUtils.showToast(mContext, bean.getReason());
                        }
                    }

                    @Override
                    public void onError(RequestError error) {
                        ToastUtils.showToast(mContext, error.getErrorMessage());
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public void refresh() {
        // Page 1 with isRefresh set makes the success path in loadData replace the list.
        pageIndex = 1;
        isRefresh = true;
        loadData();
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request; a failed or rejected request steps it back in
        // loadData.
        pageIndex++;
        // isRefresh must be cleared, because onSucceed tests it before isLoadMore and would
        // otherwise replace the list with just this page.
        isRefresh = false;
        isLoadMore = true;
        loadData();
    }

    @Override
    public void loadData() {
        // A direct call with neither flag set, such as the first load, is treated as a refresh of
        // page 1.
        if (!isRefresh && !isLoadMore) {
            isRefresh = true;
            pageIndex = 1;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("favoriteType", "2");
        // app.getUser() must return a user here, since its result is used without a check.
        jsonObject.put("userId", app.getUser().getUserId());
        jsonObject.put("pageIndex", pageIndex);

        NetWorkUtil.post(ApiUrls.queryFavoriteUrl
                , RequestSigner.sign(jsonObject), "", new JsonResultCallback() {
                    @Override
                    public void onSucceed(ResultMsgBean bean) {
                        if (bean.isResult()) {
                            // isRefresh is tested first, so when both flags are set the page
                            // replaces the list.
                            if (isRefresh) {
                                data.clear();
                                data.addAll(bean.getResultInfos(StartStoreBean.class));
                                showContent();
                            } else if (isLoadMore) {
                                adapter.addItemsToLast(bean.getResultInfos(StartStoreBean.class));
                            }

                            finishLoading();
                        } else {
                            if (getUserVisibleHint()) {
                                ToastUtils.showToast(mContext, bean.getReason());
                            }

                            // Example: a rejected load-more of page 3, with rows already shown,
                            // keeps those rows. A rejected refresh, or any rejection while the
                            // list is empty, shows the empty view.
                            if (isRefresh || data.isEmpty() || pageIndex == 1) {
                                showEmpty();
                            }

                            finishLoading();
                            // Undoes the increment from loadMore, so the next attempt asks for the
                            // same page again. A refresh stays at page 1.
                            if (!isRefresh) {
                                pageIndex--;
                            }
                        }

                    }

                    @Override
                    public void onError(RequestError error) {
                        ToastUtils.showToast(mContext, error.getErrorMessage());
                        finishLoading();
                        // Example: a failed load-more of page 3 drops pageIndex to 2. Unlike a
                        // rejection, an error never switches to the empty view.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                    }
                });
    }
}
