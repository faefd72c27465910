/*
 * Default request methods that any implementer inherits. Each takes request parameters, a dialog
 * handler whose getLifecycleDestroy binding limits how long the request lives, and a subscriber
 * for results. They differ only in which ApiManager endpoint builds the observable, and all of
 * them go through AbRxJavaUtils.toSubscribe.
 */
package com.solletia.channel.repository;

import com.solletia.mall.api.ApiManager;
import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

import java.util.HashMap;

public interface ChannelRepository {
    /**
     * Implementers such as NewChannelPresenter get these methods without writing any code. The
     * handler must not be null, because its lifecycle binding is read at once.
     */
    default void getHomeChannel(HashMap<String, Object> map, IRequestDialogHandler iRequestDialogHandler, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getHomeChannel(map), iRequestDialogHandler.getLifecycleDestroy(), netSubscriber);
    }

    default void getAlbumFilter(HashMap<String, Object> map, IRequestDialogHandler iRequestDialogHandler, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getAlbumFilter(map), iRequestDialogHandler.getLifecycleDestroy(), netSubscriber);
    }

    default void getGoodsFilter(HashMap<String, Object> map, IRequestDialogHandler iRequestDialogHandler, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getNewGoodsFilters(map), iRequestDialogHandler.getLifecycleDestroy(), netSubscriber);
    }

    default void getStoreFilter(HashMap<String, Object> map, IRequestDialogHandler iRequestDialogHandler, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getStoreFilter(map), iRequestDialogHandler.getLifecycleDestroy(), netSubscriber);
    }
}
