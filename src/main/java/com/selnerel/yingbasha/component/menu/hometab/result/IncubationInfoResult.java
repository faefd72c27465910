/*
 * Wraps a BaseResult response whose payload is one IncubationInfoVo, stored in data and returned
 * as is, null until set.
 */
package com.selnerel.yingbasha.component.menu.hometab.result;

import com.selnerel.yingbasha.component.menu.hometab.vo.IncubationInfoVo;
import com.obrirex.hunbasha.http.BaseResult;

public class IncubationInfoResult extends BaseResult {

    private IncubationInfoVo data;

    public IncubationInfoVo getData() {
        return data;
    }

    public void setData(IncubationInfoVo data) {
        this.data = data;
    }
}
