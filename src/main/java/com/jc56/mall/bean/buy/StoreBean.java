/*
 * Holds a recommended shop: its id, name and picture address, all strings, kept through plain
 * getters and setters with no checks.
 */
package com.jc56.mall.bean.buy;

import com.jc56.mall.bean.BaseBean;

/**
 * 推荐店铺实体
 */
public class StoreBean extends BaseBean {
    private String shopId;
    private String shopName;
    private String shopPicurl;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPicurl() {
        return shopPicurl;
    }

    public void setShopPicurl(String shopPicurl) {
        this.shopPicurl = shopPicurl;
    }
}
