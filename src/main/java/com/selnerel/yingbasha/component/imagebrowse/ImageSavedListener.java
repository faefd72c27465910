/*
 * Callback for an image save: onAucceed gets the saved file path, otherwise onFailure.
 */
package com.selnerel.yingbasha.component.imagebrowse;

public interface ImageSavedListener {
    void onAucceed(String path);

    void onFailure();
}
