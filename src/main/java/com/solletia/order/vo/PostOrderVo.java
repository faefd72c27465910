/*
 * Holds the input for placing an order. The top level carries the recipient's name, phone and
 * address parts, and a list of per-store entries. Each store entry holds a map from Long keys to
 * SKU quantity records. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.solletia.order.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import lombok.Data;

/**
 * @Description: 下单传参的vo类
 */
@Data
public class PostOrderVo implements Serializable {
    private String carts;
    private String infoAddrCity;
    private String infoAddrDistrict;
    private String infoAddrPost;
    private String infoAddrProvince;
    private String infoAddrSysAreaCode;
    private String infoAddrText;
    private String infoName;
    private String infoTelephone;
    private List<OrderStoreSaveVO> orderStoreSaveVOs;
    private boolean preview;
    private String requestId;
    private long targetUid;

    @Data
    public static class OrderStoreSaveVO implements Serializable {
        private boolean autoUseCoupon;
        private long industryCateId;
        private String mark;
        /**
         * The field is declared as HashMap rather than Map, so setters and deserializers must
         * supply that concrete class.
         */
        private HashMap<Long, SkuInfo> orderProductSaveVOs;
        private int orderStoreType;
        private long platformUserCouponId;
        private long storeId;
        private long storeUserCouponId;
        private boolean useCash;
        private boolean useSubside;
    }

    @Data
    public static class SkuInfo implements Serializable {
        private long skuId;
        private int skuQty;
        private long productDepositId;
    }
}
