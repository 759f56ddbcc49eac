package com.jc56.mall.callback;

import com.zengcanxiang.baseAdapter.c.b;

public interface ItemActionListener<T> {
	/**
	 * viewHolder is the bound row, so callers can reach its views.
	 */
	void onItemAction(b viewHolder, int position, T childItem);
}
