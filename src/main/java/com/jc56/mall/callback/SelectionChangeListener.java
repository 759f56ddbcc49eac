/*
 * Callback given the selected positions and a single position to delete.
 */
package com.jc56.mall.callback;

import java.util.List;

public interface SelectionChangeListener {
	void onSelectionChanged(List<Integer> selectPosition, int deletePosition);
}
