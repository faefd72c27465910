/*
 * Pull-to-refresh header for PtrFrameLayout that shows one centred line of text, 50 dp tall, and
 * swaps its string as the frame reports UI callbacks. Reset and prepare show the pull-down hint,
 * begin shows the refreshing text, and complete shows the completion text. While the user is still
 * dragging in the prepare state, position changes switch between the release hint and the
 * pull-down hint.
 */
package com.obrirex.hunbasha.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrirex.hunbasha.R;
import com.obrirex.hunbasha.utils.DensityUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头部：按下拉状态显示提示文字
 */
public class MyPtrHeader extends FrameLayout implements PtrUIHandler {

    private TextView txt;

    public MyPtrHeader(Context context) {
        super(context);
        txt = new TextView(context);
        txt.setGravity(Gravity.CENTER);
        txt.setTextColor(getResources().getColor(R.color.ptr_header_txt));
        txt.setText(R.string.ptr_pull_down);
        addView(txt, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 50)));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        txt.setText(R.string.ptr_pull_down);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        txt.setText(R.string.ptr_pull_down);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        txt.setText(R.string.ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        txt.setText(R.string.ptr_refresh_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only while dragging in the prepare state; once the finger is lifted or a refresh runs,
        // the begin and complete callbacks own the text.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            // Once past the refresh offset, letting go now would start a refresh.
            if (ptrIndicator.getCurrentPosY() >= ptrIndicator.getOffsetToRefresh()) {
                txt.setText(R.string.ptr_release);
            } else {
                txt.setText(R.string.ptr_pull_down);
            }
        }
    }
}
