/*
 * Serializable city record holding six string fields behind getters; the class declares no setters
 * or constructor, so nothing in it assigns them and they start as null.
 */
package com.obrirex.hunbasha.sharepreference;

import java.io.Serializable;

/**
 * 城市
 */
public class CityVo implements Serializable {
    private String city_id;
    private String name;
    private String sname;
    private String mark;
    private String host;
    private String logo;

    public String getCity_id() {
        return city_id;
    }

    public String getName() {
        return name;
    }

    public String getSname() {
        return sname;
    }

    public String getMark() {
        return mark;
    }

    public String getHost() {
        return host;
    }

    public String getLogo() {
        return logo;
    }
}
