/*
 * Carries one boolean flag as an event payload, set at construction and changeable afterwards
 * through setRefresh.
 */
package com.jc56.mall.bean.eventBusMsg;

/**
 * 用于EventBus传递信息:是否需要刷新
 */
public class EventBusMsgDetailBean {
    private boolean isRefresh;

    public EventBusMsgDetailBean(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
