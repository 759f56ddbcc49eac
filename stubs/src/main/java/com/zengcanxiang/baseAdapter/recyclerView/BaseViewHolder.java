// Stand-in for the base RecyclerView holder of the list adapter library com.zengcanxiang.baseAdapter,
// written from its callers (the holder type listeners receive).
package com.zengcanxiang.baseAdapter.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
