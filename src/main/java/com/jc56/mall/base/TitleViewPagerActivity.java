/*
 * Lays out a tabbed screen: a subclass head layout, a strip of clickable titles and a ViewPager of
 * fragments, with the selected title coloured red. initView wires the views and a page listener,
 * and initToolbar colours the strip. initPages, which the subclass calls itself, fills the strip
 * and pager from getTitles and getFragments, pairing titles and pages by index. showEmptyView and
 * showErrorView swap both out for a state text.
 */
package com.jc56.mall.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.adapter.TitleViewPagerAdapter;

import java.util.List;

/**
 * A head bar (getHeadLayoutId), a row of titles and a pager of fragments below it. The pages are
 * built when the subclass calls initPages, which reads getFragments and getTitles once.
 */
public abstract class TitleViewPagerActivity extends ParentActivity {

    private ViewPager viewPager;
    private LinearLayout titleStrip;
    private TextView emptyView, errorView;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_title_view_pager;
    }

    @Override
    public void initView() {
        FrameLayout head = (FrameLayout) findViewById(R.id.title_view_pager_head);
        // attachToRoot true puts the head into the activity's view tree, so its ids, such as
        // ane_title for setHeadTitle, are found by findViewById.
        getLayoutInflater().inflate(getHeadLayoutId(), head, true);
        titleStrip = (LinearLayout) findViewById(R.id.title_view_pager_titles);
        viewPager = (ViewPager) findViewById(R.id.title_view_pager_pager);
        emptyView = (TextView) findViewById(R.id.title_view_pager_empty);
        errorView = (TextView) findViewById(R.id.title_view_pager_error);
        // Set here rather than in initListener, because subclasses may turn pages in initData.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
    }

    @Override
    public void initToolbar() {
        // Runs after initView, so titleStrip is set; getColorRes gives a colour resource, turned
        // here into a colour value.
        titleStrip.setBackgroundColor(ContextCompat.getColor(this, getTitleStyle().getColorRes()));
    }

    /**
     * Empty: the page listener is added in initView and title clicks in initPages.
     */
    @Override
    public void initListener() {
    }

    /**
     * Puts getFragments() in the pager and one title per page (getTitles()) in the strip.
     */
    protected void initPages() {
        List<String> titles = getTitles();
        // Clears old titles so a second initPages call does not stack another set.
        titleStrip.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // A final copy of i for the click listener; tapping title 2 turns the pager to page 2.
            final int index = i;
            TextView title = new TextView(this);
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            // 30 is in pixels, so the gap shrinks on denser screens.
            title.setPadding(30, 0, 30, 0);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            titleStrip.addView(title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Pages and titles pair by index, so getFragments and getTitles are expected in the same
        // order.
        viewPager.setAdapter(new TitleViewPagerAdapter(getSupportFragmentManager(), getFragments()));
        // The page listener fires only on a change, so the current page's title is coloured here.
        selectTitle(viewPager.getCurrentItem());
    }

    private void selectTitle(int position) {
        // Colours every title, red for position and the default text colour for the rest; a
        // position with no title leaves all of them default.
        for (int i = 0; i < titleStrip.getChildCount(); i++) {
            ((TextView) titleStrip.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == position ? R.color.red : R.color.app_text_default_color));
        }
    }

    protected ViewPager getViewPager() {
        return viewPager;
    }

    protected void setHeadTitle(String title) {
        ((TextView) findViewById(R.id.ane_title)).setText(title);
    }

    /**
     * Replaces the titles and pages with the empty text.
     */
    protected void showEmptyView() {
        showState(emptyView);
    }

    /**
     * Replaces the titles and pages with the error text.
     */
    protected void showErrorView() {
        showState(errorView);
    }

    private void showState(TextView stateView) {
        // The strip and pager stay GONE afterwards; initPages does not change their visibility.
        titleStrip.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        emptyView.setVisibility(stateView == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(stateView == errorView ? View.VISIBLE : View.GONE);
    }

    protected abstract int getHeadLayoutId();

    protected abstract TitleStyle getTitleStyle();

    protected abstract List<Fragment> getFragments();

    protected abstract List<String> getTitles();
}
