/*
 * Callback given a scroll view's new and previous horizontal and vertical offsets.
 */
package com.jc56.mall.callback;

import com.jc56.mall.view.ObservableScrollView;

public interface ScrollChangeListener {
    void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt);
}
