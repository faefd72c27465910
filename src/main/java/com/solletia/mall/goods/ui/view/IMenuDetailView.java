/*
 * View contract for menu detail, typed on MenuDetailVo, adding consult button info and a menu list
 * callback.
 */
package com.solletia.mall.goods.ui.view;

import com.solletia.componentservice.base.JHBaseView;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.goods.vo.MenuDetailVo;
import com.solletia.mall.goods.vo.MenuListVo;

import java.util.List;

public interface IMenuDetailView extends JHBaseView<MenuDetailVo> {

    void setConsultButtonInfo(DemandVo demandVo);

    void setMenuList(List<MenuListVo> menuList);
}
