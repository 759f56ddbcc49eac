/*
 * Shows one order's details and links to the refund and logistics screens. initData reads the
 * intent extras, decides which action buttons show, then posts the signed order code to
 * searchOrderDetailUrl. On success the JSON result fills the summary text and both lists;
 * otherwise the server's reason or the request error is toasted. onClick passes the order code
 * read in initData to whichever screen it opens.
 */
package com.jc56.mall.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.adapter.OrderDetailGoodsAdapter;
import com.jc56.mall.adapter.OrderLogAdapter;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.order.OrderDetailBean;
import com.jc56.mall.bean.order.OrderGoodsBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.network.NetWorkUtil;

/**
 * Order detail of "orderCode": receiver, goods and log; refund ("isRefund") and, once shipped
 * ("orderStatus" 3 to 5), logistics open their screens.
 */
public class OrderDetailActivity extends ParentActivity implements View.OnClickListener {

    private TextView infoText, refundButton, logisticsButton;
    private RecyclerView goodsRecycler, logRecycler;
    /**
     * Set in initData and reused by onClick, so onClick depends on initData having run first.
     */
    private String orderCode;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        infoText = (TextView) findViewById(R.id.activity_order_detail_info);
        refundButton = (TextView) findViewById(R.id.activity_order_detail_refund);
        logisticsButton = (TextView) findViewById(R.id.activity_order_detail_logistics);
        goodsRecycler = (RecyclerView) findViewById(R.id.activity_order_detail_goods);
        logRecycler = (RecyclerView) findViewById(R.id.activity_order_detail_log);
        // Both lists scroll vertically; their adapters are set only when the detail request
        // succeeds.
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        logRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initToolbar() {
        initBackButton();
        setTitleText(R.string.title_order_detail);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderCode = intent.getStringExtra("orderCode");
        // The refund entry shows only when the caller passes isRefund true; a missing extra leaves
        // it hidden.
        refundButton.setVisibility(intent.getBooleanExtra("isRefund", false) ? View.VISIBLE : View.GONE);
        // Visibility comes from a substring test on the status string: status "3" shows the
        // logistics button, status "1" hides it.
        logisticsButton.setVisibility("345".contains(intent.getStringExtra("orderStatus")) ? View.VISIBLE : View.GONE);
        JSONObject params = new JSONObject();
        params.put("orderCode", orderCode);
        NetWorkUtil.post(ApiUrls.searchOrderDetailUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()) {
                    // resultInfo is parsed as a raw JSON object rather than a bean, so each field
                    // is read by key.
                    JSONObject detail = JSON.parseObject(result.getResultInfo());
                    // Four lines: order number, receiver name and phone, address, then a formatted
                    // line built from the item count (int) and the total money (float).
                    infoText.setText("订单号：" + orderCode + "\n" + detail.getString("reciverName") + "  "
                            + detail.getString("handphone") + "\n" + detail.getString("address") + "\n"
                            + getString(R.string.layout_order_list_total_price, detail.getIntValue("commTotalAmount"), detail.getFloatValue("totalMoney")));
                    // The commInfo and orderLog arrays are turned into bean lists for the goods
                    // and log adapters.
                    goodsRecycler.setAdapter(new OrderDetailGoodsAdapter(detail.getJSONArray("commInfo").toJavaList(OrderGoodsBean.class), mContext));
                    logRecycler.setAdapter(new OrderLogAdapter(detail.getJSONArray("orderLog").toJavaList(OrderDetailBean.class), mContext));
                } else {
                    ToastUtils.showToast(mContext, result.getReason());
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
            }
        });
    }

    @Override
    public void initListener() {
        refundButton.setOnClickListener(this);
        logisticsButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Chosen by view identity: the refund button opens RefundsActivity, and any other clicked
        // view opens LogisticsInformationActivity; the logistics button is the only other view
        // given this listener.
        Intent intent = new Intent(this, v == refundButton ? RefundsActivity.class : LogisticsInformationActivity.class);
        intent.putExtra("orderCode", orderCode);
        startActivity(intent);
    }
}
