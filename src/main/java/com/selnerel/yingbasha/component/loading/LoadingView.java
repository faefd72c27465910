package com.selnerel.yingbasha.component.loading;

import android.view.animation.Animation;

/**
 * Splash screen callbacks for the animation and the city-list request outcome.
 */
public interface LoadingView {

    void showAnimotion(Animation anim);

    void endAnimotion();

    void getCitySuccess();

    void getCityFailed();
}
