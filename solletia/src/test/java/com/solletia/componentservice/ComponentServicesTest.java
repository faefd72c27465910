/*
 * Checks services that StartHbhApplication registers at startup, with RunningJobScheduler as a
 * Robolectric shadow. Three tests poll BaseApplication flags while idling the main looper, up to
 * 100 rounds of 50 ms, because initialization completes on other threads. The tests then check the
 * ARouter serialization service, the QR code service from ComponentManager, and that the base init
 * thread ends. They also check Fresco corner radii scaled by screen density, and the time picker
 * dialog with its date callback. The time picker test does not wait for initialization.
 */
package com.solletia.componentservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.pickerview.TimePickerDialog;
import com.solletia.componentservice.service.InitializeBaseService;
import com.solletia.componentservice.service.QrCodeService;
import com.solletia.componentservice.service.TimePickerService;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用启动后组件服务可用：初始化任务跑完，路由表与序列化服务已注册，
 * 二维码服务生成图片，时间选择服务弹出选择框并回调所选日期
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ComponentServicesTest {

    @Test
    public void startRegistersRoutesAndServices() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        // This makes up to 100 rounds of looper idling plus a 50 ms sleep, about 5 seconds, and
        // stops as soon as appInitialized is true.
        for (int i = 0; i < 100 && !app.appInitialized; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(app.appInitialized);

        SerializationService json = ARouter.getInstance().navigation(SerializationService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", 7);
        // The map goes to JSON and back as an untyped Map, and the int 7 comes back as the Double
        // 7.0, which is why 7.0 is compared.
        assertEquals(7.0, json.json2Object(json.object2Json(map), Map.class).get("id"));

        // Services are looked up by the interface's simple name, the key the getService call uses
        // here.
        QrCodeService qrCode = (QrCodeService) ComponentManager.getInstance().getService(QrCodeService.class.getSimpleName());
        Bitmap bitmap = qrCode.getQrcodeBitmap("ybs://coupon/list", 200, 200, null);
        assertEquals(200, bitmap.getWidth());
        // An empty content string gives null instead of a bitmap.
        assertNull(qrCode.getQrcodeBitmap("", 200, 200, null));
    }

    /** 基建模块的初始化任务做完就结束，不一直占着任务线程 */
    @Test
    public void baseInitJobEnds() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        // Starts the base init job directly, then waits until baseInitialized is true and no live
        // thread is named job-201.
        InitializeBaseService.start(app);
        for (int i = 0; i < 100 && (!app.baseInitialized || jobRunning("job-201")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(app.baseInitialized);
        assertFalse(jobRunning("job-201"));
    }

    private static boolean jobRunning(String name) {
        // Scans every live thread; the job thread is identified only by its name.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (name.equals(thread.getName()) && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** 同一个圆角数组（dp）给两张图：两张图的圆角一样大，数组本身不变 */
    @Test
    @Config(qualifiers = "xhdpi")
    public void sameCornerRadiiArrayGivesSameCorners() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        for (int i = 0; i < 100 && !app.appInitialized; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // These are radii in dp, eight values for four corners as x/y pairs; at xhdpi the density
        // is 2, so 5 dp becomes 10 px.
        float[] radii = {5, 5, 5, 5, 0, 0, 0, 0};
        SimpleDraweeView first = new SimpleDraweeView(activity);
        SimpleDraweeView second = new SimpleDraweeView(activity);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(first).setCornerRadii(radii).builder();
        FrescoLoaderUtils.getInstance().getFrescoBuilder(second).setCornerRadii(radii).builder();
        assertEquals(10f, first.getHierarchy().getRoundingParams().getCornersRadii()[0], 0f);
        assertEquals(10f, second.getHierarchy().getRoundingParams().getCornersRadii()[0], 0f);
        // Both views read 10 while the shared array still holds 5, so the dp-to-px conversion does
        // not write into the caller's array.
        assertEquals(5f, radii[0], 0f);
    }

    @Test
    public void timePickerReturnsPickedDate() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TimePickerService service = (TimePickerService) ComponentManager.getInstance().getService(TimePickerService.class.getSimpleName());
        Date[] picked = new Date[1];
        // The format string is also the fragment tag used to find the dialog below.
        service.showTimePicker(activity, "YEAR_MONTH_DAY", date -> picked[0] = date);
        // Idling for 100 ms lets the dialog fragment's transaction run, so its view exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        TimePickerDialog dialog = (TimePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("YEAR_MONTH_DAY");
        assertNotNull(dialog);
        Calendar now = Calendar.getInstance();
        NumberPicker year = dialog.getView().findViewById(R.id.np_picker_year);
        // Moving the year wheel back one year and confirming must deliver a date in that year to
        // the callback.
        year.setValue(now.get(Calendar.YEAR) - 1);
        dialog.getView().findViewById(R.id.tv_picker_sure).performClick();

        Calendar result = Calendar.getInstance();
        result.setTime(picked[0]);
        assertEquals(now.get(Calendar.YEAR) - 1, result.get(Calendar.YEAR));
    }
}
