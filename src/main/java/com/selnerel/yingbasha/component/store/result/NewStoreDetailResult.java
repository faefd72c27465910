package com.selnerel.yingbasha.component.store.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class NewStoreDetailResult extends BaseResult implements Serializable {

    public static class DataBean implements Serializable {

        public static class StoreGiftBean implements Serializable {

            public static class ListBean implements Serializable {
            }
        }

        public static class CashBean implements Serializable {
        }

        public static class ShowTagsBean implements Serializable {
        }
    }
}
