/*
 * ScrollView that forwards each scroll change to one optional listener, passing itself and the new
 * and old offsets.
 */
package com.jc56.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jc56.mall.callback.ScrollChangeListener;

/**
 * ScrollView that reports each scroll change to a ScrollChangeListener.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Holds at most one listener. A later setter call replaces it, and passing null stops the
     * reports.
     */
    private ScrollChangeListener scrollChangeListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the listener sees the view already at its new offset.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
