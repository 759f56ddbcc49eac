// Stand-in for the ListView adapter base of the list adapter library com.zengcanxiang.baseAdapter,
// written from its callers.
package com.zengcanxiang.baseAdapter.absListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class HelperAdapter<T> extends BaseAdapter {

    /**
     * The caller's list itself, not a copy.
     */
    protected List<T> mList;
    protected Context mContext;
    protected LayoutInflater mLInflater;
    protected int mLayoutId;

    public HelperAdapter(List<T> list, Context context, int layoutId) {
        mList = list;
        mContext = context;
        mLInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
    }

    /**
     * Fills the row's views for item at position.
     */
    public abstract void HelperBindData(HelperViewHolder holder, int position, T item);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelperViewHolder holder;
        if (convertView == null) {
            convertView = mLInflater.inflate(mLayoutId, parent, false);
            holder = new HelperViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HelperViewHolder) convertView.getTag();
        }
        HelperBindData(holder, position, getItem(position));
        return convertView;
    }
}
