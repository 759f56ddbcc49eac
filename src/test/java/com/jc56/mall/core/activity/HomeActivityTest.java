package com.jc56.mall.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.jc56.mall.R;
import com.jc56.mall.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void mainScreenShowsTabsAndCartCount() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.activity_home_tabs);
        assertEquals(4, tabs.getChildCount());
        assertEquals("购物车", ((TextView) tabs.getChildAt(2)).getText().toString());
        BGABadgeTextView cart = (BGABadgeTextView) activity.findViewById(R.id.activity_home_cart);
        Wait.until(() -> "4".equals(cart.getBadgeViewHelper().getBadgeText()));

        tabs.getChildAt(3).performClick();
        Wait.until(() -> "jcmall".equals(((TextView) activity.findViewById(R.id.fragment_people_user_name)).getText().toString()));

        HomeActivity.acH = 7;
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(-1, HomeActivity.acH);
    }
}
