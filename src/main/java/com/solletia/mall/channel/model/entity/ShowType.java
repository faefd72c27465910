/*
 * Three show-type strings, a source-only annotation that restricts String parameters to them, and
 * a default method that maps each type to an index.
 */
package com.solletia.mall.channel.model.entity;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ShowType {

    String SHOW_TYPE_STORE = "store";
    String SHOW_TYPE_PRODUCT = "product";
    String SHOW_TYPE_ALBUM = "album";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {SHOW_TYPE_STORE, SHOW_TYPE_PRODUCT, SHOW_TYPE_ALBUM})
    @interface Type{

    }

    /**
     * Product maps to 1, store to 2 and album to 0. Any other string also falls through to 0, and
     * a null type throws NullPointerException from the string switch.
     */
    default int getIndex(@ShowType.Type String type) {
        switch (type) {
            case SHOW_TYPE_PRODUCT:
                return 1;
            case SHOW_TYPE_STORE:
                return 2;
            case SHOW_TYPE_ALBUM:
                return 0;
        }

        return 0;
    }
}
