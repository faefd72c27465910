/*
 * One shared instance owns the MediaPlayer, the saved SurfaceTexture and Surface, and the current
 * JZDataSource. Playback begins when a texture view's surface first becomes available:
 * onSurfaceTextureAvailable saves it and calls prepare, which rebuilds the player and prepares it
 * asynchronously, and onPrepared then starts it. Every player callback is posted to the main
 * thread and handed to whatever JzvdMgr.getCurrentJzvd() returns at that moment. The static
 * helpers let callers control the player while guarding against a missing player or a wrong state.
 */
package com.solletia.video;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.util.Map;

/**
 * 全局唯一的播放内核（android.media.MediaPlayer），把回调转给当前播放器 JzvdMgr.getCurrentJzvd()
 */
public class JZMediaManager implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public static final String TAG = "JZVD";

    /**
     * These are static, so the texture view, saved texture and Surface are shared by every player
     * screen, and a new view can reuse the same surface.
     */
    public static JZTextureView textureView;
    public static SurfaceTexture savedSurfaceTexture;
    public static Surface surface;
    public static JZMediaManager jzMediaManager;

    public int positionInList = -1;
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    public JZDataSource jzDataSource;
    public MediaPlayer mediaPlayer;
    public Handler mainHandler;

    public JZMediaManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Created on the first call, with no locking; later calls return the same object.
     */
    public static JZMediaManager instance() {
        if (jzMediaManager == null) {
            jzMediaManager = new JZMediaManager();
        }
        return jzMediaManager;
    }

    public static JZDataSource getDataSource() {
        return instance().jzDataSource;
    }

    public static void setDataSource(JZDataSource jzDataSource) {
        instance().jzDataSource = jzDataSource;
    }

    public static Object getCurrentUrl() {
        return instance().jzDataSource == null ? null : instance().jzDataSource.getCurrentUrl();
    }

    public static long getCurrentPosition() {
        MediaPlayer player = instance().mediaPlayer;
        if (player == null) return 0;
        // MediaPlayer throws IllegalStateException in states where a call is not allowed, such as
        // before preparation ends. These helpers then return 0 or false, or print the error and do
        // nothing.
        try {
            return player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public static long getDuration() {
        MediaPlayer player = instance().mediaPlayer;
        if (player == null) return 0;
        try {
            return player.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public static void seekTo(long time) {
        MediaPlayer player = instance().mediaPlayer;
        if (player == null) return;
        try {
            player.seekTo((int) time);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        MediaPlayer player = instance().mediaPlayer;
        if (player == null) return;
        try {
            player.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void start() {
        MediaPlayer player = instance().mediaPlayer;
        if (player == null) return;
        try {
            player.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlaying() {
        MediaPlayer player = instance().mediaPlayer;
        if (player == null) return false;
        try {
            return player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 释放旧的播放器，按数据源新建 MediaPlayer 并异步准备
     */
    public void prepare() {
        // Releasing first keeps at most one MediaPlayer alive, and the size is reset so the old
        // dimensions are not reported for the new source.
        releaseMediaPlayer();
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        // With no data source or no current URL, nothing is created and the player stays null.
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) return;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(jzDataSource.looping);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            String url = jzDataSource.getCurrentUrl().toString();
            Jzvd current = JzvdMgr.getCurrentJzvd();
            // When a player view is current, its application context is used and the header map
            // goes with the request; without one, the plain path overload is used and the headers
            // are dropped.
            if (current != null) {
                mediaPlayer.setDataSource(current.getContext().getApplicationContext(), Uri.parse(url), (Map<String, String>) jzDataSource.headerMap);
            } else {
                mediaPlayer.setDataSource(url);
            }
            // The Surface exists only after a texture has become available;
            // onSurfaceTextureAvailable sets it before calling prepare.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "prepare failed", e);
            // A setup failure goes through the same onError path as a player error, so the current
            // view is told on the main thread.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            // The field is cleared before release, so the static helpers find no player while the
            // old one is torn down.
            mediaPlayer = null;
            try {
                old.setSurface(null);
                old.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first texture is saved. While one is saved, later textures, such as one from a new
        // view, are swapped for it so the same Surface keeps showing video.
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surfaceTexture;
            surface = new Surface(surfaceTexture);
            prepare();
        } else if (textureView != null) {
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * Returning false while a texture is saved tells TextureView not to release it; true is
     * returned only when none is saved.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // 由播放器自己释放，切换全屏时可以复用
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation finishes, before the view is notified.
        mp.start();
        // MediaPlayer callbacks may arrive on another thread, so view updates are posted to the
        // main looper. The current view is looked up when the task runs, and the update is dropped
        // if there is none.
        post(() -> {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) jzvd.onPrepared();
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        post(() -> {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) jzvd.onAutoCompletion();
        });
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        post(() -> {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) jzvd.setBufferProgress(percent);
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        post(() -> {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) jzvd.onError(what, extra);
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        post(() -> {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) jzvd.onInfo(what, extra);
        });
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is stored before posting, so the view can read currentVideoWidth and
        // currentVideoHeight when it is notified.
        currentVideoWidth = width;
        currentVideoHeight = height;
        post(() -> {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) jzvd.onVideoSizeChanged();
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
