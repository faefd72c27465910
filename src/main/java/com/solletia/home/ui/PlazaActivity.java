/*
 * Shows a screen that plays one remote video in a VideoView, and holds playback back until the
 * user taps a play image.
 */
package com.solletia.home.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.componentservice.base.JHBaseActivity;

public class PlazaActivity extends JHBaseActivity {
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.iv_play)
    ImageView mPlayIv;

    @Override
    public int layoutId() {
        return R.layout.activity_plaza;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        String url = "http://flashmedia.eastday.com/newdate/news/2016-11/shznews1125-19.mp4";
        Log.e("url","url="+url);
        // Attaching a MediaController gives the standard pause and seek controls over the video.
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoURI(Uri.parse(url));
        // Places the video surface above the window, so other views in the layout do not hide it.
        mVideoView.setZOrderOnTop(true);
        mPlayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback starts only here. The play image is then removed from the layout so it
                // no longer covers the video.
                mVideoView.start();
                mPlayIv.setVisibility(View.GONE);
            }
        });
    }
}
