package com.solletia.componentservice.service;

import android.content.Context;
import android.view.View;

import com.solletia.componentservice.base.JHBaseFragment;

/**
 * getCustomerServiceView documents only the type values 1 and 2.
 */
public interface IMService {

    /**
     * 根据消息类型动态注册自定义消息附件
     */
    void registerCustomAttachmentParser();

    /**
     * @return 获取消息总数
     */
    int getUnReadNum();

    /**
     * Unread count for one shop, while getUnReadNum gives the total.
     */
    int getSingleUnReadNum(String shopId);

    /**
     * 获取消息中心列表界面
     */
    JHBaseFragment getMessageCenterListFragment();

    /***
     *
     * @param context 上下文
     * @param type    1表示婚品商城订单 2表示一码订单
     * @param shopId  商家Id
     * @return 客服入口View
     */
    View getCustomerServiceView(Context context, long shopId, int type);


}
