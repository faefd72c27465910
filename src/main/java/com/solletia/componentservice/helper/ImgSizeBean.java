/*
 * Holds image size specification strings, one field per named list or page, read only through
 * getters. The class defines no setters or constructor, so the code here never assigns these
 * fields, and each getter returns null unless the value is set from outside these methods.
 */
package com.solletia.componentservice.helper;

/**
 * 图片规格bean
 */
public class ImgSizeBean {

    private String store_mantle;
    private String store_album_list;
    private String product_list;
    private String case_list;
    private String system_list;
    private String product_mantle;
    private String product_recommen_list;
    private String album_list;
    private String product_search;
    private String coupon_product_list;
    private String industry_id;
    private String store_list;
    private String trip_base;

    /**
     * Each getter returns the stored string as is, with no parsing or default, so callers must
     * handle null.
     */
    public String getStore_mantle() {
        return store_mantle;
    }

    public String getStore_album_list() {
        return store_album_list;
    }

    public String getProduct_list() {
        return product_list;
    }

    public String getCase_list() {
        return case_list;
    }

    public String getSystem_list() {
        return system_list;
    }

    public String getProduct_mantle() {
        return product_mantle;
    }

    public String getProduct_recommen_list() {
        return product_recommen_list;
    }

    public String getAlbum_list() {
        return album_list;
    }

    public String getProduct_search() {
        return product_search;
    }

    public String getCoupon_product_list() {
        return coupon_product_list;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getStore_list() {
        return store_list;
    }

    public String getTrip_base() {
        return trip_base;
    }
}
