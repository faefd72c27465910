/*
 * Holds one branch store's name, address, coordinates, distance text and nearest flag, and moves
 * it between Android components either by Java serialization or through a Parcel. writeToParcel
 * and the Parcel constructor must handle the six fields in the same order and with the same types,
 * or values shift into the wrong fields when read back.
 */
package com.solletia.mall.store.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

/**
 * 门店（分店）地址信息，经纬度为乘以1e6后的整数
 */
@Data
public class ShopListInfo implements Serializable, Parcelable {

    private String name;
    private String address;
    private long latitude;
    private long longitude;
    /** 距离，如 "1.5km" */
    private String addressDistance;
    /** 是否离用户最近 */
    private boolean mNearby;

    public ShopListInfo() {
    }

    protected ShopListInfo(Parcel in) {
        name = in.readString();
        address = in.readString();
        latitude = in.readLong();
        longitude = in.readLong();
        addressDistance = in.readString();
        // The flag travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        mNearby = in.readByte() != 0;
    }

    public static final Creator<ShopListInfo> CREATOR = new Creator<ShopListInfo>() {
        @Override
        public ShopListInfo createFromParcel(Parcel in) {
            return new ShopListInfo(in);
        }

        @Override
        public ShopListInfo[] newArray(int size) {
            return new ShopListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeLong(latitude);
        parcel.writeLong(longitude);
        parcel.writeString(addressDistance);
        parcel.writeByte((byte) (mNearby ? 1 : 0));
    }
}
