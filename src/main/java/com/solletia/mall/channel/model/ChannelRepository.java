/*
 * Defines a mixin whose default method requests home channel data from the shared API client and
 * passes the result to a subscriber.
 */
package com.solletia.mall.channel.model;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.api.ApiManager;

import java.util.HashMap;

public interface ChannelRepository {
    default void getHomeChannel(HashMap<String, Object> params,
                                IRequestDialogHandler handler, NetSubscriber subscriber) {
        // The handler must be non-null, since its destroy lifecycle is read before subscribing.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getHomeChannel(params), handler.getLifecycleDestroy(), subscriber);
    }
}
