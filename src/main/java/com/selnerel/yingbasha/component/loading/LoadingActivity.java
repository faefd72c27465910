/*
 * Acts as a splash screen that gates startup on permissions. It then either plays an intro
 * animation while the city is fetched, or goes straight to HomeActivity to follow an incoming
 * link. onCreate clears cached data after an upgrade, reads any link from the intent, then asks
 * for phone-state permission through LoadingActivityPermissionsDispatcher. Once that is granted,
 * setPermissonContinue requests storage and coarse location if they are missing, or starts push
 * and calls permissionContinue; the permission result handler also leads there. The presenter
 * drives the animation and the city lookup and reports back through the LoadingView callbacks.
 */
package com.selnerel.yingbasha.component.loading;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.receiver.GeTuiIntentservice;
import com.selnerel.yingbasha.receiver.GeTuiPushService;
import com.selnerel.yingbasha.sharepreference.CacheDataPreference;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.selnerel.yingbasha.utils.PermissionsUtil;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.igexin.sdk.PushManager;
import com.obrirex.hunbasha.BaseApplication;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.PackageMangerUtil;
import com.obrirex.hunbasha.utils.ParseUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class LoadingActivity extends BaseActivity implements LoadingView {
    private static final int REQUEST_PERMISSION = 0;
    private LoadingPresenter presenter;
    private boolean isGetCity = false;
    private boolean isAnimationEnd = false;
    private RelativeLayout mBackRl;
    private String city_id;

    /**
     * Set when the intent carries a link; with a stored city it skips the animation and opens
     * HomeActivity at once.
     */
    private boolean flag = false;
    private String link = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);
        mBackRl = (RelativeLayout) findViewById(R.id.rl_back);
        int versionNow = ParseUtil.parseInt(PackageMangerUtil.getAppVersionCode(BaseApplication.getInstance()));
        int versionOld  = UserInfoPreference.getIntence().getInt("app_version");
        // An upgrade clears cached data: a stored 5 and an installed 6 clear it, while equal codes
        // keep it. The current code is then stored on each launch.
        if(versionOld < versionNow) {
            CacheDataPreference.getIntence().clear();
        }
        UserInfoPreference.getIntence().setInt("app_version", versionNow);

        // Must run before the permission flow, since permissionContinue reads flag and link.
        checkIsFromNotificationOrWebYbs();

        LoadingActivityPermissionsDispatcher.showContinueWithCheck(LoadingActivity.this);

    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void showContinue() {
        setPermissonContinue();
    }

    private void setPermissonContinue() {

        PackageManager pm = this.getPackageManager();
        boolean permission_public = (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
        boolean permission_coarse_location = (pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED);
        // && binds tighter than ||, so missing location permission triggers the request on any SDK
        // level, while missing storage permission does so only from API 23.
        if (Build.VERSION.SDK_INT >= 23 && !permission_public || !permission_coarse_location) {
            requestPermission();
        } else {
            PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
            permissionContinue();
        }
        // Runs on both branches, so the intent service is registered even while permissions are
        // pending.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentservice.class);
    }

    private void permissionContinue() {
        city_id = UserInfoPreference.getIntence().getString("city_id");

        presenter = new LoadingPresenter(this);
        // With no link, the animation path runs. A link but no stored city also animates, because
        // the city must be fetched first. A link with a city opens HomeActivity and hands the link
        // to YbsJumpToOther.
        if (!flag || city_id == null) {
            if (city_id == null) {
                presenter.startGetCityTask();
                presenter.getClientId();
            }else {
                // The city is already stored, so the presenter is told its city task is done.
                presenter.mCityTaskOk = true;
            }
            presenter.startAnimotion();
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            YbsJumpToOther.jumpToOtherPage(this,link);
            finish();
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        }, REQUEST_PERMISSION);
    }

    @Override
    public void showAnimotion(Animation alphaAn) {
        if (mBackRl != null) {
            mBackRl.startAnimation(alphaAn);
        }
    }

    /**
     * 判断是否是通知或网页跳转
     */
    private void checkIsFromNotificationOrWebYbs(){

        // A bundle extra supplies a link from a notification, and a VIEW action with data supplies
        // a web link; the VIEW check runs second, so its link wins when both are present.
        Bundle extraBundle = getIntent().getBundleExtra("extra_bundle");
        String action = getIntent().getAction();
        if(extraBundle != null) {
            link = extraBundle.getString("link");
            flag = true;
        }
        if("android.intent.action.VIEW".equals(action)) {
            Uri baseUrl = getIntent().getData();
            if(baseUrl != null) {
                link = baseUrl.toString();
                flag = true;
            }
        }
    }

    private void checkIsFromWebYbs() {
        String action = getIntent().getAction();
        if("android.intent.action.VIEW".equals(action)) {
            link = getIntent().getData().toString();
            flag = true;
        }
    }

    @Override
    public void endAnimotion() {
        isAnimationEnd = true;
    }

    @Override
    public void getCitySuccess() {
        isGetCity = true;
    }

    @Override
    public void getCityFailed() {
        isGetCity = false;
        // The dialog is skipped when the activity is already closing.
        if (!isFinishing()) {
            showDialog();
        }
    }

    private void showDialog() {
        // One button closes the splash and the other retries the city lookup.
        DialogHelp.getNoCancelDialogShow(LoadingActivity.this, getString(R.string.get_city_failed), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.startGetCityTask();
                        dialog.dismiss();
                    }
                }
        );
    }

    private void goToNextPage() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void showRationContinue(PermissionRequest request) {
        // Proceeds with the request at once, showing no rationale.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void setContinueDeny() {
        // Phone-state permission is required, so denial closes the screen.
        finish();
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void setDenyNeverAskAgain() {
        // Hands the never-ask-again case to PermissionsUtil, with the root layout as the anchor
        // view.
        PermissionsUtil.neverAskMeAgain(LoadingActivity.this, findViewById(R.id.rl_back), Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoadingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // The phone-state request yields one result and the two-permission request from
        // requestPermission yields two, so only the latter continues here, whatever the grant
        // values.
        if (grantResults != null && grantResults.length > 1) {
            PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
            permissionContinue();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the app's permission settings screen
        if (requestCode == PermissionsUtil.REQUEST_PERMISSION_CODE) {
            // Phone state granted in settings resumes the flow; otherwise the screen closes.
            if (PermissionsUtil.getRequestPermissionStatus(baseActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                setPermissonContinue();
            }else {
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only created in permissionContinue, so it is still null if the permission
        // flow never got that far.
        if(presenter != null) {
            presenter.onDestroy();
        }

    }
}
