/*
 * Callbacks through which store introduction and demand results reach the screen, together with
 * the inherited request-dialog handling.
 */
package com.solletia.mall.store.commonstore.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.store.vo.StoreIntroduceVo;

public interface StoreIntroduceView extends IRequestDialogHandler {
    void getStoreIntroduceSuccess(StoreIntroduceVo data);

    void getDemandSuccess(DemandVo demandVo);

    void getDemandFail();
}
