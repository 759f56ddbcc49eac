/*
 * Binds each order card in the order lists: a nested goods list, shop name, totals, a status label
 * and up to three buttons chosen by the order's status string. The buttons lead to a confirm
 * dialog followed by a cancel or receipt request, a pay request that opens ChoicePayActivity, the
 * refund page, the phone dialer or the logistics page. After a successful cancel or receipt, what
 * happens locally depends on orderListType: the row is removed, or the order's status is changed
 * and posted on the default EventBus. The owner sets orderListType and userBean through the
 * setters before those actions run.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.UserBean;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgOrderBean;
import com.jc56.mall.bean.order.OrderBean;
import com.jc56.mall.bean.order.OrderGoodsBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.core.activity.ChoicePayActivity;
import com.jc56.mall.core.activity.LogisticsInformationActivity;
import com.jc56.mall.core.activity.OrderDetailActivity;
import com.jc56.mall.core.activity.RefundsActivity;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.jc56.mall.view.ConfirmDialog;
import com.zengcanxiang.baseAdapter.interFace.OnItemClickListener;
import com.zengcanxiang.baseAdapter.recyclerView.BaseViewHolder;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;
import com.zengcanxiang.network.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;

import dmax.dialog.SpotsDialog;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends HelperRecyclerViewAdapter<OrderBean> {

    //订单列表类型(1:待付款  6:全部)
    private int orderListType;
    /**
     * Holds the most recently opened confirm dialog, which cancelOrder and receiptGoods hand to
     * their request callbacks.
     */
    private ConfirmDialog dialog;
    /**
     * Reassigned on every bind, so it only refers to the goods adapter of the last bound card.
     */
    private OrderAllGoodsAdapter goodsAdapter;
    /**
     * Progress dialog for the pay request, created on first use and reused afterwards.
     */
    private SpotsDialog mLoadDialog;
    /**
     * Must be set through setUserBean before a receipt is confirmed, since receiptGoods reads its
     * user id.
     */
    private UserBean userBean;

    public OrderListAdapter(List<OrderBean> list, Context context) {
        super(list, context, R.layout.adapter_item_order);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder viewHolder, final int position, final OrderBean order) {

        // A fresh layout manager and goods adapter are attached on each bind, so a recycled
        // holder's inner list shows this order's goods rather than the previous one's.
        RecyclerView goodsRecycler = viewHolder.getView(R.id.activity_order_detail_recycler);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new OrderAllGoodsAdapter(order.getCommInfo(), mContext);
        // Any goods row opens the detail page for the whole order; the inner position and data are
        // not used.
        goodsAdapter.setOnItemClickListener(new OnItemClickListener<OrderGoodsBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, OrderGoodsBean data) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderCode", order.getCode());
                intent.putExtra("orderStatus", order.getStatus());
                intent.putExtra("isRefund", order.isRefund());
                mContext.startActivity(intent);
            }
        });
        goodsRecycler.setAdapter(goodsAdapter);

        // The total line formats the goods count and the order's total money into one string
        // resource.
        viewHolder.setText(R.id.item_order_store_name, order.getShopName())
                .setText(R.id.item_order_total_price, String.format(mContext.getString(R.string.layout_order_list_total_price), order.getCommTotalAmount(), order.getTotalMoney()));
        //设置左右按键的点击事件和文字
        final TextView leftButton = viewHolder.getView(R.id.item_order_left_btn);
        final TextView rightButton = viewHolder.getView(R.id.item_order_right_btn);
        final TextView supplementButton = viewHolder.getView(R.id.item_order_supplement_btn);
        // A recycled holder would otherwise keep the buttons of the order it showed before; each
        // status case below reveals only its own, and listeners left on hidden buttons cannot be
        // tapped.
        supplementButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);  //先自动隐藏后面按照需求显示
        rightButton.setVisibility(View.GONE); //先自动隐藏后面按照需求显示

        // Maps the status string to a label and buttons: 0 cancelled; 1 cancel and pay; 2 urge
        // shipment plus optional refund; 3 logistics and receipt plus optional refund; 4 and 5
        // completed with logistics; 7 and 8 label only; any other value, such as 6, an empty
        // label. A null status would throw NullPointerException in this switch.
        switch (order.getStatus()) {
            case "0":
                viewHolder.setText(R.id.item_order_type, "已取消");
                break;
            case "1":
                viewHolder.setText(R.id.item_order_type, "待付款");
                leftButton.setText(R.string.layout_order_list_btn_cancel_order);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog = new ConfirmDialog(mContext);
                        dialog.setText(mContext.getString(R.string.toast_order_cancel));
                        dialog.setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the holder's current adapter position at confirm time
                                // instead of the bound position, so a row removed meanwhile does
                                // not shift the removal onto the wrong order.
                                cancelOrder(order, viewHolder.getAdapterPosition());
                            }
                        });
                        dialog.show();
                    }
                });
                rightButton.setText(R.string.layout_order_list_btn_go_pay);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到支付
                        toPay(order.getCode());
                    }
                });
                break;
            case "2":
                viewHolder.setText(R.id.item_order_type, "已支付待发货");
                leftButton.setText("催发货");
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the shop number filled in; the
                        // user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getShopPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });

                //添加申请退款按钮
                if (order.isRefund()) {
                    // The refund button appears only when the order allows a refund; otherwise it
                    // stays hidden from the reset above.
                    supplementButton.setVisibility(View.VISIBLE);
                    supplementButton.setText("申请退款");
                    supplementButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCheckReasonDialog(order);
                        }
                    });
                }
                break;
            case "3":
                viewHolder.setText(R.id.item_order_type, "待收货");
                leftButton.setText(R.string.layout_order_list_btn_logistics);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //物流
                        Intent intent = new Intent(mContext, LogisticsInformationActivity.class);
                        intent.putExtra("orderCode", order.getCode());
                        mContext.startActivity(intent);
                    }
                });
                rightButton.setText(R.string.layout_order_list_btn_receipt_goods);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认收获
                        dialog = new ConfirmDialog(mContext);
                        dialog.setText(mContext.getString(R.string.toast_order_receipt));
                        dialog.setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same current-position lookup as the cancel path.
                                receiptGoods(order, viewHolder.getAdapterPosition());
                            }
                        });
                        dialog.show();
                    }
                });

                if (order.isRefund()) {
                    supplementButton.setVisibility(View.VISIBLE);
                    supplementButton.setText("申请退款");
                    supplementButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCheckReasonDialog(order);
                        }
                    });
                }
                break;
            case "4":
            case "5":
                viewHolder.setText(R.id.item_order_type, "已完成");
                leftButton.setText(R.string.layout_order_list_btn_logistics);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //物流
                        Intent intent = new Intent(mContext, LogisticsInformationActivity.class);
                        intent.putExtra("orderCode", order.getCode());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case "7":
                viewHolder.setText(R.id.item_order_type, "退款中");
                break;
            case "8":
                viewHolder.setText(R.id.item_order_type, "已退款");
                break;
            default:
                viewHolder.setText(R.id.item_order_type, "");
        }
    }

    /**
     * Starts RefundsActivity with only the order code; no dialog is shown here.
     */
    private void showCheckReasonDialog(OrderBean orderDetailBean) {
        Intent intent = new Intent(mContext, RefundsActivity.class);
        intent.putExtra("orderCode", orderDetailBean.getCode());
        mContext.startActivity(intent);
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final OrderBean orderBean, final int position) {
        // The body carries only the order code and is passed through RequestSigner.sign before
        // posting.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderCode", orderBean.getCode());
        NetWorkUtil.post(ApiUrls.cancelOrderUrl, RequestSigner.sign(jsonObject), "cancelOrder", new JsonResultCallback(dialog) {
            @Override
            public void onError(RequestError requestError) {
                ToastUtils.showToast(mContext, requestError.getMessage());
            }

            @Override
            public void onSucceed(ResultMsgBean resultMsgBean) {
                if (resultMsgBean.isResult()) {

                    EventBusMsgOrderBean msgOrderBean = new EventBusMsgOrderBean();
                    // For the pending-payment list (type 1) the order is marked 0, sent as a
                    // type-6 message, and its row removed; if that leaves the list empty, a second
                    // type-1 message with no order follows. For example, cancelling the only
                    // pending order removes it, mList.size() becomes 0 and both messages are
                    // posted. In the all-orders list (type 6) the order is marked and sent but its
                    // row stays; other types do nothing locally.
                    if (orderListType == 1) { //待付款订单列表直接删除
                        msgOrderBean.setOrderType(6);
                        orderBean.setStatus("0");
                        msgOrderBean.setMessage(orderBean);
                        EventBus.getDefault().post(msgOrderBean);
                        removeData(position);
                        //判断mList长度等于零的情况  需要做出处理
                        if (mList.size() == 0) {
                            EventBusMsgOrderBean msg = new EventBusMsgOrderBean();
                            msg.setOrderType(1);
                            EventBus.getDefault().post(msg);
                        }
                    } else if (orderListType == 6) { //全部订单
                        msgOrderBean.setOrderType(6);
                        orderBean.setStatus("0");
                        msgOrderBean.setMessage(orderBean);
                        EventBus.getDefault().post(msgOrderBean);
                    }

                } else {
                    // A false result shows the server's reason instead of changing the list.
                    ToastUtils.showToast(mContext, resultMsgBean.getReason());
                }
            }
        });
    }

    /**
     * 确认收获
     */
    private void receiptGoods(final OrderBean orderBean, final int position) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderCode", orderBean.getCode());
        jsonObject.put("userId", userBean.getUserId());
        // Same request shape as cancelOrder plus the user id.
        NetWorkUtil.post(ApiUrls.confirmReceiptUrl, RequestSigner.sign(jsonObject), "cancelOrder", new JsonResultCallback(dialog) {
            @Override
            public void onError(RequestError requestError) {
                ToastUtils.showToast(mContext, requestError.getMessage());
            }

            @Override
            public void onSucceed(ResultMsgBean resultMsgBean) {
                if (resultMsgBean.isResult()) {
                    EventBusMsgOrderBean msgOrderBean = new EventBusMsgOrderBean();
                    // In the awaiting-receipt list (type 3) the row is removed, and only when the
                    // list then becomes empty is a type-3 message posted, carrying no order; in
                    // the all-orders list the order is marked 4 and sent as a type-6 message
                    // without removing its row.
                    if (orderListType == 3) { //代收货订单列表直接删除
                        removeData(position);
                        //判断mList长度等于零的情况  需要做出处理
                        if (mList.size() == 0) {
                            msgOrderBean.setOrderType(3);
                            EventBus.getDefault().post(msgOrderBean);
                        }
                    } else if (orderListType == 6) { //全部订单
                        msgOrderBean.setOrderType(6);
                        orderBean.setStatus("4");
                        msgOrderBean.setMessage(orderBean);
                        EventBus.getDefault().post(msgOrderBean);
                    }
                } else {
                    ToastUtils.showToast(mContext, resultMsgBean.getReason());
                }
            }
        });
    }

    /**
     * 去付款
     */
    private void toPay(final String orderCode) {
        // Built once on first payment and made non-cancelable, so the back key cannot dismiss it.
        if (mLoadDialog == null) {
            mLoadDialog = new SpotsDialog(mContext, mContext.getString(R.string.toast_dialog_wait));
            mLoadDialog.setCancelable(false);
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderCode", orderCode);
        NetWorkUtil.post(ApiUrls.againBuyGoodsUrl, RequestSigner.sign(jsonObject), "TAG", new JsonResultCallback(mLoadDialog) {
            @Override
            public void onError(RequestError requestError) {
                ToastUtils.showToast(mContext, requestError.getMessage());
            }

            @Override
            public void onSucceed(ResultMsgBean resultMsgBean) {
                if (resultMsgBean.isResult()) {
                    // The result info is parsed as JSON and its out_trade_no field is passed, with
                    // the order code, to ChoicePayActivity.
                    JSONObject jsonObject = JSON.parseObject(resultMsgBean.getResultInfo());
                    Intent intent = new Intent(mContext, ChoicePayActivity.class);
                    intent.putExtra("out_trade_no", jsonObject.getString("out_trade_no"));
                    intent.putExtra("orderCode", orderCode);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, resultMsgBean.getReason());
                }
            }
        });
    }

    /**
     * 清除数据
     */
    private void removeData(int position) {
        // Removes from the backing list before notifying so the removal notice matches the new
        // size, then asks the item now at that index to rebind.
        mList.remove(position);
        notifyItemRemoved(position);//删除动画
        notifyItemRangeChanged(position, 1);
    }

    /**
     * Which list this adapter serves; the request callbacks compare it with 1, 3 and 6, and any
     * other value leaves the list unchanged after a successful cancel or receipt.
     */
    public void setOrderListType(int orderSign) {
        orderListType = orderSign;
    }

    /**
     * Supplies the user id sent with receipt confirmations.
     */
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
