/*
 * Callback for an action on one list row, given its holder, position and item.
 */
package com.jc56.mall.callback;

import com.zengcanxiang.baseAdapter.recyclerView.BaseViewHolder;

public interface ItemActionListener<T> {
	void onItemAction(BaseViewHolder viewHolder, int position, T childItem);
}
