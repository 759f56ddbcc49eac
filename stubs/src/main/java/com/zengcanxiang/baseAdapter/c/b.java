// Stand-in for the base RecyclerView holder of the list adapter library the app calls as
// com.zengcanxiang.baseAdapter.c.b, written from its callers (the holder type listeners receive).
package com.zengcanxiang.baseAdapter.c;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class b extends RecyclerView.ViewHolder {

    public b(View itemView) {
        super(itemView);
    }
}
