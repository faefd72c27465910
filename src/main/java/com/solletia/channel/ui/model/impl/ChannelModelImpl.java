/*
 * Fetches channel data for one template. It wraps the template in a request map, asks the shared
 * ApiManager for the call, and subscribes the given subscriber through AbRxJavaUtils, tied to the
 * activity's lifecycle.
 */
package com.solletia.channel.ui.model.impl;

import com.solletia.api.ApiManager;
import com.solletia.channel.ui.model.IChannelModel;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

import java.util.HashMap;

public class ChannelModelImpl implements IChannelModel {
    private BaseActivity mActivity;

    public ChannelModelImpl(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getChannelDataInfo(String template, NetSubscriber subscriber) {
        // The template is the only request parameter, sent under the key "template".
        HashMap<String, Object> map = new HashMap<>();
        map.put("template",template);
        // The activity's lifecycle binding is passed so this subscription is tied to the activity
        // it was made from.
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance().getChannelDataInfo(map),
                mActivity.bindToLifecycle(),
                subscriber
        );
    }
}
