/*
 * Integer codes 1 to 5 naming which kind of item a collection entry holds.
 */
package com.solletia.collection.vo;

public interface CollectionType {

    //type类型：1-店铺，2-商品，3-套系，4-攻略，5-会场
    int COLLECTION_TYPE_STORE = 1;
    int COLLECTION_TYPE_GOODS = 2;
    int COLLECTION_TYPE_ALBUM = 3;
    int COLLECTION_TYPE_STRATEGY = 4;
    int COLLECTION_TYPE_ACTIVITY = 5;

}
