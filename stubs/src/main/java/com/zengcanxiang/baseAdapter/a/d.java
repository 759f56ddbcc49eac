// Stand-in for the ListView holder of the list adapter library the app calls as
// com.zengcanxiang.baseAdapter.a.d, written from its callers.
package com.zengcanxiang.baseAdapter.a;

import android.view.View;
import android.widget.TextView;

public class d {

    private final View itemView;

    public d(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Sets the text of a TextView in the row.
     */
    public d a(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
