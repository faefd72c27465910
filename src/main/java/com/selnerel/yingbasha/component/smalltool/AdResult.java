package com.selnerel.yingbasha.component.smalltool;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class AdResult extends BaseResult implements Serializable {

    public static class Data implements Serializable {

        public static class AdBean implements Serializable {
        }
    }
}
