package com.solletia.home.ui;

import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.home.HomeTestSupport;
import com.solletia.home.ui.fragment.TongShangFragment;
import com.solletia.webview.NotResetHeightWebviewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 同商 tab：底部菜单给的链接交给网页服务的网页 fragment 打开；网页里的文件选择打开相册。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class TongShangFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = HomeTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        HomeTestSupport.stop(backend);
    }

    @Test
    public void tabLinkOpensInTheWebFragment() {
        // There is no assertion here because openTab returns only after the WebView has loaded
        // exactly this URL.
        openTab(backend.baseUrl() + "h5/expo");
    }

    @Test
    public void fileInputWithoutAcceptOpensThePicker() throws Exception {
        // 设备上的相册：ACTION_PICK 接 image/*、video/*
        ComponentName gallery = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity");
        // ACTION_PICK together with CATEGORY_DEFAULT lets resolveActivity with flags 0 find this
        // activity later.
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataType("image/*");
        pick.addDataType("video/*");
        // addIntentFilterForActivity needs the component to be known to the package manager first,
        // which is why the activity is added before its filter and why the test declares throws
        // Exception.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, pick);
        // The permission is granted before the chooser opens, so the outcome does not depend on a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        WebView webView = openTab(backend.baseUrl() + "h5/expo");

        // 网页里没有 accept 的 <input type="file">：WebView 给出的类型只有一个空串
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, (ValueCallback<Uri[]>) value -> { },
                new WebChromeClient.FileChooserParams() {
                    // MODE_OPEN selects one existing file. getAcceptTypes returns a single empty
                    // string, and every other getter returns false or null, so createIntent yields
                    // nothing usable.
                    @Override public int getMode() { return MODE_OPEN; }
                    @Override public String[] getAcceptTypes() { return new String[]{""}; }
                    @Override public boolean isCaptureEnabled() { return false; }
                    @Override public CharSequence getTitle() { return null; }
                    @Override public String getFilenameHint() { return null; }
                    @Override public Intent createIntent() { return null; }
                });
        // The app's response is read as the next started activity. The callback ignores results
        // because no file is ever returned.
        Intent started = HomeTestSupport.nextStarted();
        assertEquals(Intent.ACTION_PICK, started.getAction());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
    }

    /** 在一个页面里打开同商 tab，等它的网页 fragment 建好视图、加载完 link，返回其中的 WebView */
    private static WebView openTab(String link) {
        TongShangFragment tab = TongShangFragment.getInstance(link);
        HomeTestSupport.TabHostActivity host = Robolectric.buildActivity(HomeTestSupport.TabHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab adds this child fragment itself, so the wait requires both the tag lookup and
        // that fragment's view before it goes on.
        waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("TongShang") != null
                && tab.getChildFragmentManager().findFragmentByTag("TongShang").getView() != null);
        NotResetHeightWebviewFragment web = (NotResetHeightWebviewFragment) tab.getChildFragmentManager().findFragmentByTag("TongShang");
        // The WebView can be nested inside the fragment's layout, hence the recursive search.
        WebView webView = findWebView(web.getView());
        // getLastLoadedUrl returns the most recent load, so equality with link shows the tab
        // passed the URL through unchanged.
        waitFor(() -> link.equals(shadowOf(webView).getLastLoadedUrl()));
        return webView;
    }

    /**
     * Depth-first in child order: v is checked before its children, and the first WebView met is
     * returned. The result is null when the tree holds none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
