// Stand-in for the ListView holder of the list adapter library com.zengcanxiang.baseAdapter,
// written from its callers.
package com.zengcanxiang.baseAdapter.absListView;

import android.view.View;
import android.widget.TextView;

public class HelperViewHolder {

    private final View itemView;

    public HelperViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Sets the text of a TextView in the row.
     */
    public HelperViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
