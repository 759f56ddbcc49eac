/*
 * Holds one goods line inside an order: name, chosen sale properties, count, unit price and
 * picture URL; OrderBean keeps a list of these in commInfo.
 */
package com.jc56.mall.bean.order;

import com.jc56.mall.bean.BaseBean;

/**
 * 订单中的商品实体
 */
public class OrderGoodsBean extends BaseBean {
    private String name;
    private String properties;//销售属性
    private int number;
    /**
     * Unit price as stored; nothing here multiplies it by number, so a line total such as 2 × 9.5
     * = 19.0 is left to the caller.
     */
    private float price;
    private String picurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
