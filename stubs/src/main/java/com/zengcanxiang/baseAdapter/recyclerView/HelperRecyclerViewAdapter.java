// Stand-in for the RecyclerView adapter base of the list adapter library com.zengcanxiang.baseAdapter,
// written from its callers.
package com.zengcanxiang.baseAdapter.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zengcanxiang.baseAdapter.interFace.OnItemClickListener;

import java.util.List;

public abstract class HelperRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {

    /**
     * The caller's list itself, not a copy.
     */
    protected List<T> mList;
    protected Context mContext;
    protected LayoutInflater mLInflater;
    /**
     * Item layouts; checkLayoutIndex picks one per position.
     */
    protected int[] mLayoutId;
    protected OnItemClickListener<T> mOnItemClickListener;

    public HelperRecyclerViewAdapter(List<T> list, Context context, int... layoutIds) {
        mList = list;
        mContext = context;
        mLInflater = LayoutInflater.from(context);
        mLayoutId = layoutIds;
    }

    /**
     * Fills the holder's views for item at position.
     */
    protected abstract void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item);

    /**
     * The index in mLayoutId of the layout for item at position; 0 unless overridden.
     */
    public int checkLayoutIndex(T item, int position) {
        return 0;
    }

    /**
     * Header rows that a list showing this adapter puts before its items; 0 unless overridden.
     * This class does not use it itself.
     */
    public int getHeadSize() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return checkLayoutIndex(mList.get(position), position);
    }

    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelperRecyclerViewHolder(mLInflater.inflate(mLayoutId[viewType], parent, false));
    }

    /**
     * With a click listener set, a tap on the item reports it; HelperBindData runs afterwards and
     * may replace that item click.
     */
    @Override
    public void onBindViewHolder(final HelperRecyclerViewHolder holder, int position) {
        final T item = mList.get(position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(holder, current, mList.get(current));
                    }
                }
            });
        }
        HelperBindData(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Appends items at the end of the list.
     */
    public void addItemsToLast(List<T> items) {
        int start = mList.size();
        mList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Inserts item at the top of the list; the rows below are rebound with their new positions.
     */
    public void addItemToHead(T item) {
        mList.add(0, item);
        notifyItemInserted(0);
        notifyItemRangeChanged(1, mList.size() - 1);
    }

    /**
     * Removes the item at index; the rows after it are rebound with their new positions.
     */
    public void removeToIndex(int index) {
        mList.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, mList.size() - index);
    }

    /**
     * Empties the list.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
}
