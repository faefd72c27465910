/*
 * Inflates a title bar layout into itself and exposes its left area, title and one right button.
 * The left area finishes the hosting activity by default until a caller replaces its listener.
 * Setting text or an image on the right button also makes it visible.
 */
package com.solletia.componentservice.base.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solletia.componentservice.R;

/**
 * 通用标题栏：左侧返回，中间标题，右侧一个文字/图标按钮
 * 左侧默认点击关闭当前页面
 */
public class TitleBar extends RelativeLayout {
    private LinearLayout mLlLeft;
    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRightFirst;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's views its children, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.service_title_bar, this, true);
        mLlLeft = findViewById(R.id.ll_title_left);
        mTvLeft = findViewById(R.id.tv_title_left);
        mTvTitle = findViewById(R.id.tv_title_name);
        mTvRightFirst = findViewById(R.id.tv_title_right_first);
        mLlLeft.setOnClickListener(v -> {
            // Only a context that is itself an Activity is finished. With a wrapped context, the
            // default click does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    public TextView getTitleTextView() {
        return mTvTitle;
    }

    public View getLeftLayout() {
        return mLlLeft;
    }

    public TextView getLeftTextView() {
        return mTvLeft;
    }

    public void setLeftImage(Drawable drawable) {
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Replaces the default finish behaviour.
     */
    public void setLeftOnClick(OnClickListener listener) {
        mLlLeft.setOnClickListener(listener);
    }

    /**
     * Listener on the inner text view, separate from the listener on the whole left area.
     */
    public void setLeftTVOnClick(OnClickListener listener) {
        mTvLeft.setOnClickListener(listener);
    }

    public TextView getRightFirstTextView() {
        return mTvRightFirst;
    }

    /**
     * Text and image share one TextView, so the button can show both at once.
     */
    public void setRightFirstTxt(CharSequence text) {
        mTvRightFirst.setText(text);
        mTvRightFirst.setVisibility(VISIBLE);
    }

    public void setRightFirstTxt(int resId) {
        setRightFirstTxt(getContext().getString(resId));
    }

    public void setRightFirstTxtSize(float size) {
        // The size is in dp, so it ignores the user's font scale.
        mTvRightFirst.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setRightFirstTextColor(int color) {
        mTvRightFirst.setTextColor(color);
    }

    public void setRightFirstImage(int resId) {
        setRightFirstImage(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setRightFirstImage(Drawable drawable) {
        // The image goes in the left compound drawable slot, before any text.
        mTvRightFirst.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTvRightFirst.setVisibility(VISIBLE);
    }

    public void setRightFirstOnClick(OnClickListener listener) {
        mTvRightFirst.setOnClickListener(listener);
    }
}
