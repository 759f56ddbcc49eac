/*
 * Builds a five-tab order screen whose pages are OrderFragment instances and keeps them in step
 * through EventBus. initData registers for events, fills the fragment list and lets the base class
 * build the pages from getFragments and getTitles, which pair up by position. A refresh message
 * posted elsewhere, such as after a refund succeeds, makes each page that already has a view
 * reload.
 */
package com.jc56.mall.core.activity;

import android.support.v4.app.Fragment;

import com.jc56.mall.R;
import com.jc56.mall.base.TitleStyle;
import com.jc56.mall.base.TitleViewPagerActivity;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgDetailBean;
import com.jc56.mall.core.fragment.OrderFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Order lists: all, awaiting payment, shipping, receipt and evaluation, opened at the "index" extra.
 */
public class OrderActivity extends TitleViewPagerActivity {

    /**
     * Kept as a field so isRefresh reaches the same instances that were handed to the pager.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        setTitleText(R.string.title_order);
        initBackButton();
        // Order-type codes sit in the same order as the titles, so tab 0 ("全部") loads type 6 and
        // tab 1 loads type 1.
        for (int type : new int[]{6, 1, 2, 3, 4}) {
            fragments.add(OrderFragment.newInstance(type));
        }
        initPages();
        // Without the extra the first tab opens; no scroll animation, so the chosen tab shows at
        // once.
        getViewPager().setCurrentItem(getIntent().getIntExtra("index", 0), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so a destroyed activity stops receiving
        // messages.
        EventBus.getDefault().unregister(this);
    }

    //刷新已显示的列表
    @Subscribe
    public void isRefresh(EventBusMsgDetailBean msg) {
        if (msg.isRefresh()) {
            for (Fragment fragment : fragments) {
                // Pages whose view has not been created yet are skipped.
                if (fragment.getView() != null) {
                    ((OrderFragment) fragment).refresh();
                }
            }
        }
    }

    @Override
    protected List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    protected List<String> getTitles() {
        return Arrays.asList("全部", "待付款", "待发货", "待收货", "待评价");
    }

    @Override
    protected TitleStyle getTitleStyle() {
        return new TitleStyle();
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.bar_head_public;
    }
}
