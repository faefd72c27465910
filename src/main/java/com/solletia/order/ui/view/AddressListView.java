package com.solletia.order.ui.view;

import com.solletia.componentservice.base.JHBaseView;
import com.solletia.order.vo.UserAddressVo;

import java.util.List;

/**
 * 收货地址列表页面
 */
public interface AddressListView extends JHBaseView<List<UserAddressVo>> {
}
