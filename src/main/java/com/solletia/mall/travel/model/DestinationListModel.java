/*
 * Defines the model call that fetches the destination list and hands the outcome to the given
 * network subscriber.
 */
package com.solletia.mall.travel.model;

import com.solletia.component.http.NetSubscriber;

public interface DestinationListModel {

    /**
     * 获取目的地列表
     *
     * @param isShowRecommend 1 带推荐目的地，0 不带（选择城市模式）
     */
    void getDestinationList(int isShowRecommend, NetSubscriber netSubscriber);
}
