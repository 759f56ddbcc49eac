/*
 * Holds one shop's part of an order submission: its goods list, store name and id, price and
 * freight totals and a freight note. It implements Parcelable so it can pass through an Android
 * Parcel, writing the six fields in a fixed order that the Parcel constructor reads back in the
 * same order; fields inherited from BaseBean are not written.
 */
package com.jc56.mall.bean.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.jc56.mall.bean.BaseBean;

import java.util.List;

/**
 * 商家实体
 */
public class SubmitOrderBean extends BaseBean implements Parcelable {
    private List<SubmitOrderGoodsBean> mData;
    private String storeName;
    private String storeId;
    /**
     * Totals are stored as set, not computed from mData, so they can disagree with the goods list.
     */
    private float priceTotal;
    private float fareTotal;
    private String fareRemarks;

    public List<SubmitOrderGoodsBean> getData() {
        return mData;
    }

    public void setData(List<SubmitOrderGoodsBean> mData) {
        this.mData = mData;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public SubmitOrderBean setStoreId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    public float getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(float priceTotal) {
        this.priceTotal = priceTotal;
    }

    public float getFareTotal() {
        return fareTotal;
    }

    public void setFareTotal(float fareTotal) {
        this.fareTotal = fareTotal;
    }

    public String getFareRemarks() {
        return fareRemarks;
    }

    public SubmitOrderBean setFareRemarks(String fareRemarks) {
        this.fareRemarks = fareRemarks;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in SubmitOrderBean(Parcel); adding or
        // moving a field on one side only makes every later field read from the wrong position.
        dest.writeString(this.storeName);
        dest.writeString(this.storeId);
        dest.writeFloat(this.priceTotal);
        dest.writeFloat(this.fareTotal);
        dest.writeString(this.fareRemarks);
        dest.writeTypedList(this.mData);
    }

    public SubmitOrderBean() {
    }

    protected SubmitOrderBean(Parcel in) {
        this.storeName = in.readString();
        this.storeId = in.readString();
        this.priceTotal = in.readFloat();
        this.fareTotal = in.readFloat();
        this.fareRemarks = in.readString();
        // The goods list comes last and is rebuilt through SubmitOrderGoodsBean.CREATOR, matching
        // writeTypedList above.
        this.mData = in.createTypedArrayList(SubmitOrderGoodsBean.CREATOR);
    }

    public static final Creator<SubmitOrderBean> CREATOR = new Creator<SubmitOrderBean>() {
        @Override
        public SubmitOrderBean createFromParcel(Parcel source) {
            return new SubmitOrderBean(source);
        }

        @Override
        public SubmitOrderBean[] newArray(int size) {
            return new SubmitOrderBean[size];
        }
    };
}
