/*
 * Tests the favourites screen, a pager with the goods page at 0 and the shop page at 1. list takes
 * a page's fragment from the support fragment manager by position, so it relies on the fragments
 * being added in page order. Both tests delete a row and wait for the server-backed list to
 * shrink.
 */
package com.jc56.mall.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.TestApp;
import com.jc56.mall.Wait;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarActivityTest {

    private StarActivity activity;

    @Before
    public void setUp() {
        // Each test builds its own resumed activity.
        activity = Robolectric.buildActivity(StarActivity.class).setup().get();
    }

    private RecyclerView list(int page) {
        // getView is null before the fragment creates its view, which would throw here.
        Fragment f = activity.getSupportFragmentManager().getFragments().get(page);
        return (RecyclerView) f.getView().findViewById(R.id.data_list_recycler);
    }

    private String rowText(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void goodsPageDeleteAndOpen() {
        final RecyclerView list = list(0);
        // The goods page first loads five items.
        Wait.until(() -> list.getAdapter().getItemCount() == 5);
        TwinklingRefreshLayout refresh = activity.findViewById(R.id.data_list_refresh);
        // a failed load more ends, and the next one asks for the same page
        TestApp.offline(refresh::startLoadMore);
        refresh.startLoadMore();
        Wait.until(() -> list.getAdapter().getItemCount() == 6);
        // The first row's name is kept so the wait can check that the deletion removed that row,
        // not just one item.
        String first = rowText(list, R.id.item_start_goods_name);
        list.getChildAt(0).findViewById(R.id.item_start_delete).performClick();
        Wait.until(() -> list.getAdapter().getItemCount() == 5 && !first.equals(rowText(list, R.id.item_start_goods_name)));
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // After the deletion the first row opens goods detail with cid 301.
        assertEquals(301, intent.getIntExtra("cid", 0));
    }

    @Test
    public void shopsListedAndDeleted() {
        // The second touchable view in the title bar is the shop page's tab.
        activity.findViewById(R.id.title_view_pager_titles).getTouchables().get(1).performClick();
        final RecyclerView list = list(1);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) list.getParent();
        TestApp.offline(refresh::startRefresh);
        // The offline refresh fails, and the layout must not be left in its refreshing state.
        assertFalse(refresh.isRefreshing());
        // Deleting the first shop leaves 1.
        list.getChildAt(0).findViewById(R.id.item_state_delete).performClick();
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
    }
}
