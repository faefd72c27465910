/*
 * Serializable record of one comment: an author User with face_id and uname, plus score, type,
 * order time, content, a list of ImgItem images and a remark_url, all read-only. Only ImgItem is
 * also Parcelable, so image lists can go into an Intent or Bundle as parcels.
 */
package com.selnerel.yingbasha.component.comment.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 点评项
 */
public class CommentItemVo implements Serializable {
    private User user;
    private String score;
    private String type;
    private String order_time;
    private String content;
    private List<ImgItem> img_url;
    private String remark_url;

    public User getUser() {
        return user;
    }

    public String getScore() {
        return score;
    }

    public String getType() {
        return type;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getContent() {
        return content;
    }

    public List<ImgItem> getImg_url() {
        return img_url;
    }

    public String getRemark_url() {
        return remark_url;
    }

    public static class ImgItem implements Parcelable, Serializable {
        private String origin;
        private String small;

        public String getOrigin() {
            return origin;
        }

        public String getSmall() {
            return small;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Writes origin and then small; createFromParcel must read them back in the same order, or
         * the two values swap.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(origin);
            dest.writeString(small);
        }

        /**
         * Android finds this static CREATOR field by name when rebuilding ImgItem from a Parcel.
         * It uses the default constructor and then sets both fields directly.
         */
        public static final Creator<ImgItem> CREATOR = new Creator<ImgItem>() {
            @Override
            public ImgItem createFromParcel(Parcel source) {
                ImgItem item = new ImgItem();
                item.origin = source.readString();
                item.small = source.readString();
                return item;
            }

            @Override
            public ImgItem[] newArray(int size) {
                return new ImgItem[size];
            }
        };
    }

    public static class User implements Serializable {
        private String face_id;
        private String uname;

        public String getFace_id() {
            return face_id;
        }

        public String getUname() {
            return uname;
        }
    }
}
