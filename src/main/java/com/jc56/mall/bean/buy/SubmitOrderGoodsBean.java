/*
 * Holds one line of an order being submitted: cart entry, SKU, shop, name, picture, sale
 * attributes, quantity, unit price and fare. It travels between screens as a Parcelable. Fields go
 * into the Parcel as ints, strings and floats in declaration order, and the Parcel constructor
 * reads them back in that same order.
 */
package com.jc56.mall.bean.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.jc56.mall.bean.BaseBean;

/**
 * 提交订单的商品实体
 */
public class SubmitOrderGoodsBean extends BaseBean implements Parcelable {
    private int cartId;
    private int skuId;
    private String shopId;
    private String skuName;
    private String skuPicUrl;
    private String info;//销售属性
    private int number;
    /**
     * price and fare are floats, so they hold binary approximations; for example 0.1f is not
     * exactly one tenth.
     */
    private float price;
    private float fare;

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuPicUrl() {
        return skuPicUrl;
    }

    public void setSkuPicUrl(String skuPicUrl) {
        this.skuPicUrl = skuPicUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getFare() {
        return fare;
    }

    public void setFare(float fare) {
        this.fare = fare;
    }

    @Override
    public int describeContents() {
        // 0 declares that the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each field in declaration order. The Parcel constructor must read the same types
        // in the same order, or every field after a mismatch is misread.
        dest.writeInt(this.cartId);
        dest.writeInt(this.skuId);
        dest.writeString(this.shopId);
        dest.writeString(this.skuName);
        dest.writeString(this.skuPicUrl);
        dest.writeString(this.info);
        dest.writeInt(this.number);
        dest.writeFloat(this.price);
        dest.writeFloat(this.fare);
    }

    /**
     * Empty bean to fill through setters.
     */
    public SubmitOrderGoodsBean() {
    }

    /**
     * Mirror of writeToParcel: two ints, four strings, an int, then two floats.
     */
    protected SubmitOrderGoodsBean(Parcel in) {
        this.cartId = in.readInt();
        this.skuId = in.readInt();
        this.shopId = in.readString();
        this.skuName = in.readString();
        this.skuPicUrl = in.readString();
        this.info = in.readString();
        this.number = in.readInt();
        this.price = in.readFloat();
        this.fare = in.readFloat();
    }

    /**
     * Android finds this static field by name to rebuild beans and arrays from a Parcel.
     */
    public static final Creator<SubmitOrderGoodsBean> CREATOR = new Creator<SubmitOrderGoodsBean>() {
        @Override
        public SubmitOrderGoodsBean createFromParcel(Parcel source) {
            return new SubmitOrderGoodsBean(source);
        }

        @Override
        public SubmitOrderGoodsBean[] newArray(int size) {
            return new SubmitOrderGoodsBean[size];
        }
    };
}
