package com.solletia.home.ui;

import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;

/**
 * 同商 tab：底部菜单给的链接交给网页服务的网页 fragment 打开。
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
        String link = backend.baseUrl() + "h5/expo";
        TongShangFragment tab = TongShangFragment.getInstance(link);
        HomeTestSupport.TabHostActivity host = Robolectric.buildActivity(HomeTestSupport.TabHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("TongShang") != null
                && tab.getChildFragmentManager().findFragmentByTag("TongShang").getView() != null);
        NotResetHeightWebviewFragment web = (NotResetHeightWebviewFragment) tab.getChildFragmentManager().findFragmentByTag("TongShang");
        WebView webView = findWebView(web.getView());
        waitFor(() -> link.equals(shadowOf(webView).getLastLoadedUrl()));
    }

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
