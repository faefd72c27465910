/*
 * Lombok data holder wrapping the user info returned by a login.
 */
package com.solletia.login.vo;

import com.solletia.componentservice.userinfo.UserInfoVo;

import lombok.Data;

@Data
public class LoginResult {
    private UserInfoVo user;
}
