/*
 * Shows a single full-screen promotional layer through WindowManager and removes it again. All
 * state is static: the context, window manager and view from the latest showPopupWindow, plus
 * isShown, which hidePopupWindow resets only when a view is attached. The layer's get button opens
 * GetWelfareCouponOKActivity and closes the layer; its close button only closes it.
 */
package com.selnerel.yingbasha.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.hometab.welfare.GetWelfareCouponOKActivity;

public class PoplayerUtils {

    private static final String LOG_TAG = "PoplayerUtils";
    private static WindowManager mWindowManager;
    private static Context mContext;
    public static Boolean isShown = false;
    private static View mView;

    public static void showPopupWindow(Context context, String adText) {

        // Any current layer is removed first, so a repeated call replaces it instead of stacking a
        // second view.
        hidePopupWindow();

        // After the hide above, this is still true only when isShown is set while no view is
        // stored, and then nothing is added.
        if (isShown) {
            Log.i(LOG_TAG, "return cause already shown");
            return;
        }

        isShown = true;
        Log.i(LOG_TAG, "showPopupWindow");
        // 获取应用的Context
        mContext = context;
        // 获取WindowManager
        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        mView = setUpView(context, adText);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // 类型
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The layer is not focusable and not touch modal, so key input stays with the window
        // underneath it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;

        mWindowManager.addView(mView, params);
        Log.i(LOG_TAG, "add view");
    }

    public static void hidePopupWindow() {
        Log.i(LOG_TAG, "hide " + isShown + ", " + mView);
        if (isShown && (null != mView)) {
            Log.i(LOG_TAG, "hidePopupWindow");
            // isShown and mView are set only by showPopupWindow, so the window manager saved there
            // is present here.
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }

    private static View setUpView(Context context, String adText) {
        Log.i(LOG_TAG, "setUp view");
        //获取卡片视图对象，方便绑定数据
        View cardView = View.inflate(context, R.layout.poplayer_layout, null);

        TextView content = (TextView) cardView.findViewById(R.id.content);
        if (adText != null) {
            content.setText(adText);
        }
        cardView.findViewById(R.id.get_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GetWelfareCouponOKActivity.class));
                hidePopupWindow();
            }
        });
        // 广告关闭
        ImageView mAdCloseBtn = (ImageView) cardView.findViewById(R.id.ad_close_img);
        mAdCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
            }
        });
        return cardView;
    }
}
