/*
 * Recommendation page of the home tab, built on DataListFragment. One request to the home-page
 * endpoint fills three lists that the adapters share: the categories, one goods row per category,
 * and the shops. Category rows go to RecommendAdapter, and convert binds the shop row into the
 * single header. After each successful load the categories are passed up to the parent, so this
 * fragment must be hosted as a child of HomeFragment. Refresh reloads everything, and load-more
 * only ends the loading state.
 */
package com.jc56.mall.core.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.jc56.mall.R;
import com.jc56.mall.adapter.HomeStoreAdapter;
import com.jc56.mall.adapter.RecommendAdapter;
import com.jc56.mall.base.DataListFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.buy.StoreBean;
import com.jc56.mall.bean.home.ClassifyGoodsBean;
import com.jc56.mall.bean.home.FirstClassifyBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.core.activity.StoreDetailActivity;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.baseAdapter.interFace.OnItemClickListener;
import com.zengcanxiang.baseAdapter.recyclerView.BaseViewHolder;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Home recommendation page (showHomePage): a row of shops, then a row of goods per category.
 */
public class RecommendFragment extends DataListFragment {

    /**
     * These lists are handed to RecommendAdapter once; loadData clears and refills the same
     * instances rather than replacing them.
     */
    private List<FirstClassifyBean> categories = new ArrayList<>();
    /**
     * goods.get(i) holds the goods of categories.get(i). Both are cleared and filled in the same
     * loop, so their indices match.
     */
    private List<List<ClassifyGoodsBean>> goods = new ArrayList<>();
    private List<StoreBean> shops = new ArrayList<>();

    @Override
    public Integer[] getHeaderLayoutIds() {
        return new Integer[]{R.layout.adapter_item_recommend};
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new RecommendAdapter(categories, goods, activity);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void loadMore() {
        // This page has no further pages, so a load-more request is closed at once.
        finishLoading();
    }

    @Override
    protected void convert(HelperRecyclerViewHolder holder, int viewType, int position) {
        // Each time convert runs, a new HomeStoreAdapter is built over the shared shops list.
        // Tapping a shop opens StoreDetailActivity with that shop's id as "shopId".
        HomeStoreAdapter adapter = new HomeStoreAdapter(shops, activity);
        adapter.setOnItemClickListener(new OnItemClickListener<StoreBean>() {
            @Override
            public void onItemClick(BaseViewHolder row, int index, StoreBean shop) {
                startActivity(new Intent(activity, StoreDetailActivity.class).putExtra("shopId", shop.getShopId()));
            }
        });
        holder.setText(R.id.item_home_classify_name, "推荐店铺")
                .setAdapter(R.id.home_list_shop_recycler, adapter, new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void loadData() {
        // The request body is an empty JSON object, signed before sending.
        NetWorkUtil.post(ApiUrls.showHomePageUrl, RequestSigner.sign(new JSONObject()), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                if (bean.isResult()) {
                    // resultInfo is a JSON string holding "categoryMap", an array of categories
                    // that each carry their goods under "commskuData", and "shopMap", the shop
                    // array.
                    JSONObject info = JSON.parseObject(bean.getResultInfo());
                    categories.clear();
                    goods.clear();
                    // Each category row is read twice: once as a FirstClassifyBean, and once for
                    // its nested goods string.
                    for (Object row : info.getJSONArray("categoryMap")) {
                        categories.add(((JSONObject) row).toJavaObject(FirstClassifyBean.class));
                        List<ClassifyGoodsBean> list = JSON.parseArray(((JSONObject) row).getString("commskuData"), ClassifyGoodsBean.class);
                        // The last cell of a row is HomeShopGridAdp's "more" cell.
                        list.add(new ClassifyGoodsBean());
                        goods.add(list);
                    }
                    shops.clear();
                    shops.addAll(JSON.parseArray(info.getString("shopMap"), StoreBean.class));
                    // The cast that follows requires HomeFragment as parent. It runs on every
                    // successful load, but HomeFragment adds the tabs only the first time.
                    showContent();
                    ((HomeFragment) getParentFragment()).showCategories(categories);
                } else {
                    ToastUtils.showToast(mContext, bean.getReason());
                    // A refused result leaves the previous lists untouched and switches to the
                    // empty state.
                    showEmpty();
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
                showError();
            }

            @Override
            public void onFinish() {
                // finishLoading is called from onFinish rather than from onSucceed or onError.
                finishLoading();
            }
        });
    }
}
