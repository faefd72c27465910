/*
 * Holds the order-choice response: the list of items plus upload_link and a total kept as a
 * string. Lombok's @Data supplies getters, setters, equals, hashCode and toString for every class
 * here.
 */
package com.solletia.order.orderlist;

import java.util.List;

import lombok.Data;

@Data
public class OrderChoiceResult {
    private List<ItemResult> lists;
    private String upload_link;
    private String total;


    /**
     * Nested classes are static, so they can be created without an outer instance.
     */
    public static @Data
    class ItemResult {
        private String create_time;
        private String order_id;
        private String store_id;
        private String product_id;
        private String cate_id;
        private String link;
        private User user;
        private Store store;
        private Product product;
    }

    public static @Data
    class User {
        private String uid;
        private String name;
        private String face_id;
    }

    public static @Data
    class Store {
        private String store_id;
        private String store_name;
        private String pic;
    }

    public static @Data
    class Product {
        private String product_id;
        private String product_name;
        private String pic;
    }
}
