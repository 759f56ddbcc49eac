/*
 * Shows an order's event log, one row per entry with its creation time formatted as date and time
 * followed by a fixed text for the numeric status code.
 */
package com.jc56.mall.adapter;

import android.content.Context;

import com.jc56.mall.R;
import com.jc56.mall.bean.order.OrderDetailBean;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 订单日志记录的适配器
 */
public class OrderLogAdapter extends HelperRecyclerViewAdapter<OrderDetailBean> {
    public OrderLogAdapter(List<OrderDetailBean> list, Context context) {
        super(list, context, R.layout.adapter_item_order_detail_log);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, OrderDetailBean bean) {
        // A new formatter is built on each bind; the pattern gives 24-hour time with seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (bean != null) {
            String status = "";
            // Codes other than 0, 1, 2, 5, 8, 11, 12, 13 and 14 leave the text empty, so such a
            // row shows only the time and trailing spaces.
            switch (bean.getStatus()) {
                case 0:
                    status = "买家取消订单";
                    break;
                case 1:
                    status = "买家提交订单";
                    break;
                case 2:
                    status = "买家支付成功";
                    break;
                case 5:
                    status = "卖家发货成功";
                    break;
                case 8:
                    status = "买家确认收货";
                    break;
                case 11:
                    status = "买家退款成功";
                    break;
                case 12:
                    // Only refund requests add the bean's refund reason after the label.
                    status = "买家提交退款申请" + "  退款原因：" + bean.getRefundReason();
                    break;
                case 13:
                    status = "卖家同意退款，等待平台审核";
                    break;
                case 14:
                    status = "卖家驳回退款申请";
                    break;
            }
            viewHolder.setText(R.id.activity_order_detail_order_item, sdf.format(bean.getCreateDatetime()) + "    " + status);
        } else {
            // A null entry shows a no-records placeholder instead of a time.
            viewHolder.setText(R.id.activity_order_detail_order_item, "暂无日志记录");
        }
    }
}
