/*
 * Holds one product's detail as loose fields: price range, freight, sales, stock, shop and per-SKU
 * data. Plain values are ints, floats, strings and string lists, while per-SKU price, id and stock
 * are kept as raw JSONObject values. Setters store references as given without copying or
 * checking, and only setOwnerName returns this for chaining.
 */
package com.jc56.mall.bean.buy;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.bean.BaseBean;

import java.util.List;

/**
 * 商品实体
 */
public class GoodsBean extends BaseBean {
    /**
     * Freight is an int while the prices are floats, so fractional freight cannot be stored here.
     */
    private int fare;
    /**
     * maxPrice and minPrice are not checked against each other, so minPrice may exceed maxPrice if
     * set that way.
     */
    private float maxPrice;
    private int minInteger;
    private float minPrice;
    /**
     * Price, skuId and skuStock share type JSONObject and are passed through untouched, so their layout is
     * defined entirely by JSONObject.
     */
    private JSONObject price;
    private int saleNumber;
    /**
     * The list passed to setProp is kept by reference and returned by getProp, so changes made
     * through either side show up in this bean.
     */
    private List<String> prop;//商品属性信息
    private String shopName;
    private String shopId;
    private String ownerName;
    private JSONObject skuId;
    /**
     * defaultSkuId is a plain int, apart from the JSONObject-typed skuId field. It defaults to 0 when
     * unset.
     */
    private int defaultSkuId;//默认skuId
    private String skuName;
    private List<String> skuPicurl;
    private JSONObject skuStock;
    /**
     * stock is a single int separate from the skuStock object; nothing here keeps the two
     * consistent.
     */
    private int stock;//商品库存

    public int getSaleNumber() {
        return saleNumber;
    }

    public void setSaleNumber(int saleNumber) {
        this.saleNumber = saleNumber;
    }

    public int getFare() {
        return fare;
    }

    public void setFare(int fare) {
        this.fare = fare;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMinInteger() {
        return minInteger;
    }

    public void setMinInteger(int minInteger) {
        this.minInteger = minInteger;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public JSONObject getPrice() {
        return price;
    }

    public void setPrice(JSONObject price) {
        this.price = price;
    }

    public List<String> getProp() {
        return prop;
    }

    public void setProp(List<String> prop) {
        this.prop = prop;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * The only setter in this class that returns this, so it can start or join a chain while the
     * others cannot.
     */
    public GoodsBean setOwnerName(String ownerName) {
        this.ownerName = ownerName;
        return this;
    }

    public JSONObject getSkuId() {
        return skuId;
    }

    public void setSkuId(JSONObject skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public List<String> getSkuPicurl() {
        return skuPicurl;
    }

    public void setSkuPicurl(List<String> skuPicurl) {
        this.skuPicurl = skuPicurl;
    }

    public JSONObject getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(JSONObject skuStock) {
        this.skuStock = skuStock;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getDefaultSkuId() {
        return defaultSkuId;
    }

    public void setDefaultSkuId(int defaultSkuId) {
        this.defaultSkuId = defaultSkuId;
    }
}
