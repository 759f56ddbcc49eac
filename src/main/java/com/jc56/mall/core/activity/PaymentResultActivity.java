package com.jc56.mall.core.activity;

import android.os.Bundle;

import com.jc56.mall.R;
import com.jc56.mall.base.ParentActivity;

public class PaymentResultActivity extends ParentActivity {

    public static final String EXTRA_PAY_RESULT = "extra_pay_result";
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAILURE = 0;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
