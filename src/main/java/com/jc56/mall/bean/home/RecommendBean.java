/*
 * Groups the home page payload into three lists: popular goods, special-price goods and shops.
 * Each list has a getter and setter, and the getter hands back the same list reference that was
 * stored.
 */
package com.jc56.mall.bean.home;

import com.jc56.mall.bean.BaseBean;
import com.jc56.mall.bean.buy.StoreBean;

import java.util.List;

/**
 * Describe ${关于首页中的商品信息}
 */

public class RecommendBean extends BaseBean {
    /**
     * Each list stays null until its setter is called, so check it before iterating.
     */
    private List<RecommendPopularBean> popularityMap;//商品信息jsonList
    private List<RecommendSpecialPriceBean> specialPriceMap;//特价商品jsonList
    private List<StoreBean> shopMap;//商家列表

    public List<RecommendPopularBean> getPopularityMap() {
        return popularityMap;
    }

    public void setPopularityMap(List<RecommendPopularBean> popularityMap) {
        this.popularityMap = popularityMap;
    }

    public List<RecommendSpecialPriceBean> getSpecialPriceMap() {
        return specialPriceMap;
    }

    public void setSpecialPriceMap(List<RecommendSpecialPriceBean> specialPriceMap) {
        this.specialPriceMap = specialPriceMap;
    }

    public List<StoreBean> getShopMap() {
        return shopMap;
    }

    public void setShopMap(List<StoreBean> shopMap) {
        this.shopMap = shopMap;
    }
}
