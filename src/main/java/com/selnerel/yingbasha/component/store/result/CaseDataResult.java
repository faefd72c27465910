/*
 * Hosts the Case item type that NewStoreDetailResult.ExampleBean lists; CaseDataResult declares no
 * fields of its own.
 */
package com.selnerel.yingbasha.component.store.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class CaseDataResult extends BaseResult implements Serializable {

    /**
     * One case entry made of image URL, title and link strings, read through getters only.
     */
    public static class Case implements Serializable {
        private String img_url;
        private String item_title;
        private String link;

        public String getImg_url() {
            return img_url;
        }

        public String getItem_title() {
            return item_title;
        }

        public String getLink() {
            return link;
        }
    }
}
