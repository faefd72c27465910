/*
 * View contract for goods detail, typed on GoodsDetailTemplateVo, with callbacks for consult
 * button info, property data, the add-to-cart HttpResult and the selected number.
 */
package com.solletia.mall.goods.ui.view;

import com.solletia.component.http.HttpResult;
import com.solletia.componentservice.base.JHBaseView;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.goods.vo.GoodsDetailTemplateVo;

public interface IGoodsDetailView extends JHBaseView<GoodsDetailTemplateVo> {
    void setConsultButtonInfo(DemandVo demandVo);

    void setPropertyData(long productId, String batch, String[] properties);

    void add2ShoppingCartResult(HttpResult<Boolean> shoppingCartVo);

    void setSelectNum(int productId);
}
