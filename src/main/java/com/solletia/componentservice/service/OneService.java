/*
 * Exposes a single Fragment factory for callers that hold only this interface.
 */
package com.solletia.componentservice.service;

import android.support.v4.app.Fragment;

public interface OneService {

    Fragment getOneFragment();

}
