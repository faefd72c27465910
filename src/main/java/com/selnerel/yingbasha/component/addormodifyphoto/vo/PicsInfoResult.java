/*
 * Response type extending BaseResult that carries one PicsInfoVo payload in its data field.
 */
package com.selnerel.yingbasha.component.addormodifyphoto.vo;

import com.obrirex.hunbasha.http.BaseResult;

public class PicsInfoResult extends BaseResult {

    private PicsInfoVo data;

    public PicsInfoVo getData() {
        return data;
    }

    public void setData(PicsInfoVo data) {
        this.data = data;
    }
}
