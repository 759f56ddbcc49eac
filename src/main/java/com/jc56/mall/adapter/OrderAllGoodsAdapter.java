/*
 * Lists the goods of one order inside an order-list card, showing name, properties, quantity,
 * price and picture; OrderListAdapter creates one for each bound order.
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

public class OrderAllGoodsAdapter extends HelperRecyclerViewAdapter<OrderGoodsBean> {

    public OrderAllGoodsAdapter(List<OrderGoodsBean> list, Context context) {
        super(list, context, R.layout.adapter_item_order_all_goods);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, OrderGoodsBean bean) {

        // Quantity and price are joined to an x and a yuan sign as given, with no number
        // formatting, so a number of 2 shows as x2.
        viewHolder.setText(R.id.item_order_goods_name, bean.getName())
                .setText(R.id.item_order_goods_abstract, bean.getProperties())
                .setText(R.id.item_order_number, "x" + bean.getNumber())
                .setText(R.id.item_order_price, "¥" + bean.getPrice());

        ImageView goodsImg = viewHolder.getView(R.id.item_order_goods_img);
        String url = "http://img.store.example:8888/";
        ImageUtils.loadImage(mContext, url + bean.getPicurl(), goodsImg);

    }

}
