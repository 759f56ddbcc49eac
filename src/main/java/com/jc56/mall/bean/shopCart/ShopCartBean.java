/*
 * Groups cart goods under one shop: the shop id, the shop's selection flag, its list of
 * CartGoodsBean lines and the company name.
 */
package com.jc56.mall.bean.shopCart;

import java.util.List;

/**
 * Describe ${购物车中商品绑定商家的javabean}
 */

public class ShopCartBean {

    private int shopId;//商家ID多个商品可以属于该ID下
    private boolean isCheck;//商家是否选中
    private List<CartGoodsBean> skulist;//所有的商品
    private String company;//该商品的公司

    public int getShopId() {
        return shopId;
    }

    /**
     * Returns this so the call can be chained with other calls on the same bean; it is the only
     * setter in this class that does so.
     */
    public ShopCartBean setShopId(int shopId) {
        this.shopId = shopId;
        return this;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<CartGoodsBean> getSkulist() {
        return skulist;
    }

    public void setSkulist(List<CartGoodsBean> skulist) {
        this.skulist = skulist;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
