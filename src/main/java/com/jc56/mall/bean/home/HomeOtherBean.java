/*
 * Holds one goods item listed on a home classify page together with its second-level category. The
 * fields are category id and name, goods id, name, sale price, picture address and sold count. It
 * is a plain bean of private fields with getters and setters and no logic, and each getter returns
 * its field as last set.
 */
package com.jc56.mall.bean.home;

import com.jc56.mall.bean.BaseBean;

/**
 * 首页分类页面的商品实体
 */
public class HomeOtherBean extends BaseBean {
    private int categoryId;//商品二级分类ID
    private String categoryName;//商品二级分类名称
    private int cId;//商品ID
    private String cName;//商品名称
    /**
     * Sale price as float, so it holds a binary approximation of the decimal amount.
     */
    private float cSalePrice;//商品售价
    private String cPicurl;//商品图片地址
    /**
     * Unset, it reads 0.
     */
    private int skuSellNum;//已售数量

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public float getcSalePrice() {
        return cSalePrice;
    }

    public void setcSalePrice(float cSalePrice) {
        this.cSalePrice = cSalePrice;
    }

    public String getcPicurl() {
        return cPicurl;
    }

    public void setcPicurl(String cPicurl) {
        this.cPicurl = cPicurl;
    }

    public int getSkuSellNum() {
        return skuSellNum;
    }

    public void setSkuSellNum(int skuSellNum) {
        this.skuSellNum = skuSellNum;
    }
}
