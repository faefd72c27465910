package com.solletia.mine;

import static com.solletia.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mine.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zxing.MipcaActivityCapture;

/**
 * 主界面"我的"标签：登录后显示后台替身里的昵称、会员等级、预约/活动/收藏数和个人中心配置的板块；未登录时提示点击登录；
 * 扫一扫（隐式 action "CaptureActivity"，网页的扫码走 /qrcode/CaptureActivity）打开扫码页，没有摄像头，返回原页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class MineFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MineTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        MineTestSupport.stop(backend);
    }

    /**
     * Adds the fragment to a fresh host's content view; commitNow makes getView usable as soon as
     * this returns.
     */
    private MineFragment showTab() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void signedInUserSeesProfileCountsAndBlocks() {
        MineTestSupport.signIn(backend, "13800000000");
        MineFragment fragment = showTab();
        TextView level = fragment.getView().findViewById(R.id.tv_level);
        LinearLayout cms = fragment.getView().findViewById(R.id.ll_cms);
        // Level and blocks arrive from separate data, so the wait needs both before anything is
        // asserted.
        waitFor(() -> "老会员".equals(level.getText().toString()) && cms.getChildCount() > 0);
        assertEquals("小雨妈妈", ((TextView) fragment.getView().findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("老会员", BaseApplication.mUserInfoVo.getUlevel_name());
        assertEquals(3, cms.getChildCount());
    }

    @Test
    public void scanFindsNoCameraAndReturns() {
        // The camera permission is granted so that the scan click starts an activity instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MineFragment fragment = showTab();
        fragment.getView().findViewById(R.id.iv_scanning).performClick();
        Intent scan = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(),
                fragment.getActivity().getPackageManager().resolveActivity(scan, 0).activityInfo.name);
        // Builds the capture screen from the same intent; with no camera it shows the message and
        // a back button.
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan).setup().get();
        View page = capture.getWindow().getDecorView();
        assertTrue(MineTestSupport.shows(page, "未找到摄像头，无法扫描二维码"));
        MineTestSupport.find(page, "返回").performClick();
        assertTrue(capture.isFinishing());
        // Going back finishes the capture screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());

        // The web-page route opens the same capture class, started with request code 66.
        JHRoute.start("/qrcode/CaptureActivity", fragment.getActivity(), 66);
        assertEquals(MipcaActivityCapture.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannedOpenWifiCodeConnectsWithoutPassword() {
        MineFragment fragment = showTab();
        waitFor(() -> ((LinearLayout) fragment.getView().findViewById(R.id.ll_cms)).getChildCount() > 0);
        // 扫码页交回开放网络的码（没有 P: 字段）
        fragment.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("result_string", "WIFI:S:Cafe;T:nopass;;"));
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration network = wifi.getConfiguredNetworks().get(0);
        // The SSID is stored wrapped in double quotes, as WifiConfiguration expects.
        assertEquals("\"Cafe\"", network.SSID);
        // With no password, key management is set to NONE.
        assertTrue(network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
    }

    @Test
    public void signedOutUserIsAskedToLogIn() {
        MineFragment fragment = showTab();
        // Even when signed out, the blocks load, and the header is checked after them.
        waitFor(() -> ((LinearLayout) fragment.getView().findViewById(R.id.ll_cms)).getChildCount() > 0);
        assertEquals("点击登录", ((TextView) fragment.getView().findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("0", ((TextView) fragment.getView().findViewById(R.id.tv_collection)).getText().toString());
        // The level badge is not visible when signed out.
        assertTrue(fragment.getView().findViewById(R.id.iv_level).getVisibility() != android.view.View.VISIBLE);
    }
}
