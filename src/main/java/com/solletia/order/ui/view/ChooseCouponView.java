package com.solletia.order.ui.view;

import com.solletia.componentservice.base.JHBaseView;
import com.solletia.order.vo.CouponVo;

import java.util.List;

/**
 * 选券列表页面
 */
public interface ChooseCouponView extends JHBaseView<List<CouponVo>> {
}
