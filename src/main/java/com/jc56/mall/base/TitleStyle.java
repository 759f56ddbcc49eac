package com.jc56.mall.base;

import com.jc56.mall.R;

/**
 * Look of the title strip of a TitleViewPagerActivity: its background colour.
 */
public class TitleStyle {

    /**
     * White until setColorRes is called.
     */
    private int colorRes = R.color.white;

    /**
     * Returns this so calls can be chained.
     */
    public TitleStyle setColorRes(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public int getColorRes() {
        return colorRes;
    }
}
