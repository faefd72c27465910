package com.solletia.backend.routes;

import com.solletia.backend.RouteSet;
import com.solletia.backend.Router;
import com.solletia.backend.Store;

public class SelnerelRoutes implements RouteSet {
    @Override
    public void register(Router r, Store s) {
    }
}
