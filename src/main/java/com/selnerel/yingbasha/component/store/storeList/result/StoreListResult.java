package com.selnerel.yingbasha.component.store.storeList.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class StoreListResult extends BaseResult implements Serializable {

    public static class Data implements Serializable {

        public static class FilterBean implements Serializable {

            public static class DataBean implements Serializable {
            }
        }

        public static class DataBean implements Serializable {
        }
    }
}
