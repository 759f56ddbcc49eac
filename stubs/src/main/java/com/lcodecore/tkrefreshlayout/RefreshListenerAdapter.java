// Stand-in for the refresh listener adapter of TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout),
// written from its callers. Both callbacks do nothing unless overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /**
     * A refresh has started; end it with refreshLayout.finishRefreshing().
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * A load more has started; end it with refreshLayout.finishLoadmore().
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
