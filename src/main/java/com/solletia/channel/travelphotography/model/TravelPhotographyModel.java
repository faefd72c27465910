/*
 * Contract for fetching travel photography page data into a supplied subscriber.
 */
package com.solletia.channel.travelphotography.model;

import com.solletia.component.http.NetSubscriber;

public interface TravelPhotographyModel {
    void getTravelPhotographyData(NetSubscriber netSubscriber);
}
