/*
 * Holds a page of inventory items, a total count plus the listed entries, with Lombok generating
 * the accessors.
 */
package com.solletia.mine.model;

import java.util.List;

import lombok.Data;

//库存商品数据
@Data
public class InventoryVo {


    /**
     * total : 254898
     * list : [{}]
     */

    private int total;
    private List<InventoryList> list;
    /**
     * This is a non-static inner class, so each entry needs an enclosing InventoryVo instance to
     * be created.
     */
    @Data
    public class InventoryList{

        /**
         * inventory_id : 12
         * title : 60天体系内训营
         * subtitle : 产品二级标题
         * face_id : 坑位id，如果是联合优惠为空
         * link : skipLink://store?faceId=1&storeId=1
         */

        private long inventory_id;
        private String title;
        private String subtitle;
        private String face_id;
        private String img_url;
        private String link;

    }

}
