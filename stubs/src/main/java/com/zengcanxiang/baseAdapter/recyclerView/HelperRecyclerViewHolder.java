// Stand-in for the RecyclerView holder of the list adapter library com.zengcanxiang.baseAdapter,
// written from its callers.
package com.zengcanxiang.baseAdapter.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class HelperRecyclerViewHolder extends BaseViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public HelperRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The view with this id inside the item, looked up once and then kept.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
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
    public View getItemView() {
        return itemView;
    }

    /**
     * Sets the text of a TextView.
     */
    public HelperRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Sets a view's visibility (View.VISIBLE, INVISIBLE or GONE).
     */
    public HelperRecyclerViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * Gives a nested RecyclerView its layout manager and adapter.
     */
    public HelperRecyclerViewHolder setAdapter(int viewId, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = getView(viewId);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return this;
    }
}
