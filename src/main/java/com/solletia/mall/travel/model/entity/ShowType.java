/*
 * Defines three display-kind strings; getIndex maps product to 1, store to 2 and album to 0.
 */
package com.solletia.mall.travel.model.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ShowType {

    String SHOW_TYPE_PRODUCT = "product"; // 商品
    String SHOW_TYPE_ALBUM = "album";     // 案例
    String SHOW_TYPE_STORE = "store";     // 商户

    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    default int getIndex(@ShowType.Type  String type) {
        switch (type) {
            case SHOW_TYPE_PRODUCT:
                return 1;
            case SHOW_TYPE_STORE:
                return 2;
            case SHOW_TYPE_ALBUM:
                return 0;
        }
        // Unknown strings fall through to 0, the same as album; a null type throws
        // NullPointerException.
        return 0;
    }
}
