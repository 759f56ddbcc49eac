// Stand-in for the item click listener of the list adapter library the app calls as
// com.zengcanxiang.baseAdapter.b.a_2, written from its callers.
package com.zengcanxiang.baseAdapter.b;

import com.zengcanxiang.baseAdapter.c.b;

public interface a_2<T> {

    void onItemClick(b viewHolder, int position, T data);
}
