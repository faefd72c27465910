/*
 * Value object holding a single forced-login flag, with Lombok-generated accessors.
 */
package com.solletia.tracker.vo;

import lombok.Data;

@Data
public class ForcedLoginVo {
    /**
     * 是否强制登录
     */
    private boolean forced_login;

}
