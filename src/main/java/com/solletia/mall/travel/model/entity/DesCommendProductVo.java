/*
 * Holds one recommended product so it can be passed between Android components in a Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: six
 * strings, then the int name_lines, then hasVideo. CREATOR turns a parcel back into an instance,
 * and RecommendDesItemVo uses it to rebuild its product list.
 */
package com.solletia.mall.travel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 推荐商品
 */
@Data
public class DesCommendProductVo implements Parcelable {
    private String product_id;
    private String product_name;
    private String img_url;
    private String store_id;
    private String store_name;
    private String price;
    private int name_lines;
    private String hasVideo;

    public static final Creator<DesCommendProductVo> CREATOR = new Creator<DesCommendProductVo>() {
        @Override
        public DesCommendProductVo createFromParcel(Parcel in) {
            return new DesCommendProductVo(in);
        }

        @Override
        public DesCommendProductVo[] newArray(int size) {
            return new DesCommendProductVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.product_id);
        parcel.writeString(this.product_name);
        parcel.writeString(this.img_url);
        parcel.writeString(this.store_id);
        parcel.writeString(this.store_name);
        parcel.writeString(this.price);
        // The int sits between price and hasVideo, so the constructor must read it at the same
        // position or every later value shifts.
        parcel.writeInt(this.name_lines);
        parcel.writeString(this.hasVideo);
    }

    protected DesCommendProductVo(Parcel in) {
        this.product_id = in.readString();
        this.product_name = in.readString();
        this.img_url = in.readString();
        this.store_id = in.readString();
        this.store_name = in.readString();
        this.price = in.readString();
        this.name_lines = in.readInt();
        this.hasVideo = in.readString();
    }
}
