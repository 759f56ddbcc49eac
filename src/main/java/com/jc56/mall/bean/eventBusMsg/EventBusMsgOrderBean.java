/*
 * Pairs an OrderBean with an int orderType as one event payload; both start unset, as null and 0,
 * and are filled through the void setters.
 */
package com.jc56.mall.bean.eventBusMsg;

import com.jc56.mall.bean.order.OrderBean;

/**
 * 订单
 */
public class EventBusMsgOrderBean {
    private OrderBean message;
    private int orderType;

    public OrderBean getMessage() {
        return message;
    }

    public void setMessage(OrderBean message) {
        this.message = message;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
