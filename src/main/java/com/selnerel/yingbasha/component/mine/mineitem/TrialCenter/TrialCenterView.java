/*
 * Callbacks that TrialCenterPresenter uses to push results, empty states and refresh completion
 * into the trial list screen.
 */
package com.selnerel.yingbasha.component.mine.mineitem.TrialCenter;

public interface TrialCenterView {
    void showData(TrialCenterResult trialCenterResult,String status);

    void showNetError();

    void showErrorData();

    void stopRef();
}
