/*
 * Binds one row per store on the order confirmation screen. Each row holds a nested list of that
 * store's goods, the goods total, the freight, their sum and an optional freight note.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.bean.buy.SubmitOrderBean;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class ConfirmOrderAdapter extends HelperRecyclerViewAdapter<SubmitOrderBean> {

    public ConfirmOrderAdapter(List<SubmitOrderBean> list, Context context) {
        super(list, context, R.layout.adapter_item_confirm_order);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, SubmitOrderBean item) {
        // A new inner adapter and layout manager are made on every bind, so a recycled row shows
        // only the current store's goods.
        holder.setAdapter(R.id.activity_order_detail_recycler,
                new ConfirmOrderGoodsItemAdapter(item.getData(), mContext),
                new LinearLayoutManager(mContext));
        // The grand total is the goods total plus the freight, so 100 and 10 give 110 for
        // layout_total_price.
        holder.setText(R.id.item_confirm_order_store_name, item.getStoreName())
                .setText(R.id.item_confirm_order_total_price,
                        String.format(mContext.getString(R.string.layout_goods_total), item.getPriceTotal()))
                .setText(R.id.item_confirm_order_total_fare,
                        String.format(mContext.getString(R.string.layout_order_freight), item.getFareTotal()))
                .setText(R.id.item_confirm_order_total,
                        String.format(mContext.getString(R.string.layout_total_price), item.getPriceTotal() + item.getFareTotal()));
        TextView fareRemarks = holder.getView(R.id.item_confirm_order_fare_remarks);
        // The note is shown only when it is non-empty; otherwise it is GONE, which also hides a
        // note left on a recycled row.
        if (!TextUtils.isEmpty(item.getFareRemarks())) {
            fareRemarks.setVisibility(View.VISIBLE);
            fareRemarks.setText(item.getFareRemarks());
        } else {
            fareRemarks.setVisibility(View.GONE);
        }
    }
}
