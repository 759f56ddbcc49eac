/*
 * Receives quantity changes and deletions for a cart goods row, along with its item.
 */
package com.jc56.mall.callback;

public interface CartHandleListener<T> {

	void onUpdate(int groupPosition, T childItem, int skuId, int num);
	void onDelete(int groupPosition, T childItem);
}
