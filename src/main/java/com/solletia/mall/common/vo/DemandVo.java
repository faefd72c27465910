/*
 * Response model for the bottom consult button: one demand object holding several named lists of
 * name/link entries, with accessors, equals, hashCode and toString generated by Lombok's @Data.
 * IndexBean and TeHui implement Parcelable, so they can be put into Intents and Bundles; Daodian
 * and TanDian do not.
 */
package com.solletia.mall.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * 底部咨询按钮数据（mall/demand/get-index-demand-button）
 */
@Data
public class DemandVo {

    private DemandBean demand;

    @Data
    public static class DemandBean {
        /** 底部按钮，最多两个 */
        private List<IndexBean> index;
        /** 到店礼 */
        private List<Daodian> daodian_one;
        /** 区域特惠 */
        private List<TeHui> tehui_one;
        /** 门店活动 */
        private List<IndexBean> activity_one;
        /** 橙单 */
        private List<IndexBean> chengdan_one;
        /** 探店活动 */
        private List<TanDian> tandian_one;

        @Data
        public static class IndexBean implements Parcelable {
            private String name;
            private String link;

            /**
             * Declaring the Parcel constructor removes Java's default one, so a no-arg constructor
             * is declared explicitly for creating empty instances.
             */
            public IndexBean() {
            }

            /**
             * Reads name, then link, in the same order writeToParcel writes them; changing one
             * order without the other would swap the two values.
             */
            protected IndexBean(Parcel in) {
                name = in.readString();
                link = in.readString();
            }

            public static final Creator<IndexBean> CREATOR = new Creator<IndexBean>() {
                @Override
                public IndexBean createFromParcel(Parcel in) {
                    return new IndexBean(in);
                }

                @Override
                public IndexBean[] newArray(int size) {
                    return new IndexBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means the parcelled contents hold no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(name);
                parcel.writeString(link);
            }
        }
    }

    @Data
    public static class Daodian {
        private String name;
        private String link;
    }

    @Data
    public static class TeHui implements Parcelable {
        private String name;
        private String link;

        public TeHui() {
        }

        /**
         * Reads in the order writeToParcel writes: name, then link.
         */
        protected TeHui(Parcel in) {
            name = in.readString();
            link = in.readString();
        }

        public static final Creator<TeHui> CREATOR = new Creator<TeHui>() {
            @Override
            public TeHui createFromParcel(Parcel in) {
                return new TeHui(in);
            }

            @Override
            public TeHui[] newArray(int size) {
                return new TeHui[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(link);
        }
    }

    @Data
    public static class TanDian {
        private String name;
        private String link;
    }
}
