/*
 * Builds a horizontal control bar in code: a play/pause label, a weight-1 spacer, then expand and
 * close labels, in white text on translucent black. Clicks go to the MediaControlImpl set through
 * setMediaControl and are dropped while none is set. The player pushes state back through
 * setPlayState and setPageType, which only change label text.
 */
package com.solletia.mall.album.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 视频播放器底部的控制条：播放/暂停、全屏/缩小、关闭，点击交给播放器（SuperVideoPlayer）处理
 */
public class MediaController extends LinearLayout {

    /** 页面形态：EXPAND 全屏（横屏），SHRINK 非全屏（竖屏） */
    public enum PageType {
        EXPAND, SHRINK
    }

    private TextView mPlayView;
    private TextView mExpandView;
    private MediaControlImpl mMediaControl;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Alpha 0x99 (153 of 255) makes the bar about 60% opaque black.
        setBackgroundColor(0x99000000);
        int padding = DensityUtil.dip2px(context, 10);
        setPadding(padding, padding, padding, padding);
        // Starts with the pause label, matching a playing state until setPlayState says otherwise.
        mPlayView = addButton("暂停");
        View space = new View(context);
        // Zero width with weight 1 takes all spare space, pushing the expand and close labels to
        // the right end.
        addView(space, new LayoutParams(0, 1, 1));
        mExpandView = addButton("全屏");
        TextView closeView = addButton("关闭");
        mPlayView.setOnClickListener(v -> {
            if (mMediaControl != null) {
                mMediaControl.onPlayTurn();
            }
        });
        mExpandView.setOnClickListener(v -> {
            if (mMediaControl != null) {
                mMediaControl.onPageTurn();
            }
        });
        closeView.setOnClickListener(v -> {
            if (mMediaControl != null) {
                mMediaControl.onClose();
            }
        });
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        // Left padding only, which spaces each label from its left neighbour.
        button.setPadding(DensityUtil.dip2px(getContext(), 10), 0, 0, 0);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setMediaControl(MediaControlImpl mediaControl) {
        mMediaControl = mediaControl;
    }

    /** 按播放状态显示“暂停”或“播放” */
    public void setPlayState(boolean playing) {
        mPlayView.setText(playing ? "暂停" : "播放");
    }

    /** 全屏时按钮为“缩小”，否则为“全屏” */
    public void setPageType(PageType pageType) {
        mExpandView.setText(pageType == PageType.EXPAND ? "缩小" : "全屏");
    }

    /**
     * Implemented by the player; each method answers one of the three labels.
     */
    public interface MediaControlImpl {
        void onPlayTurn();

        void onPageTurn();

        void onClose();
    }
}
