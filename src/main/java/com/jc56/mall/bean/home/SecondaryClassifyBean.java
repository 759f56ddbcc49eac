/*
 * Carries one second-level goods category (id, name, picture) and lets it travel in an Intent or
 * Bundle through Android's Parcelable: writeToParcel writes the fields, and CREATOR rebuilds an
 * object through the Parcel constructor.
 */
package com.jc56.mall.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.jc56.mall.bean.BaseBean;

/**
 * 商品二级分类实体
 */
public class SecondaryClassifyBean extends BaseBean implements Parcelable {
    private int sId;//二级分类ID
    private String sName;//二级分类名称
    private String sPic;//二级分类图片

    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsPic() {
        return sPic;
    }

    public void setsPic(String sPic) {
        this.sPic = sPic;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in the order id, name, picture; the Parcel constructor reads them in this
        // same order, so changing one side without the other puts values in the wrong fields.
        dest.writeInt(this.sId);
        dest.writeString(this.sName);
        dest.writeString(this.sPic);
    }

    public SecondaryClassifyBean() {
    }

    protected SecondaryClassifyBean(Parcel in) {
        this.sId = in.readInt();
        this.sName = in.readString();
        this.sPic = in.readString();
    }

    /**
     * Android finds this static field by its name when it unparcels the class; newArray serves
     * parcelled arrays of it.
     */
    public static final Creator<SecondaryClassifyBean> CREATOR = new Creator<SecondaryClassifyBean>() {
        @Override
        public SecondaryClassifyBean createFromParcel(Parcel source) {
            return new SecondaryClassifyBean(source);
        }

        @Override
        public SecondaryClassifyBean[] newArray(int size) {
            return new SecondaryClassifyBean[size];
        }
    };
}
