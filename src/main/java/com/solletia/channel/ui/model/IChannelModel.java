/*
 * Contract for requesting channel data for a template, with results delivered to a NetSubscriber.
 */
package com.solletia.channel.ui.model;

import com.solletia.component.http.NetSubscriber;

public interface IChannelModel {
    void getChannelDataInfo(String template, NetSubscriber subscriber);
}
