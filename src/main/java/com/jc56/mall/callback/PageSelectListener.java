/*
 * Callback told which page position has become selected.
 */
package com.jc56.mall.callback;

public interface PageSelectListener {
    void onPageSelected(int position);
}
