package com.obrirex.hunbasha.http;

import java.io.Serializable;

/**
 * 接口返回的基本结构：{"err": "hapn.ok", "msg": "", "_time": "1500000000", "data": ...}，子类加上 data。
 * err 为 "hapn.ok" 表示成功，其它为错误码（如 "hapn.u_login" 未登录）。
 */
public class BaseResult implements Serializable {
    private String err;
    // 服务器时间（秒）
    private String _time;

    public String getErr() {
        return err;
    }

    public String get_time() {
        return _time;
    }
}
