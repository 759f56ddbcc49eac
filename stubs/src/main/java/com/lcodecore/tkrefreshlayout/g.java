// Stand-in for the refresh listener adapter of TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout),
// written from its callers. Both callbacks do nothing unless overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class g {

    /**
     * A refresh has started; end it with refreshLayout.tq().
     */
    public void a(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * A load more has started; end it with refreshLayout.finishLoadmore().
     */
    public void b(TwinklingRefreshLayout refreshLayout) {
    }
}
