/*
 * Holds an order's creation time as a long, its refund reason text and an int status code, each
 * with a plain getter and setter.
 */
package com.jc56.mall.bean.order;

public class OrderDetailBean {
    /**
     * Stored as a long; this class does not fix its unit.
     */
    private long createDatetime;
    private String refundReason;
    private int status;
    public String getRefundReason() {
        return refundReason;
    }
    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
    public long getCreateDatetime() {
        return createDatetime;
    }

    public int getStatus() {
        return status;
    }

    public void setCreateDatetime(long createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
