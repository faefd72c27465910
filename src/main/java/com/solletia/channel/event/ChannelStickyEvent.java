/*
 * Callback contract for three clicks, each given the clicked view.
 */
package com.solletia.channel.event;

import android.view.View;

public interface ChannelStickyEvent {
    void firstClick(View view);
    void secondClick(View view);
    void thridClick(View view);
}
