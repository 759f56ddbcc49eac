/*
 * Holds one order as the server sends it: its number, status code kept as text, refund flag, shop
 * contact, totals and its goods lines in commInfo. The class only stores values; nothing here
 * checks that commTotalAmount or totalMoney agree with the lines in commInfo.
 */
package com.jc56.mall.bean.order;

import com.jc56.mall.bean.BaseBean;

import java.util.List;

/**
 * 订单实体
 */
public class OrderBean extends BaseBean {
    private String code;//订单号
    /**
     * 0 cancelled, 1 awaiting payment, 2 paid awaiting shipping, 3 awaiting receipt, 4 and 5
     * finished, 7 refunding, 8 refunded.
     */
    private String status;
    private boolean refund;//是否可以申请退款
    private String shopName;
    private String shopPhone;
    private int commTotalAmount;//商品总数量
    private float totalMoney;//订单总金额
    /**
     * The order's goods lines, one OrderGoodsBean per item; null until set.
     */
    private List<OrderGoodsBean> commInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Because status is a String, callers compare it as text, e.g. "3".equals(getStatus()) for an
     * order awaiting receipt, not with ==.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isRefund() {
        return refund;
    }

    public void setRefund(boolean refund) {
        this.refund = refund;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public int getCommTotalAmount() {
        return commTotalAmount;
    }

    public void setCommTotalAmount(int commTotalAmount) {
        this.commTotalAmount = commTotalAmount;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<OrderGoodsBean> getCommInfo() {
        return commInfo;
    }

    public void setCommInfo(List<OrderGoodsBean> commInfo) {
        this.commInfo = commInfo;
    }
}
