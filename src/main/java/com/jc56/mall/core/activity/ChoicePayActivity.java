/*
 * Lets the user pick a payment method for an order and runs the Alipay payment. The trade number
 * from the launching intent is posted to the server, and the order string it returns is handed to
 * AliPayTask. The SDK outcome then opens PaymentResultActivity with a success or failure flag,
 * forwarding the optional orderCode. One non-cancelable dialog is shared by the server request and
 * the SDK flow, and it is dismissed on each end path. initView must run before initData, because
 * initData checks aliRadio.
 */
package com.jc56.mall.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.common.pay.AliPayTask;
import com.jc56.mall.common.pay.model.PayInfo;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.network.NetWorkUtil;

import dmax.dialog.SpotsDialog;

public class ChoicePayActivity extends ParentActivity {

    private TextView confirmButton;
    private RadioButton wxRadio, aliRadio, deliveryRadio;
    /**
     * Trade number from the launching intent's "out_trade_no" extra, sent as-is to the Alipay
     * endpoint; it is null if the extra is absent.
     */
    private String outTradeNo;
    private AliPayTask aliPayTask;
    /**
     * Shared wait dialog, made non-cancelable in initData so the user cannot leave it while a
     * request or the payment SDK is still running.
     */
    private SpotsDialog mLoadDialog;
    /**
     * Optional order code, passed to the result screen only when it is non-empty.
     */
    private String orderCode;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_choice_pay;
    }

    @Override
    public void initData() {
        mLoadDialog = new SpotsDialog(this, "请稍候...");
        mLoadDialog.setCancelable(false);
        outTradeNo = getIntent().getStringExtra("out_trade_no");
        orderCode = getIntent().getStringExtra("orderCode");
        // Preselects Alipay, so a confirm click made right away takes the Alipay branch.
        aliRadio.setChecked(true);
    }

    @Override
    public void initView() {
        confirmButton = (TextView) findViewById(R.id.activity_choice_pay_confirm);
        wxRadio = (RadioButton) findViewById(R.id.activity_choice_pay_wx);
        aliRadio = (RadioButton) findViewById(R.id.activity_choice_pay_ali);
        deliveryRadio = (RadioButton) findViewById(R.id.activity_choice_pay_delivery);
    }

    @Override
    public void initToolbar() {
        initBackButton();
        setTitleText(R.string.title_choice_pay);
    }

    @Override
    public void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order (WeChat, Alipay, delivery), so the first checked
                // radio decides the branch.
                if (wxRadio.isChecked()) {
                    payWechat();
                } else if (aliRadio.isChecked()) {
                    payAli();
                } else if (deliveryRadio.isChecked()) {
                    payDelivery();
                }
            }
        });
    }

    /**
     * 支付宝
     */
    private void payAli() {
        JSONObject jsonBuild = new JSONObject();
        jsonBuild.put("out_trade_no", outTradeNo);
        // The trade number is wrapped and signed by RequestSigner, and the request is tagged with
        // TAG.
        NetWorkUtil.post(ApiUrls.payByAlipayUrl, RequestSigner.sign(jsonBuild),
                TAG, new JsonResultCallback(mLoadDialog) {
                    @Override
                    public void onSucceed(ResultMsgBean successMsg) {
                        // A false result means the server refused, so the dialog is closed here;
                        // this callback's onFinish does nothing.
                        if (!successMsg.isResult()) {
                            mLoadDialog.dismiss();
                            ToastUtils.showToast(mContext, successMsg.getReason());
                        } else {
                            // The server's result info string becomes the order info handed to the
                            // Alipay SDK.
                            PayInfo payInfo = (PayInfo) new PayInfo.PayInfoBuilder()
                                    .setOrderInfo(successMsg.getResultInfo()).setContext(mContext).build();
                            aliPayTask = new AliPayTask(payInfo);
                            aliPayTask.pay(new AliPayTask.AliPayCallback() {
                                @Override
                                public void onSuccess() {
                                    goPaySuccess();
                                }

                                @Override
                                public void onError(int error) {
                                    goPayFailure();
                                }

                                // A pending result is shown as a toast and then routed to the
                                // failure screen, even though the payment may still complete
                                // later.
                                @Override
                                public void onPending() {
                                    ToastUtils.showToast(mContext, "请等待支付宝支付结果,或者查询订单状态");
                                    goPayFailure();
                                }

                                @Override
                                public void onCancel() {
                                    // A cancel only shows a toast and stays on this screen, so the
                                    // user can choose again.
                                    ToastUtils.showToast(mContext, "支付取消");
                                }

                                @Override
                                public void onFinish() {
                                    // For the SDK path the dialog closes only here, so it stays up
                                    // for the whole Alipay flow.
                                    mLoadDialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(RequestError requestError) {
                        // On a transport error the SDK is never started, so the dialog must be
                        // closed in this branch.
                        mLoadDialog.dismiss();
                        ToastUtils.showToast(mContext, requestError.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    /**
     * 微信
     */
    private void payWechat() {

    }

    /**
     * 货到付款
     */
    private void payDelivery() {

    }

    /**
     * 支付成功
     */
    private void goPaySuccess() {
        // Opens the result screen with PAY_SUCCESS and finishes this activity, so Back does not
        // return to the payment choice.
        Intent intent = new Intent(mContext, PaymentResultActivity.class);
        intent.putExtra(PaymentResultActivity.EXTRA_PAY_RESULT, PaymentResultActivity.PAY_SUCCESS);
        if (!TextUtils.isEmpty(orderCode)) {
            intent.putExtra("orderCode", orderCode);
        }
        startActivity(intent);
        finish();
    }

    /**
     * 支付失败
     */
    private void goPayFailure() {
        // Same as the success path but with PAY_FAILURE; this activity also finishes here.
        Intent intent = new Intent(mContext, PaymentResultActivity.class);
        intent.putExtra(PaymentResultActivity.EXTRA_PAY_RESULT, PaymentResultActivity.PAY_FAILURE);
        if (!TextUtils.isEmpty(orderCode)) {
            intent.putExtra("orderCode", orderCode);
        }
        startActivity(intent);
        finish();
    }
}
