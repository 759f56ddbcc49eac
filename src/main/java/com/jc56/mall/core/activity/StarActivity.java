/*
 * Two-tab favourites screen. The base pager builds pages from getFragments and getTitles, paired
 * by position, so goods come first and shops second. initData only sets the title and back button
 * before initPages.
 */
package com.jc56.mall.core.activity;

import android.support.v4.app.Fragment;

import com.jc56.mall.R;
import com.jc56.mall.base.TitleStyle;
import com.jc56.mall.base.TitleViewPagerActivity;
import com.jc56.mall.core.fragment.StartGoodsFragment;
import com.jc56.mall.core.fragment.StartStoreFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏: goods and shop favourites in two tabs.
 */
public class StarActivity extends TitleViewPagerActivity {

    @Override
    public void initData() {
        setTitleText(R.string.title_star);
        initBackButton();
        initPages();
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.bar_head_public;
    }

    @Override
    protected TitleStyle getTitleStyle() {
        return new TitleStyle();
    }

    @Override
    protected List<Fragment> getFragments() {
        // New fragment instances are created on every call.
        return Arrays.<Fragment>asList(new StartGoodsFragment(), new StartStoreFragment());
    }

    @Override
    protected List<String> getTitles() {
        return Arrays.asList("商品", "店铺");
    }
}
