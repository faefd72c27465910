/*
 * Stacks a VideoView that fills the layout and a controller bar pinned to the bottom, and handles
 * the bar's three callbacks. Play/pause is handled here on the VideoView, while page switching and
 * closing go to the VideoPlayCallbackImpl, which also hears when playback completes. Toggling
 * play, completion, a tap on the layout and loadAndPlay all end in showController. It makes the
 * bar visible and, when auto-hide is on, schedules one delayed hide on this view's message queue.
 * close cancels any pending hide before stopping playback.
 */
package com.solletia.mall.album.custom;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * 视频播放器：系统 VideoView 加底部控制条（MediaController）。控制条上的关闭、全屏/缩小交给
 * VideoPlayCallbackImpl 由页面处理，播放完成也通知它；点击画面显示控制条，自动隐藏时过几秒收起
 */
public class SuperVideoPlayer extends RelativeLayout {

    /**
     * Milliseconds the bar stays visible after the latest showController call when auto-hide is
     * on.
     */
    private static final int HIDE_DELAY = 5000;

    private VideoView mVideoView;
    private MediaController mMediaController;
    private VideoPlayCallbackImpl mVideoPlayCallback;
    /**
     * Starts true, so the bar hides by default. It is read on each showController call, so a
     * change takes effect on the next call, which setAutoHideController makes at once.
     */
    private boolean mAutoHideController = true;
    /**
     * A single shared instance, so removeCallbacks can cancel a hide posted earlier; a new lambda
     * on each post could never be removed.
     */
    private final Runnable mHideController = () -> mMediaController.setVisibility(View.GONE);

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(mVideoView, videoParams);
        mMediaController = new MediaController(context);
        LayoutParams controllerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        controllerParams.addRule(ALIGN_PARENT_BOTTOM);
        // Added after the VideoView, so it draws over the video along the bottom edge.
        addView(mMediaController, controllerParams);
        mMediaController.setMediaControl(new MediaController.MediaControlImpl() {
            @Override
            public void onPlayTurn() {
                // Toggles from the current state, then sets the bar's play state from isPlaying()
                // after the call rather than assuming the toggle succeeded.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
                mMediaController.setPlayState(mVideoView.isPlaying());
                showController();
            }

            @Override
            public void onPageTurn() {
                // With no callback set, the page-switch and close buttons do nothing.
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onSwitchPageType();
                }
            }

            @Override
            public void onClose() {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onCloseVideo();
                }
            }
        });
        // On completion the bar is switched to the paused state and shown again, with its hide
        // rescheduled, before the page is told.
        mVideoView.setOnCompletionListener(mp -> {
            mMediaController.setPlayState(false);
            showController();
            if (mVideoPlayCallback != null) {
                mVideoPlayCallback.onPlayFinish();
            }
        });
        // A tap anywhere on the player shows the bar and restarts the hide countdown.
        setOnClickListener(v -> showController());
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    /** 设为 false 时控制条一直显示 */
    public void setAutoHideController(boolean autoHideController) {
        // showController runs at once. With true it posts a fresh hide; with false the bar stays
        // shown with nothing pending, because showController first removes any earlier hide.
        mAutoHideController = autoHideController;
        showController();
    }

    /** 加载视频并从 seekTime（毫秒）处开始播放 */
    public void loadAndPlay(Uri uri, int seekTime) {
        mVideoView.setVideoURI(uri);
        // Zero or a negative value starts from the beginning; 3000 seeks 3 s in before start is
        // called.
        if (seekTime > 0) {
            mVideoView.seekTo(seekTime);
        }
        mVideoView.start();
        // The bar is marked as playing right away, without waiting for the video to be prepared.
        mMediaController.setPlayState(true);
        showController();
    }

    public void setPageType(MediaController.PageType pageType) {
        mMediaController.setPageType(pageType);
    }

    /** 停止播放并释放 */
    public void close() {
        // The pending hide is removed first, so it cannot fire after playback has stopped.
        removeCallbacks(mHideController);
        mVideoView.stopPlayback();
        mMediaController.setPlayState(false);
    }

    private void showController() {
        // Removing first keeps at most one hide pending, so repeated calls push the hide to 5 s
        // after the latest call: showing at 0 ms and again at 3000 ms hides at 8000 ms.
        removeCallbacks(mHideController);
        mMediaController.setVisibility(View.VISIBLE);
        if (mAutoHideController) {
            postDelayed(mHideController, HIDE_DELAY);
        }
    }

    /**
     * Implemented by the hosting page; each method is called only when a callback has been set,
     * and close calls none of them.
     */
    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }
}
