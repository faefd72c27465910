/*
 * Plays one video whose address comes from the launching intent's "video" extra, starting playback
 * as soon as the views are found. A callback attached to the player handles its events. Switching
 * page type toggles the requested orientation between landscape and portrait and tells the player
 * to expand or shrink. Closing the video hides the player, shows the play button and returns to
 * portrait. When the orientation actually changes, onConfigurationChanged resizes the player and
 * sets or clears the full-screen window flag to match.
 */
package com.solletia.mall.album.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.mall.R;
import com.solletia.mall.album.custom.DensityUtil;
import com.solletia.mall.album.custom.MediaController;
import com.solletia.mall.album.custom.SuperVideoPlayer;

public class VideoActivity extends JHBaseActivity implements View.OnClickListener {
    private LinearLayout ll;
    private SuperVideoPlayer mSuperVideoPlayer;
    private View mPlayBtnView;
    private String videoUrl="";


    @Override
    public int layoutId() {
        return R.layout.mall_activity_video;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The intent must carry a non-null "video" string, because Uri.parse throws on null before
        // playback can start.
        videoUrl=getIntent().getStringExtra("video");
        mSuperVideoPlayer = (SuperVideoPlayer) findViewById(R.id.video_player_item_1);
        mPlayBtnView = findViewById(R.id.play_btn);
        mPlayBtnView.setOnClickListener(this);
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        // Playback starts at once, so the play button starts hidden; only onCloseVideo shows it
        // again, since onClick does nothing.
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);
        Uri uri = Uri.parse(videoUrl);
        mSuperVideoPlayer.loadAndPlay(uri,0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returns early if the player has not yet been looked up.
        if (mSuperVideoPlayer == null) {
            return;
        }
        // In landscape the window goes full screen and the decor view is invalidated so it
        // redraws. The player's layout width becomes the value from DensityUtil.getWidthInPx and
        // its height the value from getHeightInPx.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            float height = DensityUtil.getWidthInPx(this);
            float width = DensityUtil.getHeightInPx(this);
            mSuperVideoPlayer.getLayoutParams().height = (int) width;
            mSuperVideoPlayer.getLayoutParams().width = (int) height;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait clears FLAG_FULLSCREEN by editing the window attributes directly and also
            // drops FLAG_LAYOUT_NO_LIMITS. The player takes the getWidthInPx width and a fixed
            // height of 200 dp converted by DensityUtil.dip2px.
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float height = DensityUtil.getWidthInPx(this);
            float width = DensityUtil.dip2px(this, 200.f);
            mSuperVideoPlayer.getLayoutParams().height = (int) width;
            mSuperVideoPlayer.getLayoutParams().width = (int) height;
        }
    }
    /**
     * 强制回到正常的竖屏显示。
     */
    private void resetPageToPortrait() {
        // Acts only if landscape was explicitly requested; a landscape orientation reached any
        // other way is left as is.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }
    /**
     * 视频播放回调
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {

        @Override
        public void onCloseVideo() {
            mSuperVideoPlayer.close();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {
            // Any requested orientation other than SCREEN_ORIENTATION_LANDSCAPE, including the
            // unspecified default, counts as portrait, so this branch moves to landscape and
            // EXPAND.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            }
        }

        @Override
        public void onPlayFinish() {

        }
    };

}
