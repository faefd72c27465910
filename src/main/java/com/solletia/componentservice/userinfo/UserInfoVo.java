/*
 * Holds the logged-in user's profile and token; the snake_case field names give snake_case Lombok
 * accessors such as getAccess_token.
 */
package com.solletia.componentservice.userinfo;

import lombok.Data;

/**
 * 登录用户信息（登录接口返回，本地以 JSON 保存）
 */
@Data
public class UserInfoVo {
    private long uid;
    private String uname;
    private String real_name;
    private String avatar;
    private String phone;
    private String address;
    private String city_id;
    private String ulevel;
    private String ulevel_name;
    private String access_token;
    /**
     * token 过期时间（秒）
     */
    private long token_expire_time;
    private boolean is_set_pwd;
    // 微信登录未绑定手机时带回的微信标识
    private String openid;
    private String unionid;

    /**
     * Written by hand; Lombok generates no accessor that already exists, so these are the names
     * callers use for this flag.
     */
    public boolean isIs_set_pwd() {
        return is_set_pwd;
    }

    public void setIs_set_pwd(boolean is_set_pwd) {
        this.is_set_pwd = is_set_pwd;
    }
}
