/*
 * Holds string constants: a log tag and three keys for location, title and address values.
 */
package com.solletia.mall.utils;

public class Constant {
    public static final String TAG = "<<<";
    public static final String LAT_LNG = "latlng";
    public static final String TITLE = "title";
    public static final String ADDRESS = "address";
}
