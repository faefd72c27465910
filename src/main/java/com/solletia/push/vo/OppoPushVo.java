/*
 * Holds an OPPO auth token and its creation time as strings. Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.solletia.push.vo;

import lombok.Data;

/**
 * 描述：oppo auth信息
 */
@Data
public class OppoPushVo {
    private String auth_token;
    private String create_time;
}
