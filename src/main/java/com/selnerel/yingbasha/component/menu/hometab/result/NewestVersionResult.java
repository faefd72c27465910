package com.selnerel.yingbasha.component.menu.hometab.result;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class NewestVersionResult extends BaseResult implements Serializable {

    public static class Data implements Serializable {
    }
}
