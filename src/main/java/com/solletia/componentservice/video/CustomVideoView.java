/*
 * Extends the JzvdStd player with app-specific behaviour: progress bars tinted with the skin's
 * main color, a toast when a control is tapped without a playable URL, and a gate that asks before
 * playing over a non-wifi network, remembered per user through MvSpUtils. Control visibility is
 * recomputed per screen mode (normal, list or fullscreen) in the changeUiTo methods and in
 * updateStartImage. Optional listeners are told when the player enters the preparing and playing
 * states. The nested sensor listener moves the current player into and out of fullscreen from tilt
 * readings, sharing the static lastAutoFullscreenTime with autoQuitFullscreen so that switches
 * stay at least 2000 ms apart. Completion and release work on the static texture view and surfaces
 * held by JZMediaManager, which every player shares.
 */
package com.solletia.componentservice.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.NetworkUtils;
import com.solletia.component.widgets.pullrefresh.utils.PtrLocalDisplay;
import com.solletia.componentservice.R;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.MvSpUtils;
import com.solletia.video.JZDataSource;
import com.solletia.video.JZMediaManager;
import com.solletia.video.JZUtils;
import com.solletia.video.Jzvd;
import com.solletia.video.JzvdMgr;
import com.solletia.video.JzvdStd;

/**
 * 自定义的视频播放器
 */
public class CustomVideoView extends JzvdStd {

    /**
     * Bottom control row, looked up and made visible in init; registerMicroFilm hides it by id.
     */
    public LinearLayout llBottomContainer;
    /**
     * Hides the inherited thumb field with the Fresco type, so callers can use SimpleDraweeView
     * methods without a cast; init copies the inherited reference into it.
     */
    public SimpleDraweeView thumbImageView;
    /**
     * Non-wifi prompt, built once in init by initDialog.
     */
    private AlertDialog mAlertDialog;

    /**
     * Toast text for taps made without a playable URL; when null or empty, R.string.no_url is
     * shown instead.
     */
    private String mUrlNullHint;

    /**
     * Optional callbacks; while a field is null, no notification is sent.
     */
    private OnCustomStatePreparingListener mOnCustomStatePreparingListener;
    private OnStatePlayingListener mOnStatePlayingListener;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls the parent init first, then adapts its views. The thumb cast throws ClassCastException
     * unless the layout from getLayoutId declares a SimpleDraweeView for it, and both progress
     * bars must carry a LayerDrawable. The display-type setter is called through the Jzvd class,
     * so its value applies to every player, not only this one.
     */
    @Override
    public void init(Context context) {
        Log.v(CustomVideoView.class.getSimpleName(), "init");
        super.init(context);
        thumbImageView = (SimpleDraweeView) super.thumbImageView;
        setProgressBarColor(progressBar);
        setProgressBarColor(bottomProgressBar);
        //是否使用dialog
        mAlertDialog = initDialog();

        //填充方式
        Jzvd.setVideoImageDisplayType(0);
        findViewById(R.id.rl_top_container).setVisibility(VISIBLE);
        llBottomContainer = findViewById(R.id.ll_bottom_container);
        llBottomContainer.setVisibility(VISIBLE);

    }

    /**
     * Builds an AlertDialog whose confirm button starts playback and sets WIFI_TIP_DIALOG_SHOWED
     * to true. Its cancel button clears the float screen and sets the flag to false. Dismissing it
     * with back or an outside touch only closes it and leaves the flag unchanged.
     */
    private AlertDialog initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.service_tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.service_tips_not_wifi_confirm), (dialog, which) -> {
            dialog.dismiss();
            // 从非wifi提示框开始播放
            onEvent(103);
            startVideo();
            WIFI_TIP_DIALOG_SHOWED = true;
        });
        builder.setNegativeButton(getResources().getString(R.string.service_tips_not_wifi_cancel), (dialog, which) -> {
            dialog.dismiss();
            clearFloatScreen();
            WIFI_TIP_DIALOG_SHOWED = false;
        });
        builder.setOnCancelListener(DialogInterface::dismiss);
        return builder.create();
    }

    @Override
    public void dissmissControlView() {
        // 非正常、错误、播放完成、暂停状态下才隐藏控制栏
        if (currentState != CURRENT_STATE_NORMAL
                && currentState != CURRENT_STATE_ERROR
                && currentState != CURRENT_STATE_AUTO_COMPLETE
                && currentState != CURRENT_STATE_PAUSE) {
            // post runs the visibility changes on the UI thread, so callers that are off that
            // thread can use this method.
            post(() -> {
                bottomContainer.setVisibility(INVISIBLE);
                topContainer.setVisibility(INVISIBLE);
                startButton.setVisibility(INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
                // Outside the tiny window the thin bottom bar replaces the hidden controls, so progress
                // stays visible.
                if (currentScreen != SCREEN_WINDOW_TINY) {
                    bottomProgressBar.setVisibility(VISIBLE);
                }
            });
        }
    }

    /**
     * 注册微电影播放
     */
    public void registerMicroFilm() {
        // Hides both custom bars; unregisterMicroFilm or a new init shows them again.
        findViewById(R.id.rl_top_container).setVisibility(GONE);
        findViewById(R.id.ll_bottom_container).setVisibility(GONE);
    }

    /**
     * 取消注册微电影播放
     */
    public void unregisterMicroFilm() {
        findViewById(R.id.rl_top_container).setVisibility(VISIBLE);
        findViewById(R.id.ll_bottom_container).setVisibility(VISIBLE);
    }

    /**
     * Every branch first rejects a data source without a current URL by showing a toast. Clicks
     * that pass all checks also reach super.onClick at the end, so the parent's handling runs
     * after the extra work done here. URLs beginning with file or / count as local and skip the
     * network check.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.start) {
            if (jzDataSource == null || jzDataSource.getCurrentUrl() == null || TextUtils.isEmpty(jzDataSource.getCurrentUrl().toString())) {
                if (AbStringUtils.isNullOrEmpty(mUrlNullHint)) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), mUrlNullHint, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (currentState == CURRENT_STATE_NORMAL) {
                // Only in the normal state: a remote https URL on mobile data with no tip shown
                // goes to startVideoCheckNet, and the parent's start handling is skipped. A path
                // such as /sdcard/a.mp4 falls through to super.onClick.
                if (!jzDataSource.getCurrentUrl().toString().startsWith("file") &&
                        !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                        !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    startVideoCheckNet();
                    return;
                }
            }
        } else if (i == com.solletia.video.R.id.thumb) {
            // This branch also rejects an empty urlsMap, which the start and retry branches do not
            // check.
            if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null || TextUtils.isEmpty(jzDataSource.getCurrentUrl().toString())) {
                if (AbStringUtils.isNullOrEmpty(mUrlNullHint)) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), mUrlNullHint, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (currentState == CURRENT_STATE_NORMAL) {
                // When the URL is local, wifi is on or the tip was confirmed, playback starts here
                // and super.onClick still runs afterwards. Otherwise the click is dropped without
                // any prompt.
                if (jzDataSource.getCurrentUrl().toString().startsWith("file") ||
                        jzDataSource.getCurrentUrl().toString().startsWith("/") ||
                        JZUtils.isWifiConnected(getContext()) || WIFI_TIP_DIALOG_SHOWED) {
                    startVideo();
                    // 点击缩略图开始播放
                    onEvent(101);
                } else {
                    return;
                }
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                // On a completed video, the thumb tap toggles the controls before the parent
                // handles the click.
                onClickUiToggle();
            }
        } else if (i == com.solletia.video.R.id.retry_btn) {
            if (jzDataSource == null || jzDataSource.getCurrentUrl() == null ||
                    TextUtils.isEmpty(jzDataSource.getCurrentUrl().toString())) {
                if (AbStringUtils.isNullOrEmpty(mUrlNullHint)) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), mUrlNullHint, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Remote retries made off wifi without a confirmed tip are ignored without any
            // message.
            if (!jzDataSource.getCurrentUrl().toString().startsWith("file") &&
                    !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                    !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                return;
            }
            // Rebuilds the texture view and reloads the shared data source by hand, then enters
            // the preparing state, which also fires the preparing listener.
            initTextureView();
            addTextureView();
            JZMediaManager.setDataSource(jzDataSource);
            onStatePreparing();

            // 出错后点击重试
            onEvent(1);
        }
        super.onClick(v);
    }

    /**
     * Takes effect on the next tap; pass null or an empty string to restore the default text.
     */
    public void changeNullUrlText(String urlNullHint) {
        mUrlNullHint = urlNullHint;
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_jz_layout_std;
    }

    /**
     * Runs the parent setup first, then chooses icons from the currentScreen it set. Fullscreen
     * shows the shrink icon and the title. Normal and list show the enlarge icon and hide the
     * title; both cases use a 55 dp start button. Any other screen only hides the title.
     */
    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.icon_screen_shrink);
            changeStartButtonSize(PtrLocalDisplay.dp2px(55));
            titleTextView.setVisibility(VISIBLE);
        } else if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST) {
            fullscreenButton.setImageResource(R.drawable.icon_screen_enlarge);
            changeStartButtonSize(PtrLocalDisplay.dp2px(55));
            titleTextView.setVisibility(INVISIBLE);
        } else {
            titleTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Replaces the bar's progress layer with a rounded rectangle in the skin's main color, wrapped
     * in a ClipDrawable clipped horizontally from the start edge, so the fill grows with the
     * progress level. The bar's drawable must be a LayerDrawable or a ClassCastException is
     * thrown. If it has no android.R.id.progress layer, setDrawableByLayerId changes nothing.
     */
    public void setProgressBarColor(ProgressBar progressBar) {
        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        GradientDrawable changeProgress = new GradientDrawable();
        changeProgress.setCornerRadius(5.f);
        changeProgress.setColor(SkinManagerHelper.getInstance().getSkinMainColor(progressBar.getContext()));
        layerDrawable.setDrawableByLayerId(android.R.id.progress, new ClipDrawable(changeProgress, Gravity.START, ClipDrawable.HORIZONTAL));
    }

    /**
     * Overrides the parent's icon choice. Playing shows the pause icon and error hides the start
     * button. Complete shows the play icon and keeps the replay text's space by making it
     * INVISIBLE. Every other state gets the play icon and keeps whatever start button visibility
     * the parent set.
     */
    @Override
    public void updateStartImage() {
        super.updateStartImage();
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.service_jz_click_pause_selector);
            replayTextView.setVisibility(GONE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.service_jz_click_play_selector);
            replayTextView.setVisibility(INVISIBLE);
        } else {
            startButton.setImageResource(R.drawable.service_jz_click_play_selector);
            replayTextView.setVisibility(GONE);
        }
    }

    @Override
    public void showWifiDialog() {
        boolean check = MvSpUtils.hasCheckPlayWifi();
        // 1 表示 wifi 网络
        if (1 == NetworkUtils.getNetworkState() || check) {
            return;
        }
        MvSpUtils.putCheckPlayWifi(true);

        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        CommonDialog dialog = builder.setContent("当前处于非wifi环境，播放视频会消耗一定流量，是否继续？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WIFI_TIP_DIALOG_SHOWED = false;
                        dialog.dismiss();
                        clearFloatScreen();
                    }
                }).setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WIFI_TIP_DIALOG_SHOWED = true;
                        dialog.dismiss();
                        onEvent(103);
                        // The per-user flag is already true at this point, so startVideo passes
                        // straight to the parent's start.
                        startVideo();
                    }
                }).create();
        dialog.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    @Override
    public void startVideo() {
        // Any network state other than 1 needs the stored per-user flag; without it,
        // showWifiDialog runs and nothing plays until its confirm button is pressed. Example: on
        // mobile data, a new user's first call shows the dialog, and every later call for that
        // user plays directly.
        int networkState = NetworkUtils.getNetworkState();
        if (networkState == 1) {
            super.startVideo();
        } else {
            if (!MvSpUtils.hasCheckPlayWifi()) {
                showWifiDialog();
            } else {
                super.startVideo();
            }
        }
    }

    /**
     * 开始播放的时候还是检查一遍网络
     */
    public void startVideoCheckNet() {
        // Same path as startVideo; the start branch of onClick routes remote starts made off wifi
        // through here.
        startVideo();
    }


    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // The listener runs after the parent handler, so it sees the state the parent has just
        // set.
        if (mOnCustomStatePreparingListener != null) {
            mOnCustomStatePreparingListener.onCustomStatePreparing(this);
        }
    }


    /**
     * Replaces any previous listener; passing null turns the callback off.
     */
    public void setOnCustomSatePreparingListener(OnCustomStatePreparingListener stateListener) {
        mOnCustomStatePreparingListener = stateListener;
    }

    public interface OnCustomStatePreparingListener {
        void onCustomStatePreparing(CustomVideoView videoView);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Called after the parent handler, as in onStatePreparing.
        if (mOnStatePlayingListener != null) {
            mOnStatePlayingListener.onStatePlaying(this);
        }
    }

    public void setOnSatePlayingListener(OnStatePlayingListener stateListener) {
        mOnStatePlayingListener = stateListener;
    }

    public interface OnStatePlayingListener {
        void onStatePlaying(CustomVideoView videoView);
    }

    @Override
    public void autoQuitFullscreen() {
        // Uses the same lastAutoFullscreenTime as the sensor listener, so any switch blocks the
        // next one for 2000 ms. It acts only on the current player in fullscreen.
        if ((System.currentTimeMillis() - lastAutoFullscreenTime) > 2000
                && isCurrentPlay()
                && currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            lastAutoFullscreenTime = System.currentTimeMillis();
            // The timestamp is set before backPress, so tilt readings in the next 2000 ms cannot
            // switch the player back.
            backPress();
        }
    }

    /**
     * Tilt listener that acts on whichever player JzvdMgr reports as current. Entering fullscreen
     * needs a portrait reading first, so a device already held sideways when playback starts does
     * not jump to fullscreen. allowLandscape and allowPortrait alternate, so each direction fires
     * once until the opposite pose is seen again. Its flags belong to this listener instance,
     * while the timestamp is the static one shared with the player.
     */
    public static class VideoAutoFullscreenListener implements SensorEventListener {
        /**
         * True until the first portrait reading; while true, landscape readings cannot enter
         * fullscreen.
         */
        private boolean isFirstLandscape = true;
        /**
         * Example: x = 9.5 or -9.5 counts as landscape, and x = 2 with y = 9.6 counts as portrait.
         * x = 6 with y = 6 matches neither branch, so that reading is ignored.
         */
        private int threshold = 9;
        /**
         * Armed by portrait readings and cleared when fullscreen is entered.
         */
        private boolean allowLandscape;
        /**
         * Armed by landscape readings and cleared when fullscreen is left.
         */
        private boolean allowPortrait;

        @Override
        public void onSensorChanged(SensorEvent event) {

            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) {
                // With system auto-rotate off, the reading is skipped and the fullscreen
                // orientation is fixed to user landscape, so tilt never switches screens.
                if (!CustomVideoView.isScreenAutoRotate()) { //检查系统方向是否开启
                    FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
                    return;
                }
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                Log.e("JZVD", "x:" + x + ",y:" + y + ",z:" + z);
                // Entering fullscreen needs the playing state, an earlier portrait reading (which clears
                // isFirstLandscape and arms allowLandscape), and 2000 ms since the last switch.
                // Passing x keeps the tilt direction.
                if (x < -threshold || x > threshold) { //positive landscape

                    allowPortrait = true;

                    if (jzvd.currentState == CURRENT_STATE_PLAYING && !isFirstLandscape) {
                        if ((System.currentTimeMillis() - lastAutoFullscreenTime) > 2000) {
                            if (JzvdMgr.getCurrentJzvd() != null && allowLandscape) {
                                // Views registered in JHBaseDialog.mDecorList are hidden before
                                // entering fullscreen and shown again on leaving it; null entries
                                // are skipped.
                                if (AbPreconditions.checkNotEmptyList(JHBaseDialog.mDecorList)) {
                                    for (int i = 0; i < JHBaseDialog.mDecorList.size(); i++) {
                                        if (JHBaseDialog.mDecorList.get(i) != null) {
                                            JHBaseDialog.mDecorList.get(i).setVisibility(View.GONE);
                                        }
                                    }
                                }
                                JzvdMgr.getCurrentJzvd().autoFullscreen(x);
                                allowLandscape = false;
                            }
                            // The timestamp is refreshed whenever the 2000 ms window has passed
                            // while playing, even when allowLandscape was false and nothing
                            // switched.
                            lastAutoFullscreenTime = System.currentTimeMillis();
                        }
                    }
                } else if (y > threshold) {  //positive portrait

                    // Portrait arms landscape and allows leaving fullscreen while playing or paused, but
                    // only after a landscape reading has armed allowPortrait.
                    isFirstLandscape = false;
                    allowLandscape = true;
                    if ((jzvd.currentState == CURRENT_STATE_PLAYING ||
                            jzvd.currentState == CURRENT_STATE_PAUSE)) {
                        if ((System.currentTimeMillis() - lastAutoFullscreenTime) > 2000) {
                            if (JzvdMgr.getCurrentJzvd() != null && allowPortrait) {
                                if (AbPreconditions.checkNotEmptyList(JHBaseDialog.mDecorList)) {
                                    for (int i = 0; i < JHBaseDialog.mDecorList.size(); i++) {
                                        if (JHBaseDialog.mDecorList.get(i) != null) {
                                            JHBaseDialog.mDecorList.get(i).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                // autoQuitFullscreen acts only when that player is current and in
                                // fullscreen, but allowPortrait is cleared either way.
                                JzvdMgr.getCurrentJzvd().autoQuitFullscreen();
                                allowPortrait = false;
                            }
                            lastAutoFullscreenTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        // After the parent's completion handling, all players are released, provided the
        // first-floor player still has a URL.
        super.onStateAutoComplete();
        releaseAll();
    }

    @Override
    public void changeUiToNormal() {
        // Normal and list screens share one layout, fullscreen differs only in the first visibility
        // argument, and other screens leave the controls untouched. The three methods below follow
        // the same pattern.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same arguments as changeUiToNormal, so a finished video shows the normal layout.
     * updateStartImage then adds the play icon and makes the replay text invisible.
     */
    @Override
    public void changeUiToComplete() {
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            default:
                break;
        }
    }

    @Override
    public void changeUiToPauseShow() {
        // Pause and playing-show use identical visibilities; only updateStartImage tells them
        // apart, through the play or pause icon.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            default:
                break;
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            default:
                break;
        }
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
    }

    @Override
    public void startWindowTiny() {
        super.startWindowTiny();
    }

    /**
     * 系统是否开启了自动旋转屏幕
     *
     * @return true代表开启了自动旋转，false代表不自动旋转。
     */
    public static boolean isScreenAutoRotate() {
        // Reads the system ACCELEROMETER_ROTATION setting. Only the value 1 counts as on; a
        // missing setting is logged and treated as off.
        boolean isScreenAutoRotate = false;
        int gravityFlag = 0;
        try {
            gravityFlag = Settings.System.getInt(BaseLibConfig.getContext().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (gravityFlag == 1) {
            isScreenAutoRotate = true;
        }
        return isScreenAutoRotate;
    }

    /**
     * 提前释放视频资源
     */
    public void releaseVideoSaveAdvance() {
        //保存切换后的数据
        if (JZMediaManager.textureView != null && JZMediaManager.textureView.getBitmap() != null) {
            // When the texture view has a frame, that frame becomes the thumbnail and the playback
            // position is read before releaseAll. seekToInAdvance is assigned after the release so
            // the next start can resume from that position. Without a frame, the player is
            // released with no saved position.
            thumbImageView.setImageBitmap(JZMediaManager.textureView.getBitmap());
            long videoPosition = getCurrentPositionWhenPlaying();
            releaseAll();
            seekToInAdvance = videoPosition;
        } else {
            releaseAll();
        }
    }

    public void releaseAll() {
        // Instance shortcut to the static releaseAllVideos declared in this class, not the one in
        // Jzvd.
        releaseAllVideos();
    }

    /**
     * 当前有可播放的数据源时释放所有视频
     */
    public static void releaseAllVideos() {
        // This static method hides Jzvd's releaseAllVideos, so calls through this class pass this
        // guard. Nothing is released unless the first-floor player has a data source with a
        // current URL.
        if (JzvdMgr.FIRST_FLOOR_JZVD != null &&
                JzvdMgr.FIRST_FLOOR_JZVD.jzDataSource != null &&
                JzvdMgr.FIRST_FLOOR_JZVD.jzDataSource.getCurrentUrl() != null) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * Tears the player down after playback ends. It saves progress, stops timers and dialogs,
     * returns to the normal state, detaches and frees the shared texture and surfaces, gives up
     * audio focus and the keep-screen-on flag, and restores the normal orientation.
     */
    @Override
    public void onCompletion() {
        Log.i("JZVD", "onCompletion  [" + this.hashCode() + "] ");
        // This check reads currentState, so it must stay ahead of onStateNormal below. Progress is
        // saved only while playing or paused with a URL.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            if (jzDataSource != null && jzDataSource.getCurrentUrl() != null) {
                long position = getCurrentPositionWhenPlaying();
                JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), position);
            }
        }
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateNormal();
        // The shared texture view is removed from this container before its static reference is
        // cleared further down.
        textureViewContainer.removeView(JZMediaManager.textureView);
        JZMediaManager.instance().currentVideoWidth = 0;
        JZMediaManager.instance().currentVideoHeight = 0;

        AudioManager mAudioManager = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        clearFullscreenLayout();
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
        // Surfaces are released before their static references are set to null. A later playback
        // then needs a new texture view, such as the one the retry branch of onClick builds with
        // initTextureView.
        if (JZMediaManager.surface != null) JZMediaManager.surface.release();
        if (JZMediaManager.savedSurfaceTexture != null) JZMediaManager.savedSurfaceTexture.release();
        JZMediaManager.textureView = null;
        JZMediaManager.savedSurfaceTexture = null;
        cancelDismissControlViewTimer();
        if (clarityPopWindow != null) {
            clarityPopWindow.dismiss();
        }
    }
}
