// Stand-in for the item click listener of the list adapter library com.zengcanxiang.baseAdapter,
// written from its callers.
package com.zengcanxiang.baseAdapter.interFace;

import com.zengcanxiang.baseAdapter.recyclerView.BaseViewHolder;

public interface OnItemClickListener<T> {

    void onItemClick(BaseViewHolder viewHolder, int position, T data);
}
