package com.jc56.mall.core.activity;

import android.os.Bundle;

import com.jc56.mall.R;
import com.jc56.mall.base.ParentActivity;

public class StarActivity extends ParentActivity {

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
