/*
 * Lombok-generated data holder for the expo setting response: a wap URL plus a nested Setting with
 * login and parameter flags.
 */
package com.solletia.webview.vo;

import lombok.Data;

@Data
public class ExpoVo {

    private String wap_url;
    private Setting setting;

    @Data
    public class Setting {

        private boolean need_login;
        private boolean need_params;


    }
}
