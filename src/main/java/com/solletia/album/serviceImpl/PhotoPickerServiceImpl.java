/*
 * Starts PhotoPickerActivity from an Activity or a Fragment, copying the caller's Bundle into the
 * Intent extras, either plainly or for a result under a request code. It is registered with
 * ARouter under the path on the class, so it can be looked up through PhotoPickerService. It holds
 * no state, and init does nothing.
 */
package com.solletia.album.serviceImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.album.PhotoPickerActivity;
import com.solletia.componentservice.service.PhotoPickerService;

@Route(path = "/album/PhotoPickerServiceImpl")
public class PhotoPickerServiceImpl implements PhotoPickerService{
    @Override
    public void startPhotoPickerActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void startPhotoPickerActivity(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public void startPhotoPickerActivity(Fragment fragment, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), PhotoPickerActivity.class);
        intent.putExtras(bundle);
        // Starting through the fragment, not its activity, keeps the launch tied to the fragment.
        fragment.startActivity(intent);
    }

    @Override
    public void startPhotoPickerActivity(Fragment fragment, Bundle bundle, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PhotoPickerActivity.class);
        intent.putExtras(bundle);
        // The result arrives in the fragment's onActivityResult, not only in the host activity's.
        fragment.startActivityForResult(intent,requestCode);
    }

    @Override
    public void init(Context context) {

    }
}
