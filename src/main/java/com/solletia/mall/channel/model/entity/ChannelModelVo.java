/*
 * Holds one category section: section-level text fields plus a list of entries, each of which also
 * exposes its image, link and position id under the IRecommend getter names. Lombok generates
 * setters, equals, hashCode and toString, and the hand-written getters take the place of Lombok's
 * own.
 */
package com.solletia.mall.channel.model.entity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 分类返回的vo
 */
@Data
@EqualsAndHashCode()
@ToString()
public class ChannelModelVo {
    /**
     * All six fields are strings, so any count such as datatotal must be parsed by the caller, and
     * an unset field reads null.
     */
    private String title, type, datatotal, firstsg, secondsg, thrsg;
    private List<ModelVo> list;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDatatotal() {
        return datatotal;
    }

    public String getFirstsg() {
        return firstsg;
    }

    public String getSecondsg() {
        return secondsg;
    }

    public String getThrsg() {
        return thrsg;
    }

    public List<ModelVo> getList() {
        return list;
    }

    /**
     * ModelVo is a non-static inner class, so each instance can only be created through an
     * enclosing ChannelModelVo instance.
     */
    @Data
    @EqualsAndHashCode()
    @ToString()
    public class ModelVo implements IRecommend {
        private String title, desc, link, imgUrl, storeid, iszhjj, coupon, position_id;

        @Override
        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLink() {
            return link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getIszhjj() {
            return iszhjj;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getPosition_id() {
            return position_id;
        }

        /**
         * getImageUrl, getCiwLink and getPositionId return imgUrl, link and position_id, so each
         * field is reachable under two getter names.
         */
        @Override
        public String getImageUrl() {
            return imgUrl;
        }

        @Override
        public String getCiwLink() {
            return link;
        }

        @Override
        public String getPositionId() {
            return position_id;
        }
    }
}
