/*
 * Holds a section of comment entries as a plain nested data tree with no logic. The outer object
 * carries section and block labels and a list of entries. Each entry carries display, store and
 * location fields, plus two lists of smaller objects for review snippets and images. Lombok's
 * @Data adds setters, equals, hashCode and toString, and keeps the hand-written getters instead of
 * generating its own with the same names.
 */
package com.solletia.channel.ui.model.vo;

import java.util.List;

import lombok.Data;

/**
 * Callers fill the object through the generated setters after no-argument construction. Any field
 * not set stays null, 0 or 0.0.
 */
@Data
public class CommentChannelVo {
    public String getSectionName() {
        return sectionName;
    }

    public String getBlockEname() {
        return blockEname;
    }

    public String getBlockName() {
        return blockName;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<CommentChannelVo.CommentChannelListVo> getDataList() {
        return dataList;
    }

    private String sectionName;
    private String blockEname;
    private String blockName;
    private List<CommentChannelListVo> dataList;

    /**
     * One element of dataList. The generated equals and hashCode compare every field, including
     * both nested lists, so two entries are equal only when all values match.
     */
    @Data
    public static class CommentChannelListVo {
        public int getImgHeight() {
            return imgHeight;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public String getLink() {
            return link;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getTitle() {
            return title;
        }

        public String getTextColorKey() {
            return textColorKey;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCommentSummary() {
            return commentSummary;
        }

        public String getReviewDesc() {
            return reviewDesc;
        }

        public String getDetail() {
            return detail;
        }

        public String getTag() {
            return tag;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getLogo() {
            return logo;
        }

        public String getLevel() {
            return level;
        }

        public String getReviewNum() {
            return reviewNum;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getArea() {
            return area;
        }

        /**
         * Longitude and latitude are primitives, so an unset position reads as 0.0 rather than
         * null.
         */
        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public int getImgNum() {
            return imgNum;
        }

        public List<CommentListVo> getReviewList() {
            return reviewList;
        }

        public List<ImageListVo> getImgList() {
            return imgList;
        }

        private int imgHeight;
        private String imgUrl;
        private int imgWidth;
        private String link;
        private String positionId;
        private String title;
        private String textColorKey;
        private String commentId;
        private String commentSummary;
        private String reviewDesc;
        private String detail;
        private String tag;
        private String storeId;
        private String storeName;
        private String logo;
        private String level;
        private String reviewNum;
        private String address;
        private String distance;
        private String area;
        private double longitude;
        private double latitude;
        private int imgNum;


        /**
         * Both lists are null until a setter assigns them, so code walking an entry must check for
         * null before iterating.
         */
        private List<CommentListVo> reviewList;
        private List<ImageListVo> imgList;
    }


    @Data
    public static class CommentListVo {
        //评论id
        private String commentId;
        //图片url
        private String img;
        private int width;
        private int height;
        //部分评论
        private String detail;
    }

    @Data
    public static class ImageListVo {
        //图片url
        private String img;
        private int width;
        private int height;
    }
}
