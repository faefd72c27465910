/*
 * Extends the base player view with a standard control layout: init looks up the cover, title,
 * back button, loading spinner, thin bottom progress bar, replay text and retry views, and setUp
 * sizes and shows them for each screen mode. Each state callback runs the superclass handler first
 * and then one changeUiTo method, which passes seven visibilities to setAllControlsVisiblity and
 * usually refreshes the start icon through updateStartImage. Taps on the video surface toggle the
 * control bars and restart a 2.5-second timer on mHandler that hides them again.
 */
package com.solletia.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 标准播放器界面：封面、标题、返回、加载圈、底部细进度条、重播与出错重试，控制栏 2.5 秒后自动隐藏
 */
public class JzvdStd extends Jzvd {

    public ImageView backButton;
    public ProgressBar bottomProgressBar, loadingProgressBar;
    public TextView titleTextView;
    public ImageView thumbImageView;
    public ImageView tinyBackImageView;
    public TextView replayTextView;
    /**
     * clarity and tinyBackImageView are null-checked wherever they are used, so they may be absent
     * from the layout; clarityPopWindow is only dismissed in this class, never shown.
     */
    public TextView clarity;
    public PopupWindow clarityPopWindow;
    public TextView mRetryBtn;
    public LinearLayout mRetryLayout;

    /**
     * A single instance is kept so that removeCallbacks in cancelDismissControlViewTimer can find
     * and drop the pending post.
     */
    private final Runnable mDismissControlViewRunnable = new Runnable() {
        @Override
        public void run() {
            dissmissControlView();
        }
    };

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The superclass init runs first. The lookups below expect the views of jz_layout_std; only
     * back_tiny and clarity are treated as optional, while thumb, back and retry get listeners
     * unconditionally.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        titleTextView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        thumbImageView = findViewById(R.id.thumb);
        loadingProgressBar = findViewById(R.id.loading);
        tinyBackImageView = findViewById(R.id.back_tiny);
        clarity = findViewById(R.id.clarity);
        replayTextView = findViewById(R.id.replay_text);
        mRetryBtn = findViewById(R.id.retry_btn);
        mRetryLayout = findViewById(R.id.retry_layout);

        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        if (tinyBackImageView != null) tinyBackImageView.setOnClickListener(this);
        if (clarity != null) clarity.setOnClickListener(this);
        mRetryBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    /**
     * The base setUp runs first, so currentScreen already holds the new mode here. Fullscreen
     * shows back, the shrink icon and the larger start button; normal and list hide back and use
     * the enlarge icon at normal size; tiny shows only the tiny back button and hides all seven
     * controls. The source must be non-null because its title is read directly.
     */
    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        titleTextView.setText(jzDataSource.title);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.jz_shrink);
            backButton.setVisibility(View.VISIBLE);
            if (tinyBackImageView != null) tinyBackImageView.setVisibility(View.INVISIBLE);
            changeStartButtonSize((int) getResources().getDimension(R.dimen.jz_start_button_w_h_fullscreen));
        } else if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST) {
            fullscreenButton.setImageResource(R.drawable.jz_enlarge);
            backButton.setVisibility(View.GONE);
            if (tinyBackImageView != null) tinyBackImageView.setVisibility(View.INVISIBLE);
            changeStartButtonSize((int) getResources().getDimension(R.dimen.jz_start_button_w_h_normal));
        } else if (currentScreen == SCREEN_WINDOW_TINY) {
            if (tinyBackImageView != null) tinyBackImageView.setVisibility(View.VISIBLE);
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        }
    }

    /**
     * Gives the start button and the loading spinner the same square pixel size, so the spinner
     * fills the button's slot while preparing. Both views must already have layout params.
     */
    public void changeStartButtonSize(int size) {
        ViewGroup.LayoutParams lp = startButton.getLayoutParams();
        lp.height = size;
        lp.width = size;
        startButton.setLayoutParams(lp);
        lp = loadingProgressBar.getLayoutParams();
        lp.height = size;
        lp.width = size;
        loadingProgressBar.setLayoutParams(lp);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUiToPlayingClear();
    }

    /**
     * Paused controls stay on screen, so any pending auto-hide is cancelled after the pause layout
     * is shown.
     */
    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUiToPauseShow();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    /**
     * Sets the bottom bar to 100 and cancels auto-hide so the replay controls stay up.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        changeUiToComplete();
        cancelDismissControlViewTimer();
        bottomProgressBar.setProgress(100);
    }

    /**
     * The base class handles its own views first; this override adds the cover, surface, back,
     * tiny-back and retry cases by view id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.thumb) {
            // With no source, an empty URL map or no current URL, only a toast is shown and
            // nothing starts.
            if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.jz_no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if (currentState == CURRENT_STATE_NORMAL) {
                String url = jzDataSource.getCurrentUrl().toString();
                // Playback starts at once for local sources (URL starting with file or /), on
                // Wi-Fi, or once WIFI_TIP_DIALOG_SHOWED is set. For example, an https URL on
                // mobile data with the flag false opens the dialog and returns without starting.
                if (!url.startsWith("file") && !url.startsWith("/") &&
                        !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                startVideo();
                onEvent(101);
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onClickUiToggle();
            }
        } else if (i == R.id.surface_container) {
            // Toggling and then restarting the timer means shown controls disappear 2500 ms after
            // the last tap on the surface.
            onClickUiToggle();
            startDismissControlViewTimer();
        } else if (i == R.id.back) {
            backPress();
        } else if (i == R.id.back_tiny) {
            // When the first-floor player sits in a list, tiny-back closes the tiny window back to
            // it; otherwise it behaves like the back button.
            if (JzvdMgr.getFirstFloor() != null && JzvdMgr.getFirstFloor().currentScreen == SCREEN_WINDOW_LIST) {
                quitFullscreenOrTinyWindow();
            } else {
                backPress();
            }
        } else if (i == R.id.retry_btn) {
            // Retry also rejects a current URL whose string form is empty, which the cover check
            // does not.
            if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null
                    || TextUtils.isEmpty(jzDataSource.getCurrentUrl().toString())) {
                Toast.makeText(getContext(), getResources().getString(R.string.jz_no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            String url = jzDataSource.getCurrentUrl().toString();
            if (!url.startsWith("file") && !url.startsWith("/") &&
                    !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                showWifiDialog();
                return;
            }
            // Retry rebuilds the texture view, hands the source straight to JZMediaManager and
            // then shows the preparing layout.
            initTextureView();
            addTextureView();
            JZMediaManager.setDataSource(jzDataSource);
            onStatePreparing();
            onEvent(1);
        }
    }

    @Override
    public void showWifiDialog() {
        // Confirming starts playback and sets WIFI_TIP_DIALOG_SHOWED, so later cover and retry
        // taps skip the dialog; cancelling calls clearFloatScreen instead.
        super.showWifiDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.jz_tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.jz_tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onEvent(103);
                startVideo();
                WIFI_TIP_DIALOG_SHOWED = true;
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.jz_tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearFloatScreen();
            }
        });
        builder.create().show();
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // A zero progress is not written, so the thin bar keeps its last value on such updates;
        // resetProgressAndTime is what sets it back to zero.
        if (progress != 0) bottomProgressBar.setProgress(progress);
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // Same zero-skip rule as progress, applied to the secondary (buffered) track of the thin
        // bar.
        if (bufferProgress != 0) bottomProgressBar.setSecondaryProgress(bufferProgress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    /**
     * 点击画面：显示/隐藏控制栏
     */
    public void onClickUiToggle() {
        // Preparing always re-applies the preparing layout. Playing and paused flip between their
        // show and clear layouts, using the bottom bar's visibility as the current state; other
        // states leave the screen unchanged.
        if (currentState == CURRENT_STATE_PREPARING) {
            changeUiToPreparing();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        }
    }

    /**
     * Argument order for every changeUiTo call: top bar, bottom bar, start button, spinner, cover,
     * thin progress bar, retry layout. Idle shows the top bar, start button and cover.
     */
    public void changeUiToNormal() {
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPreparing() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPlayingShow() {
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    /**
     * The clear layouts leave only the thin progress bar visible and skip updateStartImage, since
     * the start button is hidden anyway.
     */
    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    public void changeUiToPauseShow() {
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPauseClear() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    public void changeUiToComplete() {
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }

    /**
     * Error passes VISIBLE for the start slot, but updateStartImage then hides the start button
     * again, leaving the retry layout as the only control.
     */
    public void changeUiToError() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
        updateStartImage();
    }

    /**
     * Callers always supply all seven values, so no view keeps a visibility from the previous
     * layout.
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retryLayout);
    }

    /**
     * Chooses the start icon by state: pause while playing, replay plus the replay text after
     * completion, hidden on error, play otherwise. The last branch does not touch the button's
     * visibility, so the caller's setting stands.
     */
    public void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(View.GONE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(View.GONE);
        }
    }

    public void startDismissControlViewTimer() {
        // Cancelling first keeps at most one hide pending, so each call restarts the full 2500 ms
        // delay.
        cancelDismissControlViewTimer();
        mHandler.postDelayed(mDismissControlViewRunnable, 2500);
    }

    public void cancelDismissControlViewTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mDismissControlViewRunnable);
        }
    }

    /**
     * 自动隐藏控制栏（未开始、出错、完成时不隐藏）
     */
    public void dissmissControlView() {
        // Idle, error and completed screens keep their controls. In every other state the hide is
        // posted to the view's queue and leaves the thin progress bar visible, except in the tiny
        // window where the bar is left as it was.
        if (currentState != CURRENT_STATE_NORMAL
                && currentState != CURRENT_STATE_ERROR
                && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            post(new Runnable() {
                @Override
                public void run() {
                    bottomContainer.setVisibility(View.INVISIBLE);
                    topContainer.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                    if (currentScreen != SCREEN_WINDOW_TINY) {
                        bottomProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onCompletion() {
        // Besides the base completion, drops any pending auto-hide and closes the clarity popup if
        // one exists; JzvdMgr.completeAll calls this for each floor.
        super.onCompletion();
        cancelDismissControlViewTimer();
        if (clarityPopWindow != null) {
            clarityPopWindow.dismiss();
        }
    }
}
