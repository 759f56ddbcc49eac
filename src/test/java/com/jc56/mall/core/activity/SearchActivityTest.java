/*
 * Follows one search session. Typing a word fills the suggestion list, picking a suggestion runs
 * the search and clears the list, and loading more ends the results. Tapping a result opens goods
 * detail with its cid, and a word with no match empties the results with a toast.
 */
package com.jc56.mall.core.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.jc56.mall.R;
import com.jc56.mall.Wait;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typingToResultsToDetailAndEmptySearch() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.activity_search_edit);
        ListView suggestions = (ListView) activity.findViewById(R.id.activity_search_association);
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.activity_search_recycler);
        edit.setText("耳机");
        // Changing the text alone triggers the suggestion lookup, which gives 3 entries for this
        // word.
        Wait.until(() -> suggestions.getAdapter().getCount() == 3);

        // performItemClick takes a view, a position and an id; a null view still picks the entry
        // at position 1.
        suggestions.performItemClick(null, 1, 1);
        Wait.until(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(0, suggestions.getAdapter().getCount());

        ((TwinklingRefreshLayout) activity.findViewById(R.id.activity_search_refresh)).startLoadMore();
        // The single result is the whole set, so load more reports no more and keeps the count at
        // 1.
        Wait.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, results.getAdapter().getItemCount());

        results.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(104, next.getIntExtra("cid", 0));

        edit.setText("不存在");
        // The go button searches the typed text without a suggestion being picked.
        activity.findViewById(R.id.activity_search_go).performClick();
        Wait.until(() -> "没有找到相关商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
