/*
 * View contract for the destination list screen: on top of the base view, it builds tab pages from
 * the result and binds store destinations.
 */
package com.solletia.mall.travel.view;

import com.solletia.componentservice.base.JHBaseView;
import com.solletia.mall.travel.model.entity.DestinationListResult;

public interface DestinationListView extends JHBaseView<DestinationListResult> {

    /**
     * 按推荐目的地与各分组建立tab页
     */
    void bindDataOnFragments(DestinationListResult destinationListResult);

    void bindStoreDesList();
}
