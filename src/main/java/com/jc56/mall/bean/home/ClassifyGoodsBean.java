/*
 * Holds one goods entry from a list fetched by second-level category: brand, picture address, sale
 * price, category id, name, sold count and stock. Each value sits in a private field with a plain
 * getter and setter that store and return it unchanged, with no checks.
 */
package com.jc56.mall.bean.home;

/**
 * Describe ${根据商品二级分类cId获取商品列表的商品javabean}
 */

public class ClassifyGoodsBean {
    private String brand;//商品品牌
    private String picUrl;//商品图片地址
    /**
     * The price is a float, so amounts such as 0.1 are held only approximately, and sums of many
     * prices can drift in the last digits.
     */
    private float salePrice;//商品售价

    private int skuCId;//商品二级分类ID
    private String skuCname;//商品名称
    private int skuSellNum;//已售数量


    private int stock;//商品库存数量

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public int getSkuCId() {
        return skuCId;
    }

    public void setSkuCId(int skuCId) {
        this.skuCId = skuCId;
    }

    public String getSkuCname() {
        return skuCname;
    }

    public void setSkuCname(String skuCname) {
        this.skuCname = skuCname;
    }

    public int getSkuSellNum() {
        return skuSellNum;
    }

    public void setSkuSellNum(int skuSellNum) {
        this.skuSellNum = skuSellNum;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
