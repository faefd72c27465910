/*
 * Response type for the inventory detail request: a BaseResult carrying an InventorDetailBean
 * payload that the presenter reads.
 */
package com.selnerel.yingbasha.component.shoppinglist;

import com.obrirex.hunbasha.http.BaseResult;

class InventorDetailResult extends BaseResult {


    private InventorDetailBean data;

    public InventorDetailBean getData() {
        return data;
    }

    public void setData(InventorDetailBean data) {
        this.data = data;
    }

}
