/*
 * Callback told whether a fragment was shown or hidden, and which fragment.
 */
package com.solletia.tracker.lifecycle;

import android.support.v4.app.Fragment;

public interface ITrackerFragmentVisible {
    void onFragmentVisibilityChanged(boolean visible, Fragment fragment);
}
