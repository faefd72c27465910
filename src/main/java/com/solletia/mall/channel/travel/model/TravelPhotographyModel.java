/*
 * Contract for fetching the travel channel data into a subscriber.
 */
package com.solletia.mall.channel.travel.model;

import com.solletia.component.http.NetSubscriber;

public interface TravelPhotographyModel {

    void getTravelPhotographyData(NetSubscriber netSubscriber);
}
