/*
 * Declares one no-argument callback that signals a fragment refresh.
 */
package com.solletia.activities.activitieslist;

public interface OnFragmentRefreshListener {

    void onFragmentRefresh();
}
