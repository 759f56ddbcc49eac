// Stand-in for TagAdapter (com.zhy.view.flowlayout), written from its callers: the tags a
// TagFlowLayout shows, and which of them start selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * The view for tag t at position.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * Marks these positions selected and shows them so; the select listener is not called.
     */
    public void setSelectedList(int... positions) {
        mCheckedPosList.clear();
        for (int position : positions) {
            mCheckedPosList.add(position);
        }
        if (layout != null) {
            layout.onDataChanged();
        }
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }
}
