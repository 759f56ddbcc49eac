/*
 * Holds one favorited-shop record, and each setter stores its value and returns this so fields can
 * be set in a chain. No field is checked, and unset ids read as 0 and unset text as null.
 */
package com.jc56.mall.bean;

/**
 * 店铺收藏实体
 */
public class StartStoreBean {
    private long favoriteId;
    /**
     * Kept as text exactly as given; nothing here parses or orders it, so any format rules come
     * from whoever sets it.
     */
    private String favoriteTime;
    private long shopId;
    private String shopLogo;
    private String shopName;

    public long getFavoriteId() {
        return favoriteId;
    }

    public StartStoreBean setFavoriteId(long favoriteId) {
        this.favoriteId = favoriteId;
        return this;
    }

    public String getFavoriteTime() {
        return favoriteTime;
    }

    public StartStoreBean setFavoriteTime(String favoriteTime) {
        this.favoriteTime = favoriteTime;
        return this;
    }

    public long getShopId() {
        return shopId;
    }

    public StartStoreBean setShopId(long shopId) {
        this.shopId = shopId;
        return this;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public StartStoreBean setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
        return this;
    }

    public String getShopName() {
        return shopName;
    }

    public StartStoreBean setShopName(String shopName) {
        this.shopName = shopName;
        return this;
    }
}
