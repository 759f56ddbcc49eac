/*
 * Shows one shop's name and introduction in a header row, above a two-column grid of items loaded
 * page by page. newInstance stores the shop id and detail bean in the arguments, initData reads
 * them back, and bindHeader fills the header from that detail. loadData and refresh restart at
 * page 1 and loadMore advances the page, all through loadStoreDetail. Its callback replaces or
 * extends the comments list depending on the inherited isLoadMore flag, which this class reads but
 * never sets.
 */
package com.jc56.mall.core.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.adapter.StoreDetailAdapter;
import com.jc56.mall.base.DataListFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.buy.StoreDetailBean;
import com.jc56.mall.bean.buy.StoreDetailComBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailFragment extends DataListFragment {
    private StoreDetailAdapter adapter;
    /**
     * bindHeader dereferences this, so initData must have set it before the header is bound.
     */
    private StoreDetailBean detail;
    private String shopId;

    /**
     * Handed to the adapter; loadStoreDetail clears and refills this same list.
     */
    private List<StoreDetailComBean> comments = new ArrayList<>();

    @Override
    public Integer[] getHeaderLayoutIds() {
        // One header row, which bindHeader fills.
        return new Integer[]{R.layout.list_head_store_detail};
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new StoreDetailAdapter(comments, mContext);
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two items per row.
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    public void refresh() {
        // Same as loadData: back to page 1, and the list is replaced on success.
        loadData();
    }

    @Override
    public void loadMore() {
        // The page is increased before the request and stepped back if the request fails.
        pageIndex++;
        loadStoreDetail();
    }

    /**
     * Reads shopId and detail back from newInstance's arguments, which the system keeps when it
     * recreates the fragment.
     */
    @Override
    public void initData() {
        shopId = getArguments().getString("shopId");
        detail = (StoreDetailBean) getArguments().getSerializable("detail");
    }

    @Override
    public void loadData() {
        pageIndex = 1;
        loadStoreDetail();
    }

    @Override
    protected void bindHeader(HelperRecyclerViewHolder holder, int position, int viewType) {
        super.bindHeader(holder, position, viewType);
        // The header text comes only from the detail bean given to newInstance, not from the paged
        // request.
        holder.setText(R.id.head_store_name, detail.getShopName());
        holder.setText(R.id.store_detail, detail.getShopIntro());
    }

    private void loadStoreDetail() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopId", shopId);
        // This endpoint takes the page number under "page".
        jsonObject.put("page", pageIndex);

        NetWorkUtil.post(ApiUrls.showShopCommskuUrl, RequestSigner.sign(jsonObject), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                if (bean.isResult()) {
                    List<StoreDetailComBean> result = bean.getResultInfos(StoreDetailComBean.class);

                    // Without isLoadMore the page replaces the list; for example, a refresh that
                    // returns 10 items leaves exactly those 10.
                    if (!isLoadMore) {
                        comments.clear();
                    }

                    comments.addAll(result);

                    // A load-more notifies the adapter of the appended rows; other loads call
                    // showContent instead.
                    if (isLoadMore) {
                        adapter.notifyDataSetChanged();
                    } else {
                        showContent();
                    }
                } else {
                    // A rejection shows no toast, and it shows the empty view only when no items
                    // are held.
                    if (comments.isEmpty()) {
                        showEmpty();
                    }
                    if (isLoadMore) {
                        // Returns to the page that last loaded, for example from 3 back to 2.
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMessage());
                // As with a rejection, rows already shown stay; the error view is only for none.
                if (comments.isEmpty()) {
                    showError();
                }
                if (isLoadMore) {
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Loading ends here rather than in onSucceed or onError; the super call keeps the
                // dialog dismissal of JsonResultCallback.
                finishLoading();
            }
        });
    }

    /**
     * The values are kept in the arguments, from which initData reads them, also when the system
     * recreates the fragment.
     */
    public static StoreDetailFragment newInstance(String shopId, StoreDetailBean detail) {
        StoreDetailFragment fragment = new StoreDetailFragment();
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putSerializable("detail", detail);
        fragment.setArguments(args);

        return fragment;
    }


}
