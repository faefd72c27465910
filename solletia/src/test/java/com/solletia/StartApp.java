/*
 * Starts the backend double in-process and points BaseHttpUrl at it. It then launches the app from
 * its single launcher activity and follows each activity the code starts until MainTabActivity
 * appears, granting permissions and acting like a user where a page waits. idle() advances the
 * main looper in 16 ms frames, draws the foreground page, and sleeps so that network threads make
 * progress. The test checks the tabs, saves a screenshot, and launches again expecting the ad
 * page. Finally it checks that low memory empties the encoded image cache.
 */
package com.solletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.backend.BackendServer;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.main.MainTabActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 启动命令（也是启动测试）：在进程内启动后台替身，把 BaseHttpUrl.BASE_URL 指向它，
 * 按清单从 Application 与启动页启动应用，像系统一样跟随每个被启动的页面，首次安装时像用户一样
 * 走完引导（翻到最后一页点开始、选第一个城市、跳过育儿引导），到达首页 MainTabActivity，
 * 打印每个页面可见的文字，并把首页截图保存为 target/start-main.png；
 * 然后像用户再次打开应用一样从启动页启动一次：这次没有引导，先是广告页，倒计时结束后回到首页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = {RunningJobScheduler.class, NativeImageMemory.class, ClosingFileDescriptors.class}, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    // Shared by the whole class and stopped in @AfterClass.
    private static BackendServer sServer;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the system pick a free port. The resulting base URL is set before the app
        // makes any request.
        sServer = new BackendServer(0).start();
        BaseHttpUrl.setBaseUrl(sServer.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        sServer.stop();
    }

    @Test
    public void startsToMainTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // The manifest must declare exactly one launcher activity.
        assertEquals(1, launchers.size());
        launch.setClassName(app, launchers.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Activity current = walkToMainTab(app, launch);

        // 首页的 tab 与各 tab 内容来自后台
        idle(60);
        printScreen(current);
        LinearLayout tabs = current.findViewById(R.id.ll_bottom_tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab_title)).getText().toString());
        }
        System.out.println("tabs: " + titles);
        assertTrue(titles.toString(), titles.contains("同城商家") && titles.contains("博览会") && titles.contains("拿券"));
        saveScreenshot(current, new File("target/start-main.png"));
        assertNoLoadingBox();

        // 再次启动：不再有引导，首页缓存了本城市的启动广告，启动页先打开广告页，倒计时结束后进入首页
        current.finish();
        // Clears the list so that the second walk records only the pages of the second launch.
        mVisited.clear();
        walkToMainTab(app, launch);
        assertTrue(mVisited.toString(), mVisited.contains("AdvertisingActivity") && !mVisited.contains("BabyGuideActivity"));
        idle(60);
        assertNoLoadingBox();

        // 系统报内存不足：图片的内存缓存被清掉（还在下载的图之后才进缓存：只看报时已在缓存里的）
        CountingMemoryCache<CacheKey, PooledByteBuffer> encoded = Fresco.getImagePipelineFactory().getEncodedCountingMemoryCache();
        // Requires a non-empty cache so that the check after low memory means something.
        assertTrue(encoded.getCount() > 0);
        Set<CacheKey> cached = new HashSet<>();
        // Uses contains() as a scan. The predicate adds each key and returns false for new keys,
        // so every entry is visited and cached ends up as a snapshot of the current keys.
        encoded.contains(key -> !cached.add(key));
        app.onLowMemory();
        // None of the snapshot keys may survive. Keys added later by downloads that finish
        // afterwards are ignored.
        assertFalse(encoded.contains(cached::contains));
    }

    /**
     * 首页的请求都已结束：没有哪个页面的加载框还显示着（盖住各 tab、拦下点击）
     */
    private static void assertNoLoadingBox() {
        // getShownDialogs includes dialogs that were shown earlier, so isShowing() picks out the
        // ones still visible.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("请求结束后加载框还显示着: " + dialog,
                    dialog instanceof RequestDialogInterface && dialog.isShowing());
        }
    }

    // Simple names of the pages passed through, in order. The final MainTabActivity is never
    // added.
    private final List<String> mVisited = new ArrayList<>();

    /**
     * 从启动页开始，像系统一样依次打开程序要求打开的页面，直到首页
     */
    private Activity walkToMainTab(Application app, Intent launch) throws Exception {
        Activity current = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // mForeground tells drawFrame which page to paint, and it is updated on every hop.
        mForeground = current;
        // Allows at most 10 hops before the final assertion reports where the walk stopped.
        for (int step = 0; step < 10 && !(current instanceof MainTabActivity); step++) {
            Intent next = waitForNextActivity(app, current);
            assertNotNull("没有页面接着打开: " + current.getClass().getName(), next);
            printScreen(current);
            mVisited.add(current.getClass().getSimpleName());
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            mForeground = current;
        }
        assertTrue("没有到达首页: " + current.getClass().getName(), current instanceof MainTabActivity);
        return current;
    }

    /**
     * 等下一个被启动的页面；页面等待用户操作时，像用户一样点一下
     */
    private Intent waitForNextActivity(Application app, Activity current) {
        // Allows up to 300 rounds, each about 96 ms of looper time plus 20 ms of sleep.
        for (int i = 0; i < 300; i++) {
            idle(1);
            // Checks activities started through the application first, then those started by the
            // current activity.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            // A permission request is answered and not treated as navigation, and continue goes
            // straight to the next round.
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                allowPermissions(app, current);
                continue;
            }
            if (next != null) {
                return next;
            }
            // After about 2 s of looper time with no new page, the walk acts once as a user.
            if (i == 20) {
                actAsUser(current);
            }
        }
        return null;
    }

    /**
     * 权限弹窗：像用户一样点允许
     */
    private static void allowPermissions(Application app, Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Grants at the application level as well as reporting the result, so later permission
        // checks also pass.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Delivers the result straight to the activity, as the system would after the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        System.out.println("   [允许权限] " + Arrays.toString(request.requestedPermissions));
    }

    // Pages are matched by simple class name, and any other page is left alone.
    private void actAsUser(Activity activity) {
        String name = activity.getClass().getSimpleName();
        if (name.equals("BabyGuideActivity")) {
            ViewPager pager = activity.findViewById(id(activity, "vp_guide"));
            // Jumps to the last guide page without animation, then idles once so its views exist
            // before tv_go is clicked.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            idle(1);
            activity.findViewById(id(activity, "tv_go")).performClick();
        } else if (name.equals("CitySelectListActivity")) {
            RecyclerView list = findFirst(activity.getWindow().getDecorView(), RecyclerView.class);
            // Clicking the first child of the first shown RecyclerView chooses the first city.
            list.getChildAt(0).performClick();
        } else if (name.equals("NurtureChildrenGuideActivity")) {
            activity.findViewById(id(activity, "tv_jump")).performClick();
        }
    }

    private static int id(Activity activity, String name) {
        // getIdentifier returns 0 for an unknown name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    // Depth-first search in child order that returns the first shown view of the type. Children of
    // hidden groups are not shown either, so they never match.
    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 让主线程处理消息，同时给后台的网络请求留出时间；像屏幕一样按帧画出前台页面（图片的淡入等靠重绘推进）
     */
    private void idle(int rounds) {
        // Each round runs 6 frames of 16 ms, so the looper clock advances 96 ms and the page is
        // redrawn 6 times. The 20 ms real sleep then lets background threads finish responses.
        for (int i = 0; i < rounds; i++) {
            for (int frame = 0; frame < 6; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                drawFrame();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private Activity mForeground;
    // Reused between frames and recreated only when the decor view's size changes.
    private Bitmap mFrame;

    private void drawFrame() {
        if (mForeground == null || mForeground.isFinishing()) {
            return;
        }
        View root = mForeground.getWindow().getDecorView();
        // Before layout the size is 0, and a zero-sized bitmap cannot be created.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        if (mFrame == null || mFrame.getWidth() != root.getWidth() || mFrame.getHeight() != root.getHeight()) {
            mFrame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(mFrame));
    }

    private static void printScreen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so the subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are left out.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void saveScreenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Assumes the decor view has already been laid out with a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
