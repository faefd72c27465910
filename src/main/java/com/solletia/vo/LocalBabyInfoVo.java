/*
 * Lombok @Data gives this locally stored baby record its getters, setters, equals, hashCode and
 * toString.
 */
package com.solletia.vo;

import lombok.Data;

/**
 * 宝宝信息本地存储对象
 */
@Data
public class LocalBabyInfoVo {
    private String name;
    private String age;
    private int gender;
    private long date;
    //宝宝个数：1：1个宝宝，2：2个宝宝，3：3个宝宝
    private int type;
}
