package com.jc56.mall.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.jc56.mall.R;
import com.jc56.mall.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The first shown view holding this text, or null.
     */
    static View find(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.isEmpty() ? null : views.get(0);
    }

    private HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    @Test
    public void mainScreenShowsTabsAndCartCount() {
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.activity_home_tabs);
        assertEquals(4, tabs.getChildCount());
        assertEquals("购物车", ((TextView) tabs.getChildAt(2)).getText().toString());
        BGABadgeTextView cart = (BGABadgeTextView) home.findViewById(R.id.activity_home_cart);
        Wait.until(() -> "4".equals(cart.getBadgeViewHelper().getBadgeText()));

        tabs.getChildAt(3).performClick();
        Wait.until(() -> find(home, "jcmall") != null);

        HomeActivity.acH = 7;
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, HomeActivity.acH);
    }

    @Test
    public void homeTabShowsCategoryGoodsAndOpensMoreAndShop() {
        Wait.until(() -> find(home, "优选手机 X1") != null && find(home, "数码电器") != null);
        assertEquals(4, ((ViewPager) home.findViewById(R.id.home_pager)).getAdapter().getCount());

        ((View) find(home, "查看更多").getParent()).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("sign", 0));
        assertEquals(1, more.getIntExtra("sid", -1));

        ((RecyclerView) home.findViewById(R.id.home_store_list)).getChildAt(0).performClick();
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));
    }

    @Test
    public void classifyTabTileOpensPagerAtItsIndex() {
        ((ViewGroup) home.findViewById(R.id.activity_home_tabs)).getChildAt(1).performClick();
        Wait.until(() -> find(home, "生鲜水果") != null);
        ((View) find(home, "生鲜水果").getParent()).performClick();
        Wait.until(() -> find(home, "坚果零食") != null);

        ((View) find(home, "坚果零食").getParent()).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("sign", -1));
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals("生鲜水果", intent.getStringExtra("fName"));
        assertEquals(2, intent.getParcelableArrayListExtra("data").size());
    }
}
