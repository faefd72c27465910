/*
 * Serializable record of a user's delivery address and contact numbers, with Lombok @Data
 * generating accessors, equals, hashCode and toString.
 */
package com.solletia.order.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserAddressVo implements Serializable {
    private long uid;
    private String consignee;
    private String district;
    private String address;
    private String zipcode;
    private String tel;
    private String mobile;
    private int status;
    private String province;
    private String city;
    private long address_id;
    private String district_id;
}
