/*
 * Horizontal row of numbered step labels whose third step depends on the claim type. setType
 * rebuilds all the labels, and each label gets an equal share of the width.
 */
package com.solletia.veigar.pta.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 试用流程：按领取方式（0 小样邮寄，1 专柜领取）显示各步骤
 */
public class ProcessView extends LinearLayout {
    private static final String[] STEPS_MAIL = {"申请试用", "等待审核", "收到试用品", "提交报告"};
    private static final String[] STEPS_COUNTER = {"申请试用", "等待审核", "专柜领取", "提交报告"};

    /**
     * Starts at -1 so that the constructor's setType(0) is not skipped by the same-value check.
     */
    private int mType = -1;

    public ProcessView(Context context) {
        this(context, null);
    }

    public ProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setType(0);
    }

    public int getType() {
        return mType;
    }

    /**
     * @param type 0 小样邮寄，1 专柜领取
     */
    public void setType(int type) {
        // Setting the current type again does nothing and keeps the existing labels.
        if (mType == type) {
            return;
        }
        mType = type;
        removeAllViews();
        // Any value other than 1 falls back to the mail steps.
        String[] steps = type == 1 ? STEPS_COUNTER : STEPS_MAIL;
        for (int i = 0; i < steps.length; i++) {
            TextView step = new TextView(getContext());
            step.setText((i + 1) + "." + steps[i]);
            step.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            step.setTextColor(Color.parseColor("#666666"));
            step.setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the row evenly among the four labels.
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
