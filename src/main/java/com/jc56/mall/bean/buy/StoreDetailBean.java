/*
 * Holds a shop's name, intro, logo and favorite status. The shop text setters return void, while
 * setFavoriteId and setFavoriteState return this so the two favorite fields can be set in one
 * chain.
 */
package com.jc56.mall.bean.buy;

import com.jc56.mall.bean.BaseBean;

public class StoreDetailBean extends BaseBean {
    private String shopName;
    private String shopIntro;
    private String shopLogo;
    /**
     * favoriteState is a bare int; this class gives its values no meaning and does not tie it to
     * favoriteId.
     */
    private int favoriteState;
    private int favoriteId;

    public String getShopName() {
        return shopName;
    }

    public String getShopIntro() {
        return shopIntro;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopIntro(String shopIntro) {
        this.shopIntro = shopIntro;
    }

    public int getFavoriteState() {
        return favoriteState;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public StoreDetailBean setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
        return this;
    }

    public StoreDetailBean setFavoriteState(int favoriteState) {
        this.favoriteState = favoriteState;
        return this;
    }
}
