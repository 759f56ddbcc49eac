/*
 * Holds one goods item of a shop's page: numeric id, name, price, sold count and picture address,
 * as a plain bean with getters and setters.
 */
package com.jc56.mall.bean.buy;

import com.jc56.mall.bean.BaseBean;

/**
 * 店铺商品实体
 */
public class StoreDetailComBean extends BaseBean {
    private int comId;
    private String comName;
    /**
     * Price as float, so it holds a binary approximation of the decimal amount.
     */
    private float comPrice;
    private int comNum;//已售数量
    private String picUrl;

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public float getComPrice() {
        return comPrice;
    }

    public void setComPrice(float comPrice) {
        this.comPrice = comPrice;
    }

    public int getComNum() {
        return comNum;
    }

    public void setComNum(int comNum) {
        this.comNum = comNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
