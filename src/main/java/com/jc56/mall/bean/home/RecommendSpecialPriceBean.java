/*
 * Describes one special-price item: category id, name, an id field, picture address, price and
 * shop name. Each value is reached through a getter and setter that store and return it unchanged.
 */
package com.jc56.mall.bean.home;

import com.jc56.mall.bean.BaseBean;

/**
 * Describe ${特价活动信息}
 */

public class RecommendSpecialPriceBean extends BaseBean {

   private int sCid;//商品二级分类
    private String sCname;//商品名称
    /**
     * sId has no comment of its own; like the other int fields, it reads as 0 until its setter
     * runs.
     */
    private int sId;
    private String sPicUrl;//商品图片
    private float sSalePrice;//售价
    private String sShopName;//商品所属商家

    public int getSCid() {
        return sCid;
    }

    public void setSCid(int sCid) {
        this.sCid = sCid;
    }

    public String getSCname() {
        return sCname;
    }

    public void setSCname(String sCname) {
        this.sCname = sCname;
    }

    public int getSId() {
        return sId;
    }

    public void setSId(int sId) {
        this.sId = sId;
    }

    public String getSPicUrl() {
        return sPicUrl;
    }

    public void setSPicUrl(String sPicUrl) {
        this.sPicUrl = sPicUrl;
    }

    public float getSSalePrice() {
        return sSalePrice;
    }

    public void setSSalePrice(float sSalePrice) {
        this.sSalePrice = sSalePrice;
    }

    public String getSShopName() {
        return sShopName;
    }

    public void setSShopName(String sShopName) {
        this.sShopName = sShopName;
    }
}
