package com.selnerel.yingbasha.component.mine.mineitem.mycash.vo;

import com.obrirex.hunbasha.http.BaseResult;
import java.io.Serializable;

public class MineCashResult extends BaseResult implements Serializable {

    public static class CashList implements Serializable {
    }
}
