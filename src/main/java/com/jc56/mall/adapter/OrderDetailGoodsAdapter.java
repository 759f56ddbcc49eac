/*
 * Lists an order's goods on the order detail page with name, properties, a quantity line and
 * picture.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jc56.mall.R;
import com.jc56.mall.bean.order.OrderGoodsBean;
import com.jc56.mall.utils.ImageUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 订单详情商品适配器
 */
public class OrderDetailGoodsAdapter extends HelperRecyclerViewAdapter<OrderGoodsBean> {
    public OrderDetailGoodsAdapter(List<OrderGoodsBean> list, Context context) {
        super(list, context, R.layout.adapter_item_order_detail_goods);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, OrderGoodsBean bean) {
        viewHolder.setText(R.id.item_order_goods_name, bean.getName())
                .setText(R.id.item_order_goods_abstract, bean.getProperties())
                .setText(R.id.item_order_goods_price, mContext.getString(R.string.layout_goods_number_total, bean.getNumber()));

        ImageView goodsImg = viewHolder.getView(R.id.item_order_goods_img);
        String url = "http://img.store.example:8888/";
        // The picture path is appended to a fixed host prefix, as in the other goods adapters.
        ImageUtils.loadImage(mContext, url + bean.getPicurl(), goodsImg);
    }
}
