/*
 * Hosts the four main tabs as fragments in one container: all are added hidden at start and then
 * switched with hide and show, and the cart fragment's listener keeps its count on the cart tab
 * badge. current holds the shown index; selectTab hides fragments[current], shows the new one and
 * refreshes the cart or people tab when it is picked. A receiver also resets the static downloadId
 * once DownloadManager reports that download complete.
 */
package com.jc56.mall.core.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.jc56.mall.R;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.callback.PageSelectListener;
import com.jc56.mall.core.fragment.ClassifyFragment;
import com.jc56.mall.core.fragment.HomeFragment;
import com.jc56.mall.core.fragment.PeopleFragment;
import com.jc56.mall.core.fragment.ShoppingCarFragment;

/**
 * Main screen: the tabs Home, Classify, Cart (its count on the tab) and People.
 */
public class HomeActivity extends ParentActivity {

    /**
     * Id of the running update download (DownloadManager), -1 when there is none.
     */
    public static long downloadId = -1;

    /**
     * Its children are the tab buttons in the same order as fragments; initListener binds child i
     * to fragment i, so tabs needs at least four children.
     */
    private LinearLayout tabs;
    private BGABadgeTextView cartTab;
    private ShoppingCarFragment cartFragment;
    private PeopleFragment peopleFragment;
    /**
     * Order is Home 0, Classify 1, Cart 2, People 3; the index checks in selectTab depend on it.
     */
    private Fragment[] fragments;
    /**
     * Index of the shown fragment, 0 until a tab is picked.
     */
    private int current;

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the download this app recorded resets the id; completions of other downloads
            // are ignored.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                downloadId = -1;
            }
        }
    };

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        tabs = (LinearLayout) findViewById(R.id.activity_home_tabs);
        cartTab = (BGABadgeTextView) findViewById(R.id.activity_home_cart);
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initData() {
        cartFragment = ShoppingCarFragment.newInstance(0);
        cartFragment.setCartNumberListener(new PageSelectListener() {
            @Override
            public void onPageSelected(int number) {
                // A count of 0 or less hides the badge; 3 shows "3".
                if (number > 0) {
                    cartTab.showTextBadge(number + "");
                } else {
                    cartTab.hiddenBadge();
                }
            }
        });
        peopleFragment = new PeopleFragment();
        fragments = new Fragment[]{new HomeFragment(), new ClassifyFragment(), cartFragment, peopleFragment};
        // All added at once: the cart loads its count at start.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Every fragment is added and hidden in one transaction, so none is visible until
            // selectTab shows one.
            transaction.add(R.id.activity_home_main, fragment).hide(fragment);
        }
        // commitNow attaches the fragments at once, so the hide and show in selectTab work on
        // fragments already added.
        transaction.commitNow();
        // current is still 0 here, so this hides and then shows fragment 0, leaving Home visible.
        selectTab(0);
        // Registered here and unregistered in onDestroy, so it lives as long as this activity.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void initListener() {
        for (int i = 0; i < fragments.length; i++) {
            final int index = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    /**
     * Back from another screen, the shown tab and the cart count are read again. At the start the
     * cart is still loading, so its refresh does nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        cartFragment.refresh();
        // Reselecting the shown tab reruns its refresh, e.g. coming back while on People reloads
        // its data and user info.
        selectTab(current);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    private void selectTab(int index) {
        // commitNow applies the switch before current changes, so the next call hides the fragment
        // actually shown.
        getSupportFragmentManager().beginTransaction().hide(fragments[current]).show(fragments[index]).commitNow();
        current = index;
        if (index == 2) {
            cartFragment.refresh();
        }
        if (index == 3) {
            peopleFragment.refreshData();
            peopleFragment.refreshUserInfo();
        }
    }
}
