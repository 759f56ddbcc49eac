/*
 * Describes one goods line in the shopping cart: ids, name, quantity, picture, price, sale
 * properties, status, transport fee, owner name, a selection flag and the quantity bounds. Every
 * field is a plain value read and written through accessors without checks. Nothing here keeps
 * number between minInteger and stock, so that range has to be enforced wherever number is
 * changed.
 */
package com.jc56.mall.bean.shopCart;

/**
 * Describe ${购物车中的商品javabean}
 */

public class CartGoodsBean {
    private int cartId;
    private int cid;
    private String commskuName;
    /**
     * Quantity of this line in the cart; the setter accepts any int, including zero or negative
     * values.
     */
    private int number;
    private String picurl;
    /**
     * A float price, so a total built from saleprice times number carries float rounding; for
     * example, 3 times 0.1f is not exactly 0.3.
     */
    private float saleprice;
    private String properties;//销售属性
    private int skuid;
    private String skustatus;//商品状态
    /**
     * An int, so a fee with a fractional part cannot be held here.
     */
    private int transFee;
    private String userName;
    /**
     * Selection state for this line; it is false until setCheck is called.
     */
    private boolean isCheck;
    private int stock;//可以添加的最大数量
    private int minInteger;//可以消减的最小值

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCommskuName() {
        return commskuName;
    }

    public void setCommskuName(String commskuName) {
        this.commskuName = commskuName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public float getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(float saleprice) {
        this.saleprice = saleprice;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public int getSkuid() {
        return skuid;
    }

    public void setSkuid(int skuid) {
        this.skuid = skuid;
    }

    public String getSkustatus() {
        return skustatus;
    }

    public void setSkustatus(String skustatus) {
        this.skustatus = skustatus;
    }

    public int getTransFee() {
        return transFee;
    }

    public void setTransFee(int transFee) {
        this.transFee = transFee;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Assigns the field directly; the parameter is named check, so no this qualifier is needed to
     * reach isCheck.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getMinInteger() {
        return minInteger;
    }

    public void setMinInteger(int minInteger) {
        this.minInteger = minInteger;
    }
}
