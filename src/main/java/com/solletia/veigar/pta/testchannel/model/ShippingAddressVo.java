/*
 * Carries one shipping address with Lombok-generated accessors and is Serializable so it can be
 * passed as a whole.
 */
package com.solletia.veigar.pta.testchannel.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * 收货地址信息
 *
 */
@Data
public class ShippingAddressVo implements Serializable {
    private long address_id;//收件地址ID
    private long uid;//用户ID
    private String province;//省份
    private String city;//城市
    private String district;//区域
    /**
     * Gson reads each of the three region IDs from either its camelCase or its snake_case key.
     * Other fields match only their own names.
     */
    @SerializedName(value = "provinceId", alternate = "province_id")
    private long provinceId;//省ID
    @SerializedName(value = "cityId", alternate = "city_id")
    private long cityId;//市id
    @SerializedName(value = "districtId", alternate = "district_id")
    private long districtId;//区id
    private String consignee;//收件人
    private String mobile;//收件电话
    private String address;//详细地址
    private String zipcode;//邮政编码
    private int status;//状态

    /**
     * Wrapper whose only field, addr, holds the address.
     */
    @Data
    public static class ShippingAddressResult {
        private ShippingAddressVo addr;
    }

}
