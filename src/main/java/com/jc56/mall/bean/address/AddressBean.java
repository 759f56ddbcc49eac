/*
 * Holds one delivery address (receiver, phone, province, city, district, place and a default flag)
 * that can travel between screens as a Parcelable and is also Serializable through BaseBean.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel is read back in the order it was written.
 */
package com.jc56.mall.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.jc56.mall.bean.BaseBean;

/**
 * 收货地址实体
 */
public class AddressBean extends BaseBean implements Parcelable {
    private String addressId;
    private String reciverName;
    private String handphone;
    private String province;
    private String city;
    private String district;
    private String place;
    private boolean isDefault;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getReciverName() {
        return reciverName;
    }

    public void setReciverName(String reciverName) {
        this.reciverName = reciverName;
    }

    public String getHandphone() {
        return handphone;
    }

    public void setHandphone(String handphone) {
        this.handphone = handphone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public int describeContents() {
        // 0 declares that the fields hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressId);
        dest.writeString(this.reciverName);
        dest.writeString(this.handphone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.place);
        // The flag goes as one byte, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
    }

    /**
     * Builds an empty bean to be filled through setters, beside the Parcel constructor.
     */
    public AddressBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, seven strings then the flag byte, so a new
     * field must go in at the same place in both.
     */
    protected AddressBean(Parcel in) {
        this.addressId = in.readString();
        this.reciverName = in.readString();
        this.handphone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.place = in.readString();
        this.isDefault = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild AddressBean objects and arrays from a
     * Parcel.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
