package com.jc56.mall.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.core.App;
import com.jc56.mall.utils.ActivityStack;

import java.util.List;

/**
 * Base of every screen. onCreate sets the layout, then runs initView, initToolbar, initData and
 * initListener in that order: views are found first, initToolbar may build on them, initData may
 * use both, and listeners are set last.
 */
public abstract class ParentActivity extends FragmentActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected App mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout and hooks, so all of them can use mContext and mApp.
        mContext = this;
        // The cast needs the application class to be App.
        mApp = (App) getApplication();
        // Every created instance is pushed. onDestroy removes it only when it is finishing.
        ActivityStack.getInstance().push(this);
        setContentView(getLayoutId(savedInstanceState));
        initView();
        initToolbar();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ActivityStack only removes through finishActivity, which finishes first. That is a no-op
        // for an activity that is already finishing, so it is only done then; an instance destroyed
        // for a configuration change shares its task record with the new one and stays listed.
        if (isFinishing()) {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    public abstract int getLayoutId(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initToolbar();

    public abstract void initData();

    public abstract void initListener();

    /**
     * Shows the title bar's back button, which closes this screen.
     */
    protected void initBackButton() {
        // Needs R.id.ane_back in the content layout, so call it only after setContentView, e.g.
        // from initToolbar.
        View back = findViewById(R.id.ane_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setTitleText(int resId) {
        ((TextView) findViewById(R.id.ane_title)).setText(resId);
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Replaces the content of containerId with fragments.get(index). With addToBackStack, Back
     * returns to the fragment shown before.
     */
    protected void switchFragment(List<Fragment> fragments, int containerId, int index, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // index must be within fragments. replace removes whatever containerId held before.
        transaction.replace(containerId, fragments.get(index));
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit() runs the change later, not now. Committing after the state is saved throws
        // IllegalStateException.
        transaction.commit();
    }
}
