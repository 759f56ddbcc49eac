// Stand-in for the RecyclerView holder of the list adapter library the app calls as
// com.zengcanxiang.baseAdapter.c.f, written from its callers.
package com.zengcanxiang.baseAdapter.c;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class f extends b {

    private final SparseArray<View> views = new SparseArray<>();

    public f(View itemView) {
        super(itemView);
    }

    /**
     * The view with this id inside the item, looked up once and then kept.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V dp(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * The item's root view.
     */
    public View xP() {
        return itemView;
    }

    /**
     * The holder's current position in the adapter.
     */
    public int hu() {
        return getAdapterPosition();
    }

    /**
     * Sets the text of a TextView.
     */
    public f b(int viewId, CharSequence text) {
        TextView view = dp(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Sets a view's visibility (View.VISIBLE, INVISIBLE or GONE).
     */
    public f az(int viewId, int visibility) {
        dp(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * Gives a nested RecyclerView its layout manager and adapter.
     */
    public f a(int viewId, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = dp(viewId);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return this;
    }
}
