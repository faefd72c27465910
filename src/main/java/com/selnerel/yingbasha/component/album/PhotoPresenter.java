/*
 * Scans the device photo library by folder through MediaStoreHelper and hands the resulting
 * directories to the view. setStart builds an options Bundle asking for GIFs and image checking,
 * then starts the scan. The view must also be a BaseActivity, because the scan runs against it as
 * the activity.
 */
package com.selnerel.yingbasha.component.album;

import android.os.Bundle;

import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.logger;

import java.util.List;

public class PhotoPresenter {
    private PhotoView mPhotoView;
    private BaseActivity baseActivity;

    public PhotoPresenter(PhotoView mPhotoView) {
        this.mPhotoView = mPhotoView;
        // Throws ClassCastException if the supplied view is not a BaseActivity.
        baseActivity = (BaseActivity) mPhotoView;
    }

    public void setStart() {

        getPhotosByLoader(getBundle());
    }

    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_show_gif", true);
        bundle.putBoolean("extra_check_image", true);
        return bundle;
    }
    /**
     * 扫描相册库
     * @param bundle
     */
    public void getPhotosByLoader(final Bundle bundle) {
        logger.e("come --- here");
        MediaStoreHelper.getPhotoDirs(baseActivity, bundle,
                new MediaStoreHelper.PhotosResultCallback() {
                    @Override
                    public void onResultCallback(List<PhotoDirectory> dirs) {
                        // The scan reports back asynchronously through this callback, so the view
                        // reference is checked first.
                        if (mPhotoView != null) {
                            mPhotoView.showPhotosView(dirs);
                        }
                    }
                });
    }
}
