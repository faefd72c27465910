package com.selnerel.yingbasha.component.store.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class CaseDataResult extends BaseResult implements Serializable {

    public static class Case implements Serializable {
    }
}
