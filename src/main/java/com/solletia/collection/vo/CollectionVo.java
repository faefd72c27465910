/*
 * Carries one collected item: shared title, description, logo and flag, plus one nested holder per
 * item kind, with Lombok generating accessors, equals, hashCode and toString.
 */
package com.solletia.collection.vo;

import lombok.Data;

@Data
public class CollectionVo {
    private String title;
    private String desc;
    private String logo;
    private boolean tag;

    /**
     * Nothing here ties a filled holder to a CollectionType code, so any or none may be set.
     */
    private GoodsInfoVo productDto;

    private StoreVo storeDto;

    private AlbumVo albumDto;

    private ActivityVo activityDto;

    private StrategyVo articleDto;

    @Data
    public static class GoodsInfoVo{
        /**
         * 价格
         */
        private String price;
        /**
         * Price is a String, so no numeric formatting or checking happens here.
         */
        private long productId;
        private String storeName;
    }

    @Data
    public static class StoreVo{
        private long storeId;
    }

    @Data
    public static class AlbumVo{
        private long albumId;
        private String storeName;
    }

    @Data
    public static class ActivityVo{
        private long activityId;
        /**
         * Times are plain strings with no format checked here.
         */
        private String activityStartTime;
        private String activityEndTime;
        private String activityType;
        private String url;
    }

    @Data
    public static class StrategyVo{
        private long articleId;
        private String viewsNum;
    }
}
