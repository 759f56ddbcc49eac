package com.jc56.mall.core.activity;

import android.os.Bundle;

import com.jc56.mall.R;
import com.jc56.mall.base.ParentActivity;

public class AddressHomeActivity extends ParentActivity {

    public static final String TYPE = "type";
    public static final String TYPE_CHOICE = "type_choice";
    public static final int CODE_CHOICE_ADDRESS = 100;
    public static final String EXTRA_ADDRESS = "extra_address";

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
