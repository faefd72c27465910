/*
 * Holds one recommended destination and the products recommended for it, and makes it parcelable.
 * writeToParcel writes the long id, four strings and then the product list, and the Parcel
 * constructor reads them back in that order. The products are rebuilt through
 * DesCommendProductVo.CREATOR, while DestRecommendCateItemVo uses this class's own CREATOR to
 * rebuild its list.
 */
package com.solletia.mall.travel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class RecommendDesItemVo implements Parcelable {
    /**
     * dest_id : 19124
     * dest_name : 马尔代夫
     * price : 118500
     * rec_scenic : 金银岛;DOUBLE FAMILY;丽莎岛;阿坦岛;马尔代夫;
     */

    private long dest_id;
    private String dest_name;
    private String img_url;
    private String price;
    /**
     * Holds several scenic names in one string, each ending in a semicolon, as in the sample
     * above.
     */
    private String rec_scenic;
    private List<DesCommendProductVo> product;

    protected RecommendDesItemVo(Parcel in) {
        dest_id = in.readLong();
        dest_name = in.readString();
        img_url = in.readString();
        price = in.readString();
        rec_scenic = in.readString();
        product = in.createTypedArrayList(DesCommendProductVo.CREATOR);
    }

    public static final Creator<RecommendDesItemVo> CREATOR = new Creator<RecommendDesItemVo>() {
        @Override
        public RecommendDesItemVo createFromParcel(Parcel in) {
            return new RecommendDesItemVo(in);
        }

        @Override
        public RecommendDesItemVo[] newArray(int size) {
            return new RecommendDesItemVo[size];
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
        parcel.writeString(this.rec_scenic);
        parcel.writeTypedList(this.product);
    }

}
