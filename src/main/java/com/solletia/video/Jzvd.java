/*
 * Abstract base for an embedded video player view whose subclass supplies the layout. It wires the
 * start and fullscreen buttons and the seek bar, and runs a state machine through setState and the
 * onState* methods, starting a 300 ms progress timer for playing or paused and cancelling it for
 * normal, error and completion. Playback goes through the shared JZMediaManager, which statically
 * holds the one texture view moved between players' containers. Fullscreen and tiny windows are
 * new instances of the same class, added to the Activity content view under fixed ids and
 * registered in JzvdMgr as the second floor; backPress and playOnThisJzvd hand playback back to
 * the first floor.
 */
package com.solletia.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Constructor;

/**
 * 视频播放器基类：状态机（普通/准备/播放/暂停/完成/出错）、进度条、全屏与小窗切换。
 * 播放内核为 JZMediaManager（android.media.MediaPlayer）。
 */
public abstract class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public static final String TAG = "JZVD";
    public static final int THRESHOLD = 80;
    /**
     * Gap in ms after a fullscreen switch during which backPress and releaseAllVideos do nothing,
     * measured from CLICK_QUIT_FULLSCREEN_TIME.
     */
    public static final int FULL_SCREEN_NORMAL_DELAY = 300;

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PREPARING_CHANGING_URL = 2;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final int VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER = 0;
    public static final int VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT = 1;

    /**
     * Fixed view ids used to find and remove the fullscreen and tiny players inside the Activity
     * content view.
     */
    public static final int FULLSCREEN_ID = 33797;
    public static final int TINY_ID = 33798;

    /**
     * When true, hiding and showing toggle the appcompat action bar; TOOL_BAR_EXIST likewise
     * controls the window fullscreen flag.
     */
    public static boolean ACTION_BAR_EXIST = true;
    public static boolean TOOL_BAR_EXIST = true;
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public static boolean SAVE_PROGRESS = true;
    /**
     * Once true, starting a network URL off Wi-Fi no longer goes to showWifiDialog.
     */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    /**
     * Read by JZTextureView.onMeasure; setVideoImageDisplayType changes it and remeasures the live
     * texture view.
     */
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;
    /**
     * Time of the last fullscreen entry or exit, the reference point for the
     * FULL_SCREEN_NORMAL_DELAY guard.
     */
    public static long CLICK_QUIT_FULLSCREEN_TIME = 0;
    public static long lastAutoFullscreenTime = 0;
    /**
     * State remembered by goOnPlayOnPause for goOnPlayOnResume; reset to 0 after a resume.
     */
    public static int ON_PLAY_PAUSE_TMP_STATE = 0;

    /**
     * A permanent loss of audio focus releases every player. A transient loss clicks the current
     * player's start button if it is playing, which pauses it through onClick. Other focus changes
     * are ignored.
     */
    public static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // 失去焦点时暂停/释放
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releaseAllVideos();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                Jzvd player = JzvdMgr.getCurrentJzvd();
                if (player != null && player.currentState == CURRENT_STATE_PLAYING) {
                    player.startButton.performClick();
                }
            }
        }
    };

    /**
     * -1 until setUp calls onStateNormal; otherwise one of the CURRENT_STATE_* values.
     */
    public int currentState = -1;
    public int currentScreen = -1;
    /**
     * Position in ms to seek to once prepared; it takes priority over saved progress and
     * onStatePrepared clears it after use.
     */
    public long seekToInAdvance = 0;
    /**
     * Copied into JZMediaManager by startVideo; releaseAllVideos resets the manager's copy to -1.
     */
    public int positionInList = -1;
    public JZDataSource jzDataSource;

    public ImageView startButton;
    public SeekBar progressBar;
    public ImageView fullscreenButton;
    public TextView currentTimeTextView, totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer, bottomContainer;

    protected AudioManager mAudioManager;
    protected Handler mHandler;
    /**
     * True between the start and end of a seek-bar drag, so timer updates do not move the thumb
     * under the finger.
     */
    protected boolean mTouchingProgressBar;
    /**
     * Reposts itself every 300 ms only while playing or paused, so any other state ends the loop.
     * Percent is position*100/duration: 45,000 of 180,000 ms gives 25, and an unknown duration
     * gives 0.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                int progress = duration <= 0 ? 0 : (int) (position * 100 / duration);
                setProgressAndText(progress, position, duration);
                mHandler.postDelayed(this, 300);
            }
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Must name a layout that contains every id looked up in init, because those views are used
     * without null checks.
     */
    public abstract int getLayoutId();

    /**
     * Called from the Jzvd constructors, so a subclass's own field initializers have not run yet
     * when getLayoutId and init execute.
     */
    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        bottomContainer = findViewById(R.id.layout_bottom);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        bottomContainer.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
        textureViewContainer.setOnTouchListener(this);

        // Main-looper handler, so the progress runnable always updates views on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Falls back to the view's own context when no application context is returned.
     */
    public Context getApplicationContext() {
        Context context = getContext().getApplicationContext();
        return context != null ? context : getContext();
    }

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen);
    }

    public void setUp(JZDataSource jzDataSource, int screen) {
        // 同一个地址正在播放时不重置
        if (this.jzDataSource != null && jzDataSource.getCurrentUrl() != null &&
                this.jzDataSource.containsTheUrl(jzDataSource.getCurrentUrl())) {
            // A repeated setUp with a URL this player already holds keeps its current state and
            // screen.
            return;
        }
        // If this player is current and the new source holds the URL now playing, the position is
        // saved and the media player released before the source is replaced.
        if (isCurrentJZVD() && jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
            long position = 0;
            try {
                // A thrown IllegalStateException leaves the position at 0, so nothing is saved.
                position = JZMediaManager.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (position != 0) {
                JZUtils.saveProgress(getContext(), JZMediaManager.getCurrentUrl(), position);
            }
            JZMediaManager.instance().releaseMediaPlayer();
        }
        this.jzDataSource = jzDataSource;
        this.currentScreen = screen;
        // Every setUp that gets this far ends in the normal state with the progress timer
        // cancelled.
        onStateNormal();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.start) {
            // With no source or no current URL, the click only shows a toast.
            if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                android.widget.Toast.makeText(getContext(), getResources().getString(R.string.jz_no_url), android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            // Clicks while preparing or in error match no branch and do nothing.
            if (currentState == CURRENT_STATE_NORMAL) {
                String url = jzDataSource.getCurrentUrl().toString();
                // Paths starting with file or / skip the Wi-Fi check. A network URL off Wi-Fi goes
                // to showWifiDialog, which is empty here, and playback does not start.
                if (!url.startsWith("file") && !url.startsWith("/") &&
                        !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                startVideo();
                onEvent(0);
            } else if (currentState == CURRENT_STATE_PLAYING) {
                onEvent(3);
                JZMediaManager.pause();
                onStatePause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                onEvent(4);
                JZMediaManager.start();
                onStatePlaying();
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onEvent(2);
                startVideo();
            }
        } else if (i == R.id.fullscreen) {
            // Fullscreen clicks are ignored after completion; in fullscreen the same button exits
            // through backPress.
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) return;
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else {
                onEvent(7);
                startWindowFullscreen();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点击事件交给 onClick 处理
        return false;
    }

    /**
     * Completes the other players, replaces the shared texture view with a new one in this
     * container, takes transient audio focus and keeps the screen on. It then passes the source to
     * JZMediaManager; setFirstFloor runs last, after the state is already preparing.
     */
    public void startVideo() {
        JzvdMgr.completeAll();
        initTextureView();
        addTextureView();
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        JZMediaManager.setDataSource(jzDataSource);
        JZMediaManager.instance().positionInList = positionInList;
        onStatePreparing();
        JzvdMgr.setFirstFloor(this);
    }

    /**
     * The prepared seek runs before the switch to playing.
     */
    public void onPrepared() {
        onStatePrepared();
        onStatePlaying();
    }

    /**
     * Maps a state constant to its onState* method; PREPARING_CHANGING_URL and unknown values
     * leave the state unchanged.
     */
    public void setState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                onStateNormal();
                break;
            case CURRENT_STATE_PREPARING:
                onStatePreparing();
                break;
            case CURRENT_STATE_PLAYING:
                onStatePlaying();
                break;
            case CURRENT_STATE_PAUSE:
                onStatePause();
                break;
            case CURRENT_STATE_ERROR:
                onStateError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onStateAutoComplete();
                break;
            default:
                break;
        }
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        cancelProgressTimer();
    }

    /**
     * Clears the bar, the buffer and both labels to 00:00.
     */
    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        resetProgressAndTime();
    }

    /**
     * Leaves currentState unchanged; onPrepared follows it with onStatePlaying.
     */
    public void onStatePrepared() {
        // 先跳到指定位置，否则跳到上次保存的进度
        if (seekToInAdvance != 0) {
            JZMediaManager.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        } else {
            // Saved progress is 0 when nothing was stored, when it was under five seconds, or when
            // SAVE_PROGRESS is off; then no seek is made.
            long position = JZUtils.getSavedProgress(getContext(), jzDataSource.getCurrentUrl());
            if (position != 0) {
                JZMediaManager.seekTo(position);
            }
        }
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        startProgressTimer();
    }

    /**
     * Pause keeps the timer running, because the runnable accepts both playing and paused.
     */
    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        startProgressTimer();
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        cancelProgressTimer();
    }

    /**
     * Fills the bar and copies the total time into the current-time label, so the view shows the
     * end.
     */
    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        progressBar.setProgress(100);
        currentTimeTextView.setText(totalTimeTextView.getText());
    }

    public void onInfo(int what, int extra) {
        // The first rendered frame also moves a player that is still preparing to playing; other
        // states are left alone.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (currentState == CURRENT_STATE_PREPARING || currentState == CURRENT_STATE_PREPARING_CHANGING_URL) {
                onStatePlaying();
            }
        }
    }

    public void onError(int what, int extra) {
        Log.e(TAG, "onError " + what + " - " + extra + " [" + this.hashCode() + "] ");
        // The listed what/extra codes are only logged. Any other error puts the player in the
        // error state and, if it holds the playing URL, releases the media player.
        if (what != 38 && extra != -38 && what != -38 && extra != 38 && extra != -19) {
            onStateError();
            if (isCurrentPlay()) {
                JZMediaManager.instance().releaseMediaPlayer();
            }
        }
    }

    /**
     * A fullscreen or tiny player goes back through backPress before the media player is released.
     * The saved position is then reset to 0, so the next play starts from the beginning.
     */
    public void onAutoCompletion() {
        Runtime.getRuntime().gc();
        onEvent(6);
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        onStateAutoComplete();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN || currentScreen == SCREEN_WINDOW_TINY) {
            backPress();
        }
        JZMediaManager.instance().releaseMediaPlayer();
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);
    }

    /**
     * 播放结束或被别的播放器替换：保存进度、恢复普通界面并释放画面
     */
    public void onCompletion() {
        // The position is saved only while playing or paused, since getCurrentPositionWhenPlaying
        // returns 0 otherwise.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            long position = getCurrentPositionWhenPlaying();
            JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), position);
        }
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateNormal();
        textureViewContainer.removeView(JZMediaManager.textureView);
        JZMediaManager.instance().currentVideoWidth = 0;
        JZMediaManager.instance().currentVideoHeight = 0;
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        clearFullscreenLayout();
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
        // The surface objects are released and the static references cleared; initTextureView
        // creates a new texture view on the next start.
        if (JZMediaManager.surface != null) JZMediaManager.surface.release();
        if (JZMediaManager.savedSurfaceTexture != null) JZMediaManager.savedSurfaceTexture.release();
        JZMediaManager.textureView = null;
        JZMediaManager.savedSurfaceTexture = null;
    }

    /**
     * Pushes the size recorded in JZMediaManager to the texture view, which relayouts only if the
     * size changed.
     */
    public void onVideoSizeChanged() {
        if (JZMediaManager.textureView != null) {
            JZMediaManager.textureView.setVideoSize(JZMediaManager.instance().currentVideoWidth, JZMediaManager.instance().currentVideoHeight);
        }
    }

    /**
     * Detaches any previous texture view and drops the saved surface texture. The new view is
     * built on the application context, not the Activity, and JZMediaManager's instance listens
     * for its surface events.
     */
    public void initTextureView() {
        removeTextureView();
        JZMediaManager.textureView = new JZTextureView(getContext().getApplicationContext());
        JZMediaManager.textureView.setSurfaceTextureListener(JZMediaManager.instance());
    }

    /**
     * MATCH_PARENT with centered gravity lets JZTextureView.onMeasure shrink the view to the
     * video's aspect ratio inside the container.
     */
    public void addTextureView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        textureViewContainer.addView(JZMediaManager.textureView, layoutParams);
    }

    public void removeTextureView() {
        // Detaches the texture view from whatever parent holds it, which may be another player's
        // container.
        JZMediaManager.savedSurfaceTexture = null;
        if (JZMediaManager.textureView != null && JZMediaManager.textureView.getParent() != null) {
            ((ViewGroup) JZMediaManager.textureView.getParent()).removeView(JZMediaManager.textureView);
        }
    }

    /**
     * 移除挂在 content 上的全屏/小窗播放器
     */
    public void clearFullscreenLayout() {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null) return;
        // Floating players sit directly in android.R.id.content and are found by their fixed ids.
        ViewGroup vp = activity.findViewById(Window_ID_ANDROID_CONTENT);
        View oldF = vp.findViewById(FULLSCREEN_ID);
        View oldT = vp.findViewById(TINY_ID);
        if (oldF != null) vp.removeView(oldF);
        if (oldT != null) vp.removeView(oldT);
        // The action bar is restored even when neither floating player was present.
        showSupportActionBar(getContext());
    }

    private static final int Window_ID_ANDROID_CONTENT = android.R.id.content;

    /**
     * 退出全屏/小窗，回到第一层播放器
     */
    public void clearFloatScreen() {
        // Each floating player is reset to normal, which cancels its timer, and then removed with
        // the shared texture view detached from its container. The second floor is cleared even
        // when no Activity is found.
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
        showSupportActionBar(getContext());
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity != null) {
            ViewGroup vp = activity.findViewById(Window_ID_ANDROID_CONTENT);
            Jzvd fullJzvd = vp.findViewById(FULLSCREEN_ID);
            Jzvd tinyJzvd = vp.findViewById(TINY_ID);
            if (fullJzvd != null) {
                fullJzvd.onStateNormal();
                vp.removeView(fullJzvd);
                if (fullJzvd.textureViewContainer != null) fullJzvd.textureViewContainer.removeView(JZMediaManager.textureView);
            }
            if (tinyJzvd != null) {
                tinyJzvd.onStateNormal();
                vp.removeView(tinyJzvd);
                if (tinyJzvd.textureViewContainer != null) tinyJzvd.textureViewContainer.removeView(JZMediaManager.textureView);
            }
        }
        JzvdMgr.setSecondFloor(null);
    }

    /**
     * Moves playback to a new instance of the same subclass placed over the content view. The
     * texture view leaves this container, and the copy takes the source and state and reattaches
     * the view. This player drops to normal, so only the copy runs a progress timer.
     */
    public void startWindowFullscreen() {
        hideSupportActionBar(getContext());
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup vp = activity.findViewById(Window_ID_ANDROID_CONTENT);
        View old = vp.findViewById(FULLSCREEN_ID);
        if (old != null) vp.removeView(old);
        textureViewContainer.removeView(JZMediaManager.textureView);
        try {
            // Reflection needs a public constructor that takes only a Context; any exception is
            // printed and no fullscreen copy is shown.
            Jzvd jzvd = newInstance(getClass(), getContext());
            jzvd.setId(FULLSCREEN_ID);
            vp.addView(jzvd, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            jzvd.setUp(jzDataSource, SCREEN_WINDOW_FULLSCREEN);
            jzvd.setState(currentState);
            jzvd.addTextureView();
            JzvdMgr.setSecondFloor(jzvd);
            JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
            onStateNormal();
            // The buffered amount is copied over, since setBufferProgress changes the bar only
            // when a new non-zero value arrives.
            jzvd.progressBar.setSecondaryProgress(progressBar.getSecondaryProgress());
            jzvd.startProgressTimer();
            // Stamps the time, so a backPress or releaseAllVideos within 300 ms is ignored.
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startWindowTiny() {
        onEvent(9);
        // Only normal, error and completed players are refused a tiny window.
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR || currentState == CURRENT_STATE_AUTO_COMPLETE) {
            return;
        }
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup vp = activity.findViewById(Window_ID_ANDROID_CONTENT);
        View old = vp.findViewById(TINY_ID);
        if (old != null) vp.removeView(old);
        textureViewContainer.removeView(JZMediaManager.textureView);
        try {
            Jzvd jzvd = newInstance(getClass(), getContext());
            jzvd.setId(TINY_ID);
            // 400 by 225 dp is 16:9; at density 3.0 it is 1200 by 675 px, anchored at the bottom
            // right.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(JZUtils.dip2px(getContext(), 400), JZUtils.dip2px(getContext(), 225));
            lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            vp.addView(jzvd, lp);
            jzvd.setUp(jzDataSource, SCREEN_WINDOW_TINY);
            jzvd.setState(currentState);
            jzvd.addTextureView();
            JzvdMgr.setSecondFloor(jzvd);
            onStateNormal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Jzvd newInstance(Class<?> clazz, Context context) throws Exception {
        Constructor<?> constructor = clazz.getConstructor(Context.class);
        return (Jzvd) constructor.newInstance(context);
    }

    /**
     * 第二层退出后，把画面和状态交回本播放器
     */
    public void playOnThisJzvd() {
        // Reads the floating player's state before clearFloatScreen resets it to normal, then
        // applies that state here and reattaches the texture view.
        currentState = JzvdMgr.getSecondFloor().currentState;
        clearFloatScreen();
        setState(currentState);
        addTextureView();
    }

    /**
     * The sign of x picks landscape or reverse landscape. Only the current player that is playing
     * or paused, and not already fullscreen or tiny, reacts.
     */
    public void autoFullscreen(float x) {
        if (isCurrentPlay()
                && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)
                && currentScreen != SCREEN_WINDOW_FULLSCREEN
                && currentScreen != SCREEN_WINDOW_TINY) {
            if (x > 0) {
                JZUtils.setRequestedOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                JZUtils.setRequestedOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
            onEvent(7);
            startWindowFullscreen();
        }
    }

    public void autoQuitFullscreen() {
        // Auto-exit is throttled to once per 2000 ms through lastAutoFullscreenTime.
        if ((System.currentTimeMillis() - lastAutoFullscreenTime) > 2000
                && isCurrentPlay()
                && currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            lastAutoFullscreenTime = System.currentTimeMillis();
            backPress();
        }
    }

    public boolean isCurrentPlay() {
        // Being the current player is not enough; its source must also contain the URL the media
        // manager holds.
        return isCurrentJZVD() && jzDataSource != null && jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl());
    }

    public boolean isCurrentJZVD() {
        return JzvdMgr.getCurrentJzvd() != null && JzvdMgr.getCurrentJzvd() == this;
    }

    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        // Outside playing or paused it returns 0 without asking the media manager.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            position = JZMediaManager.getCurrentPosition();
        }
        return position;
    }

    public long getDuration() {
        return JZMediaManager.getDuration();
    }

    /**
     * Cancelling first keeps at most one queued run of the runnable per player.
     */
    public void startProgressTimer() {
        cancelProgressTimer();
        mHandler.postDelayed(mProgressRunnable, 300);
    }

    public void cancelProgressTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mProgressRunnable);
        }
    }

    /**
     * A zero progress or position leaves the old value on screen, and progress is not written
     * while the user drags.
     */
    public void setProgressAndText(int progress, long position, long duration) {
        if (!mTouchingProgressBar) {
            if (progress != 0) progressBar.setProgress(progress);
        }
        if (position != 0) currentTimeTextView.setText(JZUtils.stringForTime(position));
        totalTimeTextView.setText(JZUtils.stringForTime(duration));
    }

    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress != 0) progressBar.setSecondaryProgress(bufferProgress);
    }

    public void resetProgressAndTime() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        currentTimeTextView.setText(JZUtils.stringForTime(0));
        totalTimeTextView.setText(JZUtils.stringForTime(0));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long duration = getDuration();
            // While dragging, the label previews the target time: 40 on a 600,000 ms video shows
            // 04:00.
            currentTimeTextView.setText(JZUtils.stringForTime(progress * duration / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        onEvent(5);
        startProgressTimer();
        // The timer restarts in every state, but the seek happens only while playing or paused.
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) return;
        long time = seekBar.getProgress() * getDuration() / 100;
        JZMediaManager.seekTo(time);
    }

    /**
     * 用户操作埋点（type 见 onClick 等调用处），记到日志
     */
    public void onEvent(int type) {
        if (jzDataSource != null && isCurrentPlay() && !jzDataSource.urlsMap.isEmpty()) {
            Log.i(TAG, "onEvent " + type + " url " + jzDataSource.getCurrentUrl() + " screen " + currentScreen);
        }
    }

    public void showWifiDialog() {
    }

    /**
     * 以下三个弹窗（手势调亮度/进度/音量）由子类显示时关闭
     */
    public void dismissBrightnessDialog() {
    }

    public void dismissProgressDialog() {
    }

    public void dismissVolumeDialog() {
    }

    public static void releaseAllVideos() {
        // Does nothing within FULL_SCREEN_NORMAL_DELAY of a fullscreen switch; otherwise it
        // completes every player and releases the shared media player.
        if ((System.currentTimeMillis() - CLICK_QUIT_FULLSCREEN_TIME) > FULL_SCREEN_NORMAL_DELAY) {
            JzvdMgr.completeAll();
            JZMediaManager.instance().positionInList = -1;
            JZMediaManager.instance().releaseMediaPlayer();
        }
    }

    /**
     * 返回键：有全屏/小窗时退出并返回 true，否则返回 false
     */
    public static boolean backPress() {
        // Returns false within FULL_SCREEN_NORMAL_DELAY, so a second press right after a switch is
        // not consumed here.
        if ((System.currentTimeMillis() - CLICK_QUIT_FULLSCREEN_TIME) < FULL_SCREEN_NORMAL_DELAY) {
            return false;
        }
        // With a floating player present, the first floor takes playback back if its source still
        // holds the playing URL; otherwise everything is cleared and released.
        if (JzvdMgr.getSecondFloor() != null) {
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
            if (JzvdMgr.getFirstFloor() != null && JzvdMgr.getFirstFloor().jzDataSource != null
                    && JzvdMgr.getFirstFloor().jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                Jzvd jzvd = JzvdMgr.getSecondFloor();
                jzvd.onEvent(jzvd.currentScreen == SCREEN_WINDOW_FULLSCREEN ? 8 : 10);
                JzvdMgr.getFirstFloor().playOnThisJzvd();
            } else {
                quitFullscreenOrTinyWindow();
            }
            return true;
        } else if (JzvdMgr.getFirstFloor() != null &&
                (JzvdMgr.getFirstFloor().currentScreen == SCREEN_WINDOW_FULLSCREEN ||
                        JzvdMgr.getFirstFloor().currentScreen == SCREEN_WINDOW_TINY)) {
            // A first floor that is itself fullscreen or tiny has no player beneath it to return
            // to, so it is quit and released.
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
            quitFullscreenOrTinyWindow();
            return true;
        }
        return false;
    }

    public static void quitFullscreenOrTinyWindow() {
        JzvdMgr.getFirstFloor().clearFloatScreen();
        JZMediaManager.instance().releaseMediaPlayer();
        JzvdMgr.completeAll();
    }

    /**
     * 页面暂停时暂停播放（未开始/已完成/出错的直接释放）
     */
    public static void goOnPlayOnPause() {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            if (jzvd.currentState == CURRENT_STATE_AUTO_COMPLETE ||
                    jzvd.currentState == CURRENT_STATE_NORMAL ||
                    jzvd.currentState == CURRENT_STATE_ERROR) {
                releaseAllVideos();
            } else {
                // Any other state, including a user pause, is remembered before pausing, so resume
                // can tell a paused video from one that was running.
                ON_PLAY_PAUSE_TMP_STATE = jzvd.currentState;
                jzvd.onStatePause();
                JZMediaManager.pause();
            }
        }
    }

    public static void goOnPlayOnResume() {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        // Only a paused current player is touched: a remembered pause keeps it paused, anything
        // else resumes playback, and the remembered state is cleared.
        if (jzvd != null && jzvd.currentState == CURRENT_STATE_PAUSE) {
            if (ON_PLAY_PAUSE_TMP_STATE == CURRENT_STATE_PAUSE) {
                jzvd.onStatePause();
                JZMediaManager.pause();
            } else {
                jzvd.onStatePlaying();
                JZMediaManager.start();
            }
            ON_PLAY_PAUSE_TMP_STATE = 0;
        }
    }

    /**
     * 直接全屏播放一个地址
     */
    public static void startFullscreen(Context context, Class _class, String url, String title) {
        hideSupportActionBar(context);
        JZUtils.setRequestedOrientation(context, FULLSCREEN_ORIENTATION);
        Activity activity = JZUtils.scanForActivity(context);
        if (activity == null) return;
        ViewGroup vp = activity.findViewById(Window_ID_ANDROID_CONTENT);
        View old = vp.findViewById(FULLSCREEN_ID);
        if (old != null) vp.removeView(old);
        try {
            Jzvd jzvd = newInstance(_class, context);
            jzvd.setId(FULLSCREEN_ID);
            vp.addView(jzvd, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            jzvd.setUp(new JZDataSource(url, title), SCREEN_WINDOW_FULLSCREEN);
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
            // The simulated click runs startVideo, which registers this fullscreen player as the
            // first floor, with no page player beneath it.
            jzvd.startButton.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null url clears every saved position.
     */
    public static void clearSavedProgress(Context context, String url) {
        JZUtils.clearSavedProgress(context, url);
    }

    public static void setVideoImageDisplayType(int type) {
        // Requesting a layout on the live texture view applies the new mode right away.
        VIDEO_IMAGE_DISPLAY_TYPE = type;
        if (JZMediaManager.textureView != null) {
            JZMediaManager.textureView.requestLayout();
        }
    }

    /**
     * Hides the appcompat action bar without animation and sets the window fullscreen flag, each
     * only when its flag is on; showSupportActionBar reverses both.
     */
    public static void hideSupportActionBar(Context context) {
        if (ACTION_BAR_EXIST) {
            AppCompatActivity activity = JZUtils.getAppCompActivity(context);
            ActionBar ab = activity == null ? null : activity.getSupportActionBar();
            if (ab != null) {
                ab.setShowHideAnimationEnabled(false);
                ab.hide();
            }
        }
        if (TOOL_BAR_EXIST) {
            Activity activity = JZUtils.scanForActivity(context);
            if (activity != null) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public static void showSupportActionBar(Context context) {
        if (ACTION_BAR_EXIST) {
            AppCompatActivity activity = JZUtils.getAppCompActivity(context);
            ActionBar ab = activity == null ? null : activity.getSupportActionBar();
            if (ab != null) {
                ab.setShowHideAnimationEnabled(false);
                ab.show();
            }
        }
        if (TOOL_BAR_EXIST) {
            Activity activity = JZUtils.scanForActivity(context);
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
