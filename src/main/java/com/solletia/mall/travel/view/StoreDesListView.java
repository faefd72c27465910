/*
 * View contract for a merchant's destination screen; its own method takes the merchant result,
 * while the base view is typed to the general destination list result.
 */
package com.solletia.mall.travel.view;

import com.solletia.componentservice.base.JHBaseView;
import com.solletia.mall.travel.model.entity.DestinationListResult;
import com.solletia.mall.travel.model.entity.StoreDesListResult;

public interface StoreDesListView extends JHBaseView<DestinationListResult> {

    /**
     * 显示标题与商家的目的地列表
     */
    void bindDataOnViews(StoreDesListResult storeDesListResult);
}
