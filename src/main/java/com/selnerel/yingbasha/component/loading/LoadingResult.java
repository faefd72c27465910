package com.selnerel.yingbasha.component.loading;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class LoadingResult extends BaseResult implements Serializable {

    public static class Data implements Serializable {

        public static class LeadBean implements Serializable {
        }
    }
}
