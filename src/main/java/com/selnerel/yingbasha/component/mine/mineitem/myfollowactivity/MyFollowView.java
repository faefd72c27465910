/*
 * Callbacks that MyFollowPersenter uses to hand results, errors and refresh completion to the
 * follow-list screen.
 */
package com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity;

public interface MyFollowView {
    void showData(MineFollowResult result);

    void showNetError();

    void showDataError();

    void stopRef();

    void canLoad();
    void dontLoad();
}
