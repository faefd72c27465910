package com.solletia.mall.goods.ui.view;

import com.solletia.component.http.HttpResult;
import com.solletia.componentservice.base.JHBaseView;
import com.solletia.mall.goods.vo.CouponFitGoodsVo;

import java.util.List;

/**
 * 优惠券适用商品列表
 */
public interface ICouponFitGoodsView extends JHBaseView<HttpResult<List<CouponFitGoodsVo>>> {
}
