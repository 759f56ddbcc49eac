/*
 * Shows each store as a single image in a home-page list, with no text or click handling of its
 * own.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jc56.mall.R;
import com.jc56.mall.bean.buy.StoreBean;
import com.jc56.mall.utils.ImageUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class HomeStoreAdapter extends HelperRecyclerViewAdapter<StoreBean> {
    public HomeStoreAdapter(List list, Context context) {
        super(list, context, R.layout.adapter_item_home_store);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, StoreBean bean) {
        //图片加载
        ImageView imageView = viewHolder.getView(R.id.item_home_store_img);
        String url = "http://img.store.example:8888/";
        // The shop picture path is joined to a fixed host prefix, and true is passed as
        // loadImage's extra argument, unlike the goods adapters, which use the three-argument
        // form.
        ImageUtils.loadImage(mContext, url + bean.getShopPicurl(), imageView, true);

    }
}
