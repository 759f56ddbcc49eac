/*
 * Binds one goods line inside a store's order block, showing the name, info, quantity, line total
 * and image.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jc56.mall.R;
import com.jc56.mall.bean.buy.SubmitOrderGoodsBean;
import com.jc56.mall.utils.ImageUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class ConfirmOrderGoodsItemAdapter extends HelperRecyclerViewAdapter<SubmitOrderGoodsBean> {

    public ConfirmOrderGoodsItemAdapter(List<SubmitOrderGoodsBean> list, Context context) {
        super(list, context, R.layout.adapter_item_confirm_order_item_goods);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, SubmitOrderGoodsBean item) {
        // The line total is the unit price times the quantity, so 25 and 3 give 75 for
        // layout_goods_total.
        holder.setText(R.id.item_confirm_order_detail_name, item.getSkuName())
                .setText(R.id.item_confirm_order_detail_info, item.getInfo())
                .setText(R.id.item_confirm_order_detail_number, String.format(mContext.getString(R.string.layout_goods_number_total), item.getNumber()))
                .setText(R.id.item_confirm_order_detail_price, String.format(mContext.getString(R.string.layout_goods_total), item.getPrice() * item.getNumber()));
        ImageView goodsImg = holder.getView(R.id.item_confirm_order_detail_img);
        // The image address is the fixed host prefix followed by the sku picture path.
        ImageUtils.loadImage(mContext, "http://mall.example:8888/" + item.getSkuPicUrl(), goodsImg);
    }
}
