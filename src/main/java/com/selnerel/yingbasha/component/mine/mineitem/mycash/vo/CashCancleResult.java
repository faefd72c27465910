/*
 * Wraps a CashCancle payload in the shared BaseResult envelope, exposing it through data, which
 * stays null unless set.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash.vo;

import com.obrirex.hunbasha.http.BaseResult;

public class CashCancleResult extends BaseResult {

    private CashCancle data;

    public CashCancle getData() {
        return data;
    }

    public void setData(CashCancle data) {
        this.data = data;
    }

}
