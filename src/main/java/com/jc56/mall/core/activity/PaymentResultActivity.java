/*
 * Shows whether a payment succeeded, read from an int extra, and posts the outcome on EventBus
 * with the optional order code as soon as the screen starts.
 */
package com.jc56.mall.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgPayBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows how a payment ended and tells the order lists (EventBusMsgPayBean with the optional
 * "orderCode").
 */
public class PaymentResultActivity extends ParentActivity {

    /**
     * Intent key under which the caller passes PAY_SUCCESS or PAY_FAILURE.
     */
    public static final String EXTRA_PAY_RESULT = "extra_pay_result";
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAILURE = 0;

    private TextView resultText;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_payment_result;
    }

    @Override
    public void initView() {
        resultText = (TextView) findViewById(R.id.activity_payment_result_text);
    }

    @Override
    public void initToolbar() {
        initBackButton();
        setTitleText(R.string.title_payment_result);
    }

    @Override
    public void initData() {
        // A missing extra defaults to PAY_FAILURE, and any value other than 1 also counts as
        // failure; for example, 2 shows the failure text.
        boolean success = getIntent().getIntExtra(EXTRA_PAY_RESULT, PAY_FAILURE) == PAY_SUCCESS;
        resultText.setText(success ? R.string.payment_result_success : R.string.payment_result_failure);
        EventBusMsgPayBean msg = new EventBusMsgPayBean();
        msg.setPayResult(success);
        // Null when the caller sends no order code.
        msg.setOrderCode(getIntent().getStringExtra("orderCode"));
        EventBus.getDefault().post(msg);
    }

    @Override
    public void initListener() {
    }
}
