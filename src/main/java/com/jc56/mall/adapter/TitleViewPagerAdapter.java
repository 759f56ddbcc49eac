/*
 * Serves a list of fragments to a view pager by index; the state-saving pager adapter keeps and
 * destroys pages as they leave view.
 */
package com.jc56.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitleViewPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> mFragments = new ArrayList<>();

	public TitleViewPagerAdapter(FragmentManager fm, List<Fragment> fragments){
		super(fm);
		// The caller's list is used directly, so its size and order define the pages.
		this.mFragments = fragments;
	}

	@Override
	public final Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public final int getCount() {
		return mFragments.size();
	}
}
