/*
 * Callback through which loaded photo directories are handed to a screen.
 */
package com.selnerel.yingbasha.component.album;

import java.util.List;

public interface PhotoView {
    void showPhotosView(List<PhotoDirectory> photoDirectoryList);
}
