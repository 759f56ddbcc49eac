/*
 * Shows a titled screen with a back button using the about layout; it loads no data and sets no
 * listeners.
 */
package com.jc56.mall.core.activity;

import android.os.Bundle;

import com.jc56.mall.R;
import com.jc56.mall.base.ParentActivity;

/**
 * 设置: a plain titled screen.
 */
public class SetupActivity extends ParentActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initToolbar() {
        setTitleText(R.string.title_setup);
        initBackButton();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
