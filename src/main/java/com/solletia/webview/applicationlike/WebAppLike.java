/*
 * Registers a WebviewServiceImpl with the shared ComponentManager under WebviewService's simple
 * class name when the component is created, and removes that entry on stop. Callers look the
 * service up by that same key.
 */
package com.solletia.webview.applicationlike;

import com.solletia.component.componentlib.applicationlike.IApplicationLike;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.webview.impl.WebviewServiceImpl;

public class WebAppLike implements IApplicationLike {
    ComponentManager mComponentManager;

    public WebAppLike() {
        mComponentManager = ComponentManager.getInstance();
    }

    @Override
    public void onCreate() {
        mComponentManager.addService(
                WebviewService.class.getSimpleName(),
                new WebviewServiceImpl());

    }

    @Override
    public void onStop() { mComponentManager.removeService(WebviewService.class.getSimpleName());
    }
}
