/*
 * Binds one home-page category section per row, with its title and a two-column grid of that
 * category's goods built from the row's goods list.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jc56.mall.R;
import com.jc56.mall.bean.home.HomeOtherBean;
import com.jc56.mall.bean.home.HomeOtherListBean;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class HomeOtherAdapter extends HelperRecyclerViewAdapter<HomeOtherListBean> {

    /**
     * Holds only the inner adapter of the most recently bound row, since each bind replaces it.
     */
    private HomeOtherShopGridAdp gridAdp;

    public HomeOtherAdapter(List<HomeOtherListBean> list, Context context) {
        super(list, context, R.layout.adapter_item_recommend);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, HomeOtherListBean item) {
        // The category title comes from the first goods entry. An empty or null list has none.
        List<HomeOtherBean> data = item.getData();
        if (data != null && !data.isEmpty()) {
            holder.setText(R.id.item_home_classify_name, data.get(0).getCategoryName());
        } else {
            holder.setText(R.id.item_home_classify_name, "");
        }
        RecyclerView recyclerView = holder.getView(R.id.home_list_shop_recycler);
        // Each bind gives the inner list a new two-column layout manager and adapter, so a
        // recycled row shows only the current category.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The goods list goes to the grid as it is, even when it is null or empty.
        gridAdp = new HomeOtherShopGridAdp(data, mContext);
        recyclerView.setAdapter(gridAdp);
    }
}
