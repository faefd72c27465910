/*
 * Contract for channel data loading: both calls take a parameter map and report results to the
 * given NetSubscriber.
 */
package com.solletia.channel.model;

import com.solletia.component.http.NetSubscriber;

import java.util.HashMap;

public interface ChannelModel {

    void loadModel(HashMap<String, Object> record, NetSubscriber listener);

    void storeListData(HashMap<String, Object> params, NetSubscriber listener);
}
