package com.jc56.mall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jc56.mall.R;
import com.jc56.mall.bean.order.OrderGoodsBean;
import com.jc56.mall.utils.ImageUtils;
import com.zengcanxiang.baseAdapter.c.e;
import com.zengcanxiang.baseAdapter.c.f;

import java.util.List;

public class OrderAllGoodsAdapter extends e<OrderGoodsBean> {

    public OrderAllGoodsAdapter(List<OrderGoodsBean> list, Context context) {
        super(list, context, R.layout.adapter_item_order_all_goods);
    }

    @Override
    protected void HelperBindData(f viewHolder, int position, OrderGoodsBean bean) {

        viewHolder.b(R.id.item_order_goods_name, bean.getName())
                .b(R.id.item_order_goods_abstract, bean.getProperties())
                .b(R.id.item_order_number, "x" + bean.getNumber())
                .b(R.id.item_order_price, "¥" + bean.getPrice());

        ImageView goodsImg = (ImageView) viewHolder.dp(R.id.item_order_goods_img);
        // Picture paths are relative and joined to this fixed image host.
        String url = "http://img.store.example:8888/";
        ImageUtils.loadImage(mContext, url + bean.getPicurl(), goodsImg);

    }

}
