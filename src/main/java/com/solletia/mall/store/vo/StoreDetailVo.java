package com.solletia.mall.store.vo;

import com.solletia.mall.common.vo.UnitPriceVo;

import java.util.List;

import lombok.Data;

public class StoreDetailVo extends UnitPriceVo{

    private String name;

    /**
     * These nested types are non-static inner classes, so creating one needs an enclosing
     * StoreDetailVo instance.
     */
    @Data
    public class DemandButton{
        private String name;
        private String link;
    }
    @Data
    public class LogoListVideo{
        private String imgUrl;
        private String jumpLink;
        private int type;
        private String videoUrl;
    }

    @Data
    public class AreaNameList{
        private String name;
        private Integer type;
        private List<AreaNameData> data;
        private String total;
    }

    /**
     * Extends UnitPriceVo, so each product entry carries the same unit-price fields as the store
     * detail.
     */
    @Data
    public class AreaNameData extends UnitPriceVo{
        private String productStandardCoverUrl;
        private String productId;
        private String productTitle;
        private String productCoverUrl;
        private String productSellPrice;
        private List<SearchVo.ProductProperty> productProperty;
        private String storeName;

    }
}
