/*
 * Declares the home screen's network requests. Each one delivers its result asynchronously to the
 * supplied NetSubscriber, and some take a parameter map describing the request.
 */
package com.solletia.home.model;

import com.solletia.component.http.NetSubscriber;

import java.util.HashMap;

public interface HomeFragmentModel {
    void getSignStatus(HashMap<String,Object> params, NetSubscriber netSubscriber);

    void getHome(NetSubscriber netSubscriber);

    void getLeadADData(NetSubscriber netSubscriber);

    void appInstall(HashMap<String,Object> params, NetSubscriber netSubscriber);

    void getExpoInfo(HashMap<String,Object> params, NetSubscriber netSubscriber);

    void getUnReadMessage(HashMap<String,Object> params, NetSubscriber netSubscriber);
}
