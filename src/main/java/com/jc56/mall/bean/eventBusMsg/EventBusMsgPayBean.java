/*
 * Carries a payment result, a success flag and an order code, as an EventBus message. Unlike the
 * beans it does not extend BaseBean, so it is not Serializable.
 */
package com.jc56.mall.bean.eventBusMsg;

/**
 * 用于EventBus传递信息:支付结果
 */
public class EventBusMsgPayBean {
    private boolean payResult;
    private String orderCode;

    public boolean isPayResult() {
        return payResult;
    }

    public void setPayResult(boolean payResult) {
        this.payResult = payResult;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
