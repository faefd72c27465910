/*
 * Wraps a BaseResult response whose payload is a single BrithDayPoplayerInfoVo, held in data and
 * left null until set.
 */
package com.selnerel.yingbasha.component.menu.hometab.result;

import com.selnerel.yingbasha.component.menu.hometab.vo.BrithDayPoplayerInfoVo;
import com.obrirex.hunbasha.http.BaseResult;

public class BrithDayPoplayerInfoResult extends BaseResult {

    private BrithDayPoplayerInfoVo data;

    public BrithDayPoplayerInfoVo getData() {
        return data;
    }

    public void setData(BrithDayPoplayerInfoVo data) {
        this.data = data;
    }
}
