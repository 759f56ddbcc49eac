/*
 * Shows the logistics track of one order: initData posts the signed "orderCode" extra to the track
 * API and, on success, writes the waybill number and carrier into the info text and hands the
 * traces to a new adapter. A refusal or transport error only shows a toast and leaves both views
 * empty. initView must run before initData, because the reply writes into the views it finds.
 */
package com.jc56.mall.core.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.adapter.LogisticsInformationAdapter;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.logistice.LogisticsInfoBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.network.NetWorkUtil;

/**
 * Logistics of "orderCode": waybill, carrier and traces.
 */
public class LogisticsInformationActivity extends ParentActivity {

    private TextView infoText;
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_logistics_information;
    }

    @Override
    public void initView() {
        infoText = (TextView) findViewById(R.id.activity_logistics_information_info);
        recyclerView = (RecyclerView) findViewById(R.id.activity_logistics_information_recycler);
        // The layout manager is set up front; the adapter arrives only with a successful reply.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initToolbar() {
        initBackButton();
        setTitleText(R.string.title_logistics);
    }

    @Override
    public void initData() {
        JSONObject params = new JSONObject();
        // A missing extra puts null under orderCode, and that is what gets sent.
        params.put("orderCode", getIntent().getStringExtra("orderCode"));
        NetWorkUtil.post(ApiUrls.queryLogisticsTrackUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()) {
                    LogisticsInfoBean info = result.getResultInfo(LogisticsInfoBean.class);
                    infoText.setText("运单号：" + info.getEwbNo() + "\n物流公司：" + info.getLogisticsSource());
                    // The adapter is built from the reply's trace list, so the list stays empty
                    // until a successful reply.
                    recyclerView.setAdapter(new LogisticsInformationAdapter(info.getTraces(), mContext));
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
    }
}
