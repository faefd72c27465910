/*
 * Declares the trial-center presenter contract: fetch one page of entries by type, with a notify
 * flag.
 */
package com.solletia.activities.tryoutcenter;

public interface TrialCenterController {

    interface TrialCenterPresenter {

        void getTrialCenterList(int page, String type, boolean isnotify);
    }
}
