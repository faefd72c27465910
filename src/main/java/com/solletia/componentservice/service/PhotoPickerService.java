/*
 * Starts the photo picker from an Activity or a Fragment with a Bundle of options, with or without
 * a request code.
 */
package com.solletia.componentservice.service;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Extending IProvider lets ARouter create and hand out implementations of this service.
 */
public interface PhotoPickerService extends IProvider {

    void startPhotoPickerActivity(Activity act, Bundle bundle, int requestCode);

    void startPhotoPickerActivity(Activity act, Bundle bundle);

    void startPhotoPickerActivity(Fragment fragment, Bundle bundle, int requestCode);

    void startPhotoPickerActivity(Fragment fragment, Bundle bundle);

}
