/*
 * Holds the app-install response; the presenter stores its client id.
 */
package com.solletia.home.model.entity;

import lombok.Data;

@Data
public class AppInstallVo {

    private String client_id;
    private String about_us;

}
