/*
 * Opens the photo picker and the photo viewer from a bare host activity, after waiting for
 * application initialisation. The picker is started for a result and built from the captured
 * intent, so the result code and the extra it returns can be read from its shadow. The viewer is
 * followed like a normal page, and its pager and indicator are checked.
 */
package com.solletia.album;

import static com.solletia.order.OrderTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.config.albummoudle.PhotoPickerConfig;
import com.solletia.componentservice.base.config.albummoudle.PhotoScanConfig;
import com.solletia.order.OrderTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 相册：选图页（经 PhotoPickerServiceImpl 打开）带回已选照片；大图浏览（/album/PhotoScanActivity）从指定的一张开始。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class AlbumTest {

    @Before
    public void setUp() {
        // 真机上启动页要等应用初始化（Fresco 等）完成才进入各页面
        OrderTestSupport.waitFor(() -> BaseApplication.getInstance().appInitialized);
    }

    @Test
    public void pickerReturnsTheSelectedPhotos() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"));
        // Allows up to 9 photos with 2 preselected. start() launches the picker for a result from
        // host.
        PhotoPickerConfig.builder().setPhotoCount(9).setSelected(chosen).start(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PhotoPickerConfig.REQUEST_CODE, started.requestCode);

        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).setup().get();
        TextView done = picker.findViewById(R.id.tv_done);
        // The count in the button reflects the 2 preselected paths.
        assertEquals("完成(2)", done.getText().toString());
        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // List equality compares the returned paths element by element with the preselected list.
        assertEquals(chosen, shadowOf(picker).getResultIntent().getSerializableExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void scanOpensAtTheTappedPhoto() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Position 1 of three photos is the second photo.
        PhotoScanConfig.builder().setCurPosition(1)
                .setPhotoList(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png")).start(host);
        PhotoScanActivity scan = follow(PhotoScanActivity.class);
        // Idles so the pager settles on its start position before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) scan.findViewById(R.id.vp_photos)).getCurrentItem());
        // The indicator shows position + 1 over the list size, so 1 and 3 give "2/3".
        assertEquals("2/3", ((TextView) scan.findViewById(R.id.tv_indicator)).getText().toString());
    }
}
