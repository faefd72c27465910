/*
 * Full-screen preview that plays the video whose URL comes in the "video_url" route argument.
 * initViews injects that argument, wires the back button to finish, and starts playback only for a
 * non-empty URL. onPause calls JzvdStd.goOnPlayOnPause. onDestroy releases every player and clears
 * the saved progress for that URL.
 */
package com.solletia.veigar.pta.TestReportDetail.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.video.CustomVideoView;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.R2;
import com.solletia.video.Jzvd;
import com.solletia.video.JzvdStd;

@Route(path = "/pta/VideoPreActivity")
public class VideoPreActivity extends JHBaseActivity {


    @BindView(R2.id.custom_video_view)
    CustomVideoView custom_video_view;
    @Autowired(name = "video_url")
    String mVideoUrl;
    @BindView(R2.id.fl_back)
    FrameLayout mBackFl;

    @Override
    public int layoutId() {
        return R.layout.pta_activity_video_pre;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Injection has to come first because mVideoUrl is read a few lines below.
        ARouter.getInstance().inject(this);//这是必须的
        mBackFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty URL leaves the player without a source and does not start it.
        if (!AbStringUtils.isNullOrEmpty(mVideoUrl)) {
            custom_video_view.setUp(mVideoUrl, "", 0);
            custom_video_view.startVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseVideo();
    }

    @Override
    public void initData() {

    }

    public void releaseVideo() {
        // Release is skipped when isEmpty reports the URL empty; otherwise all players are
        // released and the stored progress for this URL is cleared.
        if (!AbStringUtils.isEmpty(mVideoUrl)) {
            Jzvd.releaseAllVideos();
            Jzvd.clearSavedProgress(this, mVideoUrl);
        }
    }
}
