/*
 * Groups two check callbacks: one for a single row inside a group, and one for a whole group.
 */
package com.jc56.mall.callback;

public class CheckListeners {

	public interface ChildCheckListener {
		void onChildCheckChanged(int groupPosition, int childPosition, boolean isChecked);
	}

	public interface GroupCheckListener {
		void onGroupChecked(int groupPosition, boolean isChecked);
	}
}
