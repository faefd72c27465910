/*
 * Fetches a message from the server and shows it as a full-screen overlay above other windows,
 * then removes it on request. showPopupWindow starts the request; when a response with data
 * arrives, dosuccess stores the message, builds the view and adds it through the window manager.
 * Context, view, window manager, message and the isShown flag are static and shared, so at most
 * one overlay is tracked at a time. hidePopupWindow removes that view and is reached from the
 * image, the button, touches outside the message layout and the back key.
 */
package com.solletia.widget.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.vo.MessageVo;

import java.util.HashMap;

public class WindowUtils {
    private static final String LOG_TAG = "WindowUtils";
    private static Context mContext;
    private static View mView;
    private static WindowManager mWindowManager;
    public static MessageVo mMessageVo;
    public static Boolean isShown = false;

    public static void showPopupWindow(Context context) {
        // mContext is assigned right after the request starts; dosuccess reads it only once the
        // response arrives.
        getMessagePost();
        mContext = context;
    }

    public static void hidePopupWindow() {
        Log.i(LOG_TAG, "hide " + isShown + ", " + mView);
        // Removing only while isShown is true avoids removing the same view twice, and clearing
        // the flag lets the next response add a fresh view.
        if (isShown && null != mView) {
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }

    private static View setUpView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_dialog_layout, null);

        SimpleDraweeView msgImg = view.findViewById(R.id.message_img);
        // The picture loads only when the message has one, with a grey placeholder until it
        // arrives.
        if (mMessageVo.getPic() != null) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(msgImg).setUrl(mMessageVo.getPic(), null).setPlaceHolder(R.color.service_cl_eeeeee).builder();
        }
        msgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jump link is opened with mContext cast to BaseActivity, so that link needs
                // an activity context; the overlay closes whether or not a link exists.
                if (mMessageVo.getJumpLink() != null) {
                    CiwHelper.startActivity((BaseActivity) mContext, mMessageVo.getJumpLink());
                }
                hidePopupWindow();
            }
        });

        TextView msgText = view.findViewById(R.id.message_text);
        if (mMessageVo.getContent() != null) {
            msgText.setText(mMessageVo.getContent());
        }

        TextView msgBut = view.findViewById(R.id.message_but);
        msgBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePopupWindow();
            }
        });

        final View popupWindowView = view.findViewById(R.id.message_layout);
        // 超出窗口点击事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.i(LOG_TAG, "onTouch");
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                Rect rect = new Rect();
                popupWindowView.getGlobalVisibleRect(rect);
                // A touch outside the inner message layout's visible rectangle closes the overlay;
                // returning false leaves the event unconsumed.
                if (!rect.contains(x, y)) {
                    hidePopupWindow();
                }
                return false;
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Back closes the overlay and is consumed; other keys pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hidePopupWindow();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    private static void getMessagePost() {
        // The message request is sent with an empty parameter map.
        HashMap<String, Object> parameters = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMessage(parameters), new NetSubscriber<MessageVo>() {
            @Override
            public void onNext(HttpResult<MessageVo> result) {
                // A null result or null data is ignored, and errors only reach the base
                // subscriber, so nothing is shown.
                if (result != null && result.getData() != null) {
                    mMessageVo = result.getData();
                    dosuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private static void dosuccess() {
        if (mMessageVo == null) {
            return;
        }
        // A response arriving while an overlay is up is dropped; the flag is set before building
        // so the check holds from here on.
        if (isShown) {
            return;
        }
        isShown = true;

        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = setUpView(mContext);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The alert type puts the window above app windows, and without FLAG_NOT_FOCUSABLE it can
        // take key focus, which the back-key listener needs.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

        params.format = PixelFormat.TRANSLUCENT;
        // Filling the whole screen lets the root view receive taps outside the message layout.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        if (mWindowManager != null) {
            mWindowManager.addView(mView, params);
        }
    }
}
