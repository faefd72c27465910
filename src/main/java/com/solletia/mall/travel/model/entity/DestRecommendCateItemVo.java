/*
 * Groups destination recommendations under one title and makes the group parcelable. The title is
 * written first and the list second, and the Parcel constructor reads them back in that order. The
 * list's elements are rebuilt through RecommendDesItemVo.CREATOR, so that type's own write and
 * read order governs the nested data.
 */
package com.solletia.mall.travel.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.Data;

/**
 * 一级标题的列表
 */
@Data
public class DestRecommendCateItemVo implements Parcelable {
    /**
     * title : 五星级首选
     */

    private String title;
    private ArrayList<RecommendDesItemVo> recommend_dest;

    protected DestRecommendCateItemVo(Parcel in) {
        title = in.readString();
        recommend_dest = in.createTypedArrayList(RecommendDesItemVo.CREATOR);
    }

    public static final Creator<DestRecommendCateItemVo> CREATOR = new Creator<DestRecommendCateItemVo>() {
        @Override
        public DestRecommendCateItemVo createFromParcel(Parcel in) {
            return new DestRecommendCateItemVo(in);
        }

        @Override
        public DestRecommendCateItemVo[] newArray(int size) {
            return new DestRecommendCateItemVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        // writeTypedList accepts a null list, and createTypedArrayList reads it back as null.
        parcel.writeTypedList(this.recommend_dest);
    }


}
