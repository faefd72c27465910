/*
 * Wraps a MineCashDetails payload in the shared BaseResult envelope; its data field stays null
 * until something sets it.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash.vo;

import com.obrirex.hunbasha.http.BaseResult;

public class MineCashDetailsResult extends BaseResult {

    private MineCashDetails data;

    public MineCashDetails getData() {
        return data;
    }

    public void setData(MineCashDetails data) {
        this.data = data;
    }

}
