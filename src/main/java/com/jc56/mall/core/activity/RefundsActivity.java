/*
 * Lets the user apply for a refund on one order. initData fetches the reasons that can be chosen
 * for the order code into an adapter that starts empty. submit reads the adapter's selection and
 * posts the order code, user id and reason id. A successful application posts
 * EventBusMsgDetailBean(true), which OrderActivity.isRefresh uses to reload its shown pages, then
 * closes this screen.
 */
package com.jc56.mall.core.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.adapter.RefundsReasonAdapter;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgDetailBean;
import com.jc56.mall.bean.order.RefundReasonBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.network.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Refund application for "orderCode": pick a reason and submit; the order lists then refresh.
 */
public class RefundsActivity extends ParentActivity {

    private RecyclerView recyclerView;
    private RefundsReasonAdapter adapter;
    /**
     * Read from the intent in initData and reused by submit.
     */
    private String orderCode;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_refunds;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.activity_refunds_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; rows come only from the reason request.
        adapter = new RefundsReasonAdapter(new ArrayList<RefundReasonBean>(), this).setOnCheckedListener(new RefundsReasonAdapter.OnCheckedListener() {
            @Override
            public void onClick(CheckBox refundsReason, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initToolbar() {
        initBackButton();
        setTitleText(R.string.title_refunds);
    }

    @Override
    public void initData() {
        orderCode = getIntent().getStringExtra("orderCode");
        JSONObject params = new JSONObject();
        params.put("orderCode", orderCode);
        NetWorkUtil.post(ApiUrls.queryRefundApplyReasonUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()) {
                    // Server reasons are appended to the rows the adapter already holds.
                    adapter.addItemsToLast(result.getResultInfos(RefundReasonBean.class));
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
        findViewById(R.id.activity_refunds_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // With nothing selected the click returns quietly: no request and no message.
        RefundReasonBean reason = adapter.getSelect();
        if (reason == null) {
            return;
        }
        JSONObject params = new JSONObject();
        params.put("orderCode", orderCode);
        // The user id comes from the logged-in user held by mApp, not from the intent.
        params.put("userId", mApp.getUser().getUserId());
        params.put("reasonId", reason.getId());
        NetWorkUtil.post(ApiUrls.orderRefundApplyUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()) {
                    // Posted before finish so the order lists refresh; a failed result keeps the
                    // screen open and shows the reason.
                    EventBus.getDefault().post(new EventBusMsgDetailBean(true));
                    finish();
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
}
