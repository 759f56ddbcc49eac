/*
 * Holds one favorited-commodity record as plain fields, with no validation or derived values. Each
 * setter stores its argument and returns the same instance, so a record can be built in one
 * chained expression such as new StartBean().setCommodityId(5).setCommskuName(name). Unset numbers
 * read as 0 and unset text as null.
 */
package com.jc56.mall.bean;

/**
 * 商品收藏实体
 */
public class StartBean {
    private int commodityId;
    private String commskuCode;
    /**
     * Unlike the int commodityId, the SKU and favorite ids are long, so values above
     * Integer.MAX_VALUE fit here but not in commodityId.
     */
    private long commskuId;
    private String commskuName;
    /**
     * Stored as a float, so a price like 0.1 is held only approximately.
     */
    private float commskuSaleprice;
    private long favoriteId;
    private String favoriteTime;
    private String picurl;

    public int getCommodityId() {
        return commodityId;
    }

    public StartBean setCommodityId(int commodityId) {
        this.commodityId = commodityId;
        return this;
    }

    public String getCommskuCode() {
        return commskuCode;
    }

    public StartBean setCommskuCode(String commskuCode) {
        this.commskuCode = commskuCode;
        return this;
    }

    public long getCommskuId() {
        return commskuId;
    }

    public StartBean setCommskuId(long commskuId) {
        this.commskuId = commskuId;
        return this;
    }

    public String getCommskuName() {
        return commskuName;
    }

    public StartBean setCommskuName(String commskuName) {
        this.commskuName = commskuName;
        return this;
    }

    public float getCommskuSaleprice() {
        return commskuSaleprice;
    }

    public StartBean setCommskuSaleprice(float commskuSaleprice) {
        this.commskuSaleprice = commskuSaleprice;
        return this;
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public StartBean setFavoriteId(long favoriteId) {
        this.favoriteId = favoriteId;
        return this;
    }

    public String getFavoriteTime() {
        return favoriteTime;
    }

    public StartBean setFavoriteTime(String favoriteTime) {
        this.favoriteTime = favoriteTime;
        return this;
    }

    public String getPicurl() {
        return picurl;
    }

    public StartBean setPicurl(String picurl) {
        this.picurl = picurl;
        return this;
    }
}
