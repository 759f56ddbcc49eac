/*
 * Shows the about screen: ParentActivity's hooks set the layout and a titled toolbar with a back
 * button, and initData writes the app name, " v" and the installed versionName into about_version.
 */
package com.jc56.mall.core.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.base.ParentActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends ParentActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initToolbar() {
        setTitleText(R.string.title_about);
        initBackButton();
    }

    @Override
    public void initData() {
        // If the package manager cannot find the app's own package, the exception is swallowed and
        // about_version keeps the text the layout gives it.
        try {
            ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.app_name) + " v"
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    @Override
    public void initListener() {
    }
}
