/*
 * Drives activities in Robolectric the way the system would. The constructor starts a
 * BackendServer and writes its address into both the base_url preference and Settings.BASE_URL. A
 * stack of Entry records tracks the foreground activities. start() builds and sets up an activity
 * after pausing the current top. follow() pops finishing activities, hands results back to their
 * callers and launches the next intent the app requested. run() advances the paused main looper
 * one task at a time on the shadow clock, drawing a frame every 16 ms and sleeping briefly in real
 * time so network threads can deliver. stop() must be called last to destroy live activities and
 * stop the backend.
 */
package com.selnerel.yingbasha;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrirex.hunbasha.common.Settings;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.solletia.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 在 Robolectric 里像系统一样驱动程序：起后端替身、设 base_url、按 Intent 启动页面、让主线程跑完、
 * 一帧一帧地绘制（让 View 动画走完），并把页面上看得见的文字取出来。
 */
public class AppDriver {

    /**
     * Each driver starts its own server on a free port (0).
     */
    public final BackendServer backend;
    public final Application app;
    /**
     * Every controller ever built, including popped ones, so stop() can destroy any that are still
     * alive.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** 前台栈：每项记着是谁、用哪个 Intent、以哪个请求码启动的 */
    private final List<Entry> stack = new ArrayList<>();

    /**
     * requestCode stays null for start(Intent) launches and for intents with no matching
     * for-result record; a null code means no result is handed back.
     */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Intent intent;
        Activity caller;
        Integer requestCode;
    }

    /**
     * The backend must start first, because its baseUrl is written into the preference and into
     * Settings.
     */
    public AppDriver() throws Exception {
        backend = new BackendServer(0).start();
        app = RuntimeEnvironment.getApplication();
        // 设备都有 ANDROID_ID，Robolectric 默认没有
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f2c1a9e7b3d4c60");
        // 用户在“个人资料”里设接口地址时写的就是这个设置项；MyApplication 启动时读它
        UserInfoPreference.getIntence().setString("base_url", backend.baseUrl());
        // Also sets the static field directly, since code may read it without going through the
        // preference.
        Settings.BASE_URL = backend.baseUrl();
    }

    /** 用户在权限对话框里点“允许” */
    public void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * Destroys each activity that is not yet destroyed. A RuntimeException from one lifecycle is
     * ignored so the rest, and the backend, still get stopped.
     */
    public void stop() {
        for (ActivityController<? extends Activity> c : controllers) {
            try {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
            }
        }
        backend.stop();
    }

    /** 按 Intent 启动页面（显示到前台，原前台页面进入后台） */
    public <T extends Activity> T start(Intent intent) {
        return start(intent, null, null);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent, Activity caller, Integer requestCode) {
        // The intent needs an explicit component; the class is loaded from its class name.
        Class<T> clz;
        try {
            clz = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity top = top();
        // A top that is already finishing is left for follow() to tear down.
        if (top != null && !top.isFinishing()) {
            topController().pause().stop();
        }
        ActivityController<T> c = Robolectric.buildActivity(clz, intent);
        controllers.add(c);
        Entry e = new Entry();
        e.controller = c;
        e.intent = intent;
        e.caller = caller;
        e.requestCode = requestCode;
        stack.add(e);
        // The task list is updated before setup, so the new activity already sees itself as the
        // top while it is being created.
        reportTask();
        // setup() takes the activity through create, start and resume, making it visible.
        c.setup();
        return c.get();
    }

    /** 系统的任务列表：程序有页面时，它的任务在运行中（Robolectric 默认报告没有任务） */
    private void reportTask() {
        List<android.app.ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (!stack.isEmpty()) {
            android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
            task.baseActivity = stack.get(0).intent.getComponent();
            task.topActivity = stack.get(stack.size() - 1).intent.getComponent();
            tasks.add(task);
        }
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    public <T extends Activity> T start(Class<T> clz) {
        return start(new Intent(app, clz));
    }

    /** 前台页面 */
    public Activity top() {
        // Returns null when the stack is empty.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * The caller must make sure the stack is not empty.
     */
    private ActivityController<? extends Activity> topController() {
        return stack.get(stack.size() - 1).controller;
    }

    /**
     * 像系统一样处理一步：关掉已 finish 的页面（把结果交回调用者，让下面的页面回到前台），
     * 再启动程序要求启动的下一个页面。返回新的前台页面（没有变化则为 null）。
     */
    public Activity follow() {
        // Stays null if no activity is popped back to the front and nothing new is started.
        Activity changed = null;
        // Loops because several finishing activities may be stacked; all of them are popped in one
        // call.
        while (!stack.isEmpty() && top().isFinishing()) {
            Entry e = stack.remove(stack.size() - 1);
            // Reported right after removal, so the task list already shows the new top while the
            // popped activity is being destroyed.
            reportTask();
            Activity done = e.controller.get();
            e.controller.pause().stop().destroy();
            // 只有 startActivityForResult（请求码 >= 0）启动的页面才把结果交回；startActivity 的请求码是 -1
            if (e.caller != null && e.requestCode != null && e.requestCode >= 0 && !e.caller.isDestroyed()) {
                shadowOf(e.caller).receiveResult(e.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            // The activity underneath resumes only if it is not itself finishing.
            // restart().start().resume() is the path back from the stopped state.
            if (!stack.isEmpty() && !top().isFinishing()) {
                topController().restart().start().resume();
                changed = top();
            }
            // Lets main-looper tasks posted by these lifecycle calls run before the next pop.
            run(32);
        }
        // Takes one pending start per call; a second queued intent waits for the next follow().
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            Activity caller = top();
            Integer requestCode = null;
            if (caller != null) {
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(caller).peekNextStartedActivityForResult();
                // The for-result record is taken only when it matches the same intent, so the two
                // queues stay in step; otherwise requestCode stays null.
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    shadowOf(caller).getNextStartedActivityForResult();
                    requestCode = forResult.requestCode;
                }
            }
            changed = start(next, caller, requestCode);
            run(32);
        }
        return changed;
    }

    /** 一直处理，直到前台是 clz 的页面（最多 timeoutMs 真实时间） */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T followTo(Class<T> clz, long timeoutMs) {
        // Uses real wall time, not the shadow clock that run() advances.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!(clz.isInstance(top()) && !top().isFinishing())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("没有到达 " + clz.getSimpleName() + "，前台是 " + top());
            }
            // When nothing changed, gives the app 64 ms of looper time to finish or start a page.
            if (follow() == null) {
                run(64);
            }
        }
        // The cast holds because the loop exits only on an instance of clz.
        return (T) top();
    }

    /**
     * 让时间走 ms 毫秒，像设备那样：主线程逐个执行到期的任务（每个任务占 1 毫秒，所以不停地重新 post
     * 自己的动画也会走完），每 16 毫秒把前台页面画一帧；网络在真实线程上返回，所以也让出一点真实时间。
     */
    public void run(long ms) {
        // Assumes the paused looper mode, where tasks run only when the driver asks.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        long nextFrame = SystemClock.uptimeMillis();
        int step = 0;
        while (SystemClock.uptimeMillis() < end) {
            if (!main.isIdle()) {
                // Each task costs 1 ms of shadow time, so a task that keeps reposting itself still
                // lets the loop reach end. For example, run(32) on a busy looper runs at most 32
                // tasks, while an idle looper needs only 8 steps of 4 ms.
                main.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            } else {
                ShadowSystemClock.advanceBy(Duration.ofMillis(4));
            }
            if (SystemClock.uptimeMillis() >= nextFrame) {
                // nextFrame starts at the current time, so the first frame is drawn at once.
                drawFrames();
                nextFrame = SystemClock.uptimeMillis() + 16;
            }
            // One real millisecond of sleep every 8 steps; run(32) on an idle looper therefore
            // sleeps once.
            if (++step % 8 == 0) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** 等到条件成立（最多 timeoutMs 真实时间） */
    public void until(java.util.function.BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("等待超时");
            }
            // Each round advances 32 ms of shadow time before the condition is checked again.
            run(32);
        }
    }

    /**
     * Draws only the top activity, and only once its decor view has a size.
     */
    private void drawFrames() {
        if (!stack.isEmpty()) {
            Activity a = top();
            if (!a.isFinishing() && !a.isDestroyed() && a.getWindow() != null) {
                View decor = a.getWindow().getDecorView();
                if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                    // 像设备的一帧：有待做的布局先布局再画（列表刚换了数据，旧的行还没按新条数排好）
                    if (decor.isLayoutRequested()) {
                        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
                        decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
                    }
                    // A 1x1 bitmap is enough: the draw pass still runs every view's onDraw and
                    // animation step.
                    decor.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
                }
                // Runs whenever the window exists, even before the decor view has a size.
                loadPages(decor);
            }
        }
    }

    /**
     * Weak keys, so WebViews of destroyed pages are not kept alive. Each WebView maps to the last
     * URL reported for it.
     */
    private final java.util.Map<WebView, String> loadedPages = new java.util.WeakHashMap<>();

    /** 浏览器内核：把 WebView 新打开的网页报告为加载完成（Robolectric 的 WebView 不加载网页） */
    private void loadPages(View v) {
        if (v instanceof WebView) {
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            // javascript: calls are not page loads; each new URL is reported once per WebView.
            if (url != null && !url.startsWith("javascript:") && !url.equals(loadedPages.get(v))) {
                loadedPages.put((WebView) v, url);
                shadowOf((WebView) v).performSuccessfulPageLoadClientCallbacks();
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                loadPages(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** 页面上看得见的文字（按界面树顺序） */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out, true);
        return out;
    }

    /** 页面上显示着的文字，含滚动到屏幕外的 */
    public static List<String> allTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out, false);
        return out;
    }

    /**
     * Views that are not VISIBLE, and all their children, are skipped. Text is trimmed, and an
     * empty text with a hint adds "[hint]". A text made only of spaces adds nothing and does not
     * show its hint, because the hint check uses the untrimmed length.
     */
    private static void collect(View v, List<String> out, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // With onScreen set, only TextViews with some part inside the visible window count.
        if (v instanceof TextView && (!onScreen || v.getGlobalVisibleRect(new android.graphics.Rect()))) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
            CharSequence hint = ((TextView) v).getHint();
            if ((t == null || t.length() == 0) && hint != null) {
                out.add("[" + hint + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out, onScreen);
            }
        }
    }

    /** 把页面画成 PNG */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory of the test run.
        File dir = new File("target");
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
