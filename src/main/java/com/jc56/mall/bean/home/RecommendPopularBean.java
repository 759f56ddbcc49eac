/*
 * Describes one popular-recommendation item: category id, name, picture address, sold count, price
 * and shop name. Accessor names capitalise the whole field name after get or set, so pCid is
 * reached through getPCid and setPCid.
 */
package com.jc56.mall.bean.home;

import com.jc56.mall.bean.BaseBean;

/**
 * Describe ${人气推荐信息}
 */

public class RecommendPopularBean extends BaseBean {

    private int pCid;//商品二级分类Id
    private String pName;//商品名称
    private String pPicUrl;//商品图片地址
    private int pSaleNumber;//已售数量
    /**
     * A float price; before it is set it reads as 0.0, which cannot be told apart from a real zero
     * price.
     */
    private float pSalePrice;//商品售价
    private String pShopName;//商品所属商家名称

    public int getPCid() {
        return pCid;
    }

    public void setPCid(int pCid) {
        this.pCid = pCid;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public String getPPicUrl() {
        return pPicUrl;
    }

    public void setPPicUrl(String pPicUrl) {
        this.pPicUrl = pPicUrl;
    }

    public int getPSaleNumber() {
        return pSaleNumber;
    }

    public void setPSaleNumber(int pSaleNumber) {
        this.pSaleNumber = pSaleNumber;
    }

    public float getPSalePrice() {
        return pSalePrice;
    }

    public void setPSalePrice(float pSalePrice) {
        this.pSalePrice = pSalePrice;
    }

    public String getPShopName() {
        return pShopName;
    }

    public void setPShopName(String pShopName) {
        this.pShopName = pShopName;
    }
}
