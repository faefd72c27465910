/*
 * Bottom sheet offering two map entries and a cancel entry that dismisses it. Callers attach their
 * own click handlers to the two map entries through goToGaode and goToBaidu, once initViews has
 * found those views.
 */
package com.solletia.mall.store.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.mall.R;

/**
 * Description: 选择地图dialog
 */

public class MapDialog extends JHBaseDialog {
    private TextView mGaodeTv;
    private TextView mBaiduTv;

    public MapDialog(Context context) {
        super(context, R.style.service_comment_bottom_dialog2);
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_map;
    }

    @Override
    public void initViews() {
        mGaodeTv = (TextView) findViewById(R.id.tv_gaode);
        mBaiduTv = (TextView) findViewById(R.id.tv_baidu);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void setWindowParam() {
        // Full screen width, height wrapped to the content, anchored to the bottom edge.
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    /**
     * Does nothing if initViews has not run yet or the listener is null, so call it once the
     * dialog's views exist. A later call replaces the earlier listener.
     */
    public void goToGaode(View.OnClickListener viewListener) {
        if (mGaodeTv != null && viewListener != null) {
            mGaodeTv.setOnClickListener(viewListener);
        }
    }

    public void goToBaidu(View.OnClickListener viewListener) {
        if (mBaiduTv != null && viewListener != null) {
            mBaiduTv.setOnClickListener(viewListener);
        }

    }
}
