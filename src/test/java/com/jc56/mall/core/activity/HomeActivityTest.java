/*
 * Exercises the main screen: the cart badge, the personal tab, the download-complete broadcast,
 * the home page's goods and categories, the category tab, a store page, and a failed load. find
 * searches the whole window for a view showing a given text, so most checks go by visible text
 * rather than ids. Clicks on found text usually go to its parent, the row holding it. JUnit makes
 * a new instance for each test, so the fields give every test its own resumed HomeActivity.
 */
package com.jc56.mall.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.jc56.mall.R;
import com.jc56.mall.TestApp;
import com.jc56.mall.Wait;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static View find(Activity activity, String text) {
        // Starting at the decor view covers every view in the activity's window, including the
        // views of its fragments.
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches displayed text. The first match is returned, or null when
        // nothing shows the text.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.isEmpty() ? null : views.get(0);
    }

    private HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    private ViewGroup tabs = (ViewGroup) home.findViewById(R.id.activity_home_tabs);

    @Test
    public void mainScreenShowsTabsAndCartCount() {
        BGABadgeTextView cart = (BGABadgeTextView) home.findViewById(R.id.activity_home_cart);
        // The cart badge reads 4 once the cart count reply arrives.
        Wait.until(() -> "4".equals(cart.getBadgeViewHelper().getBadgeText()));

        // Child 3 of the tab bar is the personal tab, whose user name appears after it loads.
        tabs.getChildAt(3).performClick();
        Wait.until(() -> find(home, "jcmall") != null);

        // Because the stored id equals the id in the broadcast, delivery must reset the static
        // field to -1.
        HomeActivity.downloadId = 7;
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        // sendBroadcast only queues the broadcast, and idling the main looper delivers it before
        // the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, HomeActivity.downloadId);
    }

    @Test
    public void homeTabShowsGoodsAndOpensMoreAndTheStore() {
        Wait.until(() -> find(home, "优选手机 X1") != null && find(home, "数码电器") != null);
        // The home pager holds four category pages.
        assertEquals(4, ((ViewPager) home.findViewById(R.id.home_pager)).getAdapter().getCount());

        ((View) find(home, "查看更多").getParent()).performClick();
        // The more link opens ClassifyActivity with sign 1 and sid 1.
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("sign", 0));
        assertEquals(1, more.getIntExtra("sid", -1));

        ((ViewGroup) home.findViewById(R.id.home_list_shop_recycler)).getChildAt(0).performClick();
        Intent shop = shadowOf(home).getNextStartedActivity();
        // The intent from tapping the first shop row is replayed to build the store screen.
        ActivityController<StoreDetailActivity> store = Robolectric.buildActivity(StoreDetailActivity.class, shop).setup();
        Wait.until(() -> find(store.get(), "优选手机 X1") != null);
        assertEquals("优选数码旗舰店", ((TextView) store.get().findViewById(R.id.head_store_name)).getText().toString());
        TwinklingRefreshLayout refresh = store.get().findViewById(R.id.data_list_refresh);
        RecyclerView goods = store.get().findViewById(R.id.data_list_recycler);
        // the header and four goods; a failed load more keeps them, and the next one adds the fifth
        TestApp.offline(refresh::startLoadMore);
        refresh.startLoadMore();
        Wait.until(() -> goods.getAdapter().getItemCount() == 6);
        // Scrolling far down makes the list lay out the added fifth goods so its text can be
        // found.
        goods.scrollBy(0, 2000);
        assertNotNull(find(store.get(), "入耳式有线耳机"));
        // recreate checks that the store page loads its goods again after being rebuilt.
        store.recreate();
        Wait.until(() -> find(store.get(), "优选手机 X1") != null);
    }

    @Test
    public void categoryPageShowsSalesAndEmptiesWhileItReloads() {
        ViewPager pager = home.findViewById(R.id.home_pager);
        Wait.until(() -> pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(2, false);
        // The test relies on getItem returning the fragment the pager is showing at position 2,
        // since it then waits on that fragment's view.
        Fragment fruit = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        Wait.until(() -> fruit.getView() != null && find(fruit.getView(), "已售450件") != null);
        RecyclerView list = fruit.getView().findViewById(R.id.data_list_recycler);
        ((TwinklingRefreshLayout) list.getParent()).startRefresh();
        list.scrollBy(0, 2000);
        assertEquals(1, list.getChildCount());
        Wait.until(() -> find(fruit.getView(), "已售450件") != null);
    }

    @Test
    public void classifyTileOpensPagerAtItsIndexWithPagedGoods() {
        // Child 1 of the tab bar is the category tab.
        tabs.getChildAt(1).performClick();
        Wait.until(() -> find(home, "生鲜水果") != null);
        ((View) find(home, "服饰鞋包").getParent()).performClick();
        // the frame's layout before the next tap, which comes before the answer
        ((RecyclerView) home.findViewById(R.id.classify_category_list)).scrollBy(0, 0);
        ((View) find(home, "生鲜水果").getParent()).performClick();
        // After picking the fruit category, the second-level list shows its own entries and none
        // of the first category's or of the category picked before it.
        Wait.until(() -> find(home, "坚果零食") != null);
        assertNull(find(home, "手机"));
        assertNull(find(home, "男装"));
        ((View) find(home, "坚果零食").getParent()).performClick();

        Intent tile = shadowOf(home).getNextStartedActivity();
        Activity pager = Robolectric.buildActivity(ClassifyActivity.class, tile).setup().get();
        Wait.until(() -> find(pager, "原味腰果") != null);
        // The tile's intent opens the pager at index 1, titled with the parent category.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.title_view_pager_pager)).getCurrentItem());
        assertEquals("生鲜水果", ((TextView) pager.findViewById(R.id.ane_title)).getText().toString());
        View list = find(pager, "原味腰果");
        // Walks up from the found row text until it reaches the refresh layout, so the test needs
        // no id for the page's list.
        while (!(list instanceof TwinklingRefreshLayout)) {
            list = (View) list.getParent();
        }
        ((TwinklingRefreshLayout) list).startLoadMore();
        // This load more is the last page: the no-more toast appears and the added goods are on
        // screen.
        Wait.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(find(pager, "每日坚果"));
    }

    @Test
    public void failedLoadShowsErrorViewAndToast() {
        // With the server stopped every request fails. Both the first creation and a recreate must
        // show the error text, along with some toast.
        TestApp.server.stop();
        ActivityController<HomeActivity> activity = Robolectric.buildActivity(HomeActivity.class).setup();
        Wait.until(() -> find(activity.get(), "加载失败") != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        activity.recreate();
        Wait.until(() -> find(activity.get(), "加载失败") != null);
    }
}
