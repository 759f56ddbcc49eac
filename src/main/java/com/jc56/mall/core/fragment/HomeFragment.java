/*
 * Home tab built around a titled ViewPager. It starts with the recommendation page alone and grows
 * by one page per first-level category once RecommendFragment passes them to showCategories. The
 * pages and titles lists are kept in step, index for index.
 */
package com.jc56.mall.core.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jc56.mall.R;
import com.jc56.mall.adapter.TitleViewPagerAdapter;
import com.jc56.mall.base.ParentFragment;
import com.jc56.mall.bean.home.FirstClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the recommendation page, then one HomeOtherFragment page per first-level category.
 */
public class HomeFragment extends ParentFragment {

    private List<Fragment> pages = new ArrayList<>();
    /**
     * Must grow together with pages, because getPageTitle indexes this list by pager position.
     */
    private List<String> titles = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_home_main;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initViews() {
        setTitleText(R.string.app_name);
        pages.add(new RecommendFragment());
        titles.add("推荐");
        viewPager = (ViewPager) findViewById(R.id.home_pager);
        viewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), pages) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
    }

    /** Adds the category pages once, when the recommendation page has loaded them. */
    void showCategories(List<FirstClassifyBean> categories) {
        // A size of 1 means only the recommendation page exists, so categories are added on the
        // first successful load only and later refreshes leave the tabs as they are. For example,
        // 3 categories make 4 pages.
        if (pages.size() == 1) {
            for (FirstClassifyBean bean : categories) {
                pages.add(HomeOtherFragment.newInstance(bean.getfId()));
                titles.add(bean.getfName());
            }
            // The adapter is told that its list grew, so the pager picks up the new pages and
            // titles.
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
