package com.jc56.mall.base;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jc56.mall.R;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * A pull-to-refresh list: the header layouts of getHeaderLayoutIds, then the rows of
 * createAdapter. Pulling down calls refresh(); pulling up sets isLoadMore and calls loadMore().
 * The subclass ends either with finishLoading(). isRefresh is only ever set by subclasses.
 */
public abstract class DataListFragment extends ParentFragment {

    /**
     * Starts at 1. This class never changes it, so subclasses do their own paging with it.
     */
    protected int pageIndex = 1;
    protected boolean isRefresh;
    /**
     * Set true just before loadMore() runs and cleared in finishLoading(), so it is true for the
     * whole of a load-more round.
     */
    protected boolean isLoadMore;

    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HeaderAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_data_list;
    }

    @Override
    public void findViews() {
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.data_list_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.data_list_recycler);
    }

    @Override
    public void initViews() {
        // The layout manager must be set before the adapter. onAttachedToRecyclerView, which runs
        // from setAdapter, reads it to install the header span lookup. In the other order a grid
        // would put headers in single cells.
        recyclerView.setLayoutManager(createLayoutManager());
        // getHeaderLayoutIds() and createAdapter() are read only once, here. With an empty array
        // there are no headers and rows start at position 0.
        adapter = new HeaderAdapter(getHeaderLayoutIds(), createAdapter());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListeners() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Set before loadMore() so that method and its callbacks can tell an append from a
                // refresh.
                isLoadMore = true;
                loadMore();
            }
        });
    }

    /**
     * Layouts shown above the rows, in this order; bound through bindHeader.
     */
    public abstract Integer[] getHeaderLayoutIds();

    public abstract RecyclerView.Adapter createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract void refresh();

    public abstract void loadMore();

    /**
     * Binds the header at position; by default hands on to convert.
     */
    protected void bindHeader(HelperRecyclerViewHolder holder, int position, int viewType) {
        convert(holder, viewType, position);
    }

    /**
     * Fills the header at position; viewType is its layout id.
     */
    protected void convert(HelperRecyclerViewHolder holder, int viewType, int position) {
    }

    /**
     * Ends a running pull-to-refresh and load more, and clears isLoadMore.
     */
    protected void finishLoading() {
        // Both are ended, so one call closes whichever gesture started the load.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        isLoadMore = false;
    }

    /**
     * Redraws the headers and rows.
     */
    protected void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the list and redraws it, so rows added to the adapter's list appear.
     */
    @Override
    protected void showContent() {
        super.showContent();
        // Runs after super.showContent() so the redraw happens on the visible list.
        notifyDataChanged();
    }

    /**
     * Puts the header layouts before the rows of the subclass's adapter, passing that adapter's
     * changes on at the shifted positions.
     */
    private class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<Integer> headers;
        private final RecyclerView.Adapter rows;

        HeaderAdapter(Integer[] headerLayoutIds, RecyclerView.Adapter rows) {
            // A fixed-size list over the array. Its size is the offset added to every row position
            // below.
            this.headers = Arrays.asList(headerLayoutIds);
            this.rows = rows;
            // Row changes are passed on shifted by the header count. With 2 headers, a row
            // inserted at 0 is reported at 2.
            rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + headers.size(), toPosition + headers.size());
                }
            });
        }

        @Override
        public int getItemCount() {
            // With 2 headers and 10 rows the list has 12 positions, 0 and 1 being the headers.
            return headers.size() + rows.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // A header's type is its layout id, which the rows' small type numbers never equal.
            if (position < headers.size()) {
                return headers.get(position);
            }
            return rows.getItemViewType(position - headers.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Headers are recognised by their type alone. A row type equal to a header layout id
            // would be inflated as that header.
            if (headers.contains(viewType)) {
                return new HelperRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
            }
            return rows.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < headers.size()) {
                // The cast holds because every header type is created as a
                // HelperRecyclerViewHolder above.
                bindHeader((HelperRecyclerViewHolder) holder, position, headers.get(position));
            } else {
                // With 2 headers, position 5 binds row 3.
                rows.onBindViewHolder(holder, position - headers.size());
            }
        }

        /**
         * In a grid each header takes a whole line.
         */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Other layout managers get no span handling.
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                // Replaces any span lookup set in createLayoutManager().
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Headers fill the whole line and every row takes one span. With 3 spans,
                        // rows sit three to a line.
                        return position < headers.size() ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
