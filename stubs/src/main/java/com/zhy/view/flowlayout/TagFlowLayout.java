// Stand-in for TagFlowLayout (com.zhy.view.flowlayout), written from its callers: a FlowLayout of
// its adapter's tag views where one tag at a time is selected. Tapping an unselected tag selects
// it instead of the old one and reports the selection; tapping the selected tag changes nothing.
// A selected tag view is in the selected state (View.setSelected), so its drawables can use
// android:state_selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter mTagAdapter;
    private OnSelectListener mOnSelectListener;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setLayout(this);
        onDataChanged();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * Rebuilds the tag views from the adapter, with its preset selection.
     */
    @SuppressWarnings("unchecked")
    void onDataChanged() {
        removeAllViews();
        mSelectedView.clear();
        mSelectedView.addAll(mTagAdapter.getPreCheckedList());
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            tagView.setSelected(mSelectedView.contains(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            addView(tagView);
        }
    }

    /**
     * Only one tag is selected at a time, and tapping it again keeps it; the library's
     * TagFlowLayout unchecks it and honours max_select.
     */
    private void select(int position) {
        if (mSelectedView.contains(position)) {
            return;
        }
        mSelectedView.clear();
        mSelectedView.add(position);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
