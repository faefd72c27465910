/*
 * Holds one entry of a destination list, with its id, name, image and price, and makes it
 * parcelable. writeToParcel writes the long id and then three strings. The Parcel constructor
 * reads them in the same order, and both must keep that order when a field is added.
 */
package com.solletia.mall.travel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 目的地列表项
 */
@Data
public class DestinationListItemVo implements Parcelable {
    /**
     * dest_id : 19124
     * dest_name : 马尔代夫
     * price : 118500
     */

    private long dest_id;
    private String dest_name;
    private String img_url;
    /**
     * Price is kept as a string, like the sample value 118500 above, so any arithmetic on it needs
     * parsing first.
     */
    private String price;

    protected DestinationListItemVo(Parcel in) {
        dest_id = in.readLong();
        dest_name = in.readString();
        img_url = in.readString();
        price = in.readString();
    }

    public static final Creator<DestinationListItemVo> CREATOR = new Creator<DestinationListItemVo>() {
        @Override
        public DestinationListItemVo createFromParcel(Parcel in) {
            return new DestinationListItemVo(in);
        }

        @Override
        public DestinationListItemVo[] newArray(int size) {
            return new DestinationListItemVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.dest_id);
        parcel.writeString(this.dest_name);
        parcel.writeString(this.img_url);
        parcel.writeString(this.price);
    }

}
