package com.solletia.mine.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * address_id int    地址标识
 * uid    int    用户标识
 * province    string    省份
 * city    string    城市
 * district    string    地区
 * province_id    int    省份ID
 * city_id    int    城市ID
 * district_id    int    地区ID
 * consignee    string    收件人
 * mobile    string    收件电话
 * address    string    收件地址
 * zipcode    string    邮编
 * status    int    默认地址，0否1是
 */
@Data
@EqualsAndHashCode
public class ShippingAddressVo implements Serializable {
    private long address_id;
    private long uid;
    private String province;
    private String city;
    private String district;
    /**
     * Gson reads either provinceId or province_id but always writes provinceId. The city and
     * district ids below follow the same rule, while fields without the annotation use their own
     * names as keys.
     */
    @SerializedName(value = "provinceId", alternate = "province_id")
    private long provinceId;
    @SerializedName(value = "cityId", alternate = "city_id")
    private long cityId;
    @SerializedName(value = "districtId", alternate = "district_id")
    private long districtId;
    private String consignee;
    private String mobile;
    private String address;
    private String zipcode;
    private int status;
}
