/*
 * Builds a horizontal minus, count and plus control in code and keeps the count between 1 and the
 * inventory. Every change, whether from a setter or a click, goes through update. update clamps
 * the count, refreshes the label and enables each button only when a step in its direction is
 * possible. Clicks then report the new count to the listener.
 */
package com.solletia.component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减按钮：减号、数量、加号；数量在 1～库存之间
 */
public class NumberButton extends LinearLayout implements View.OnClickListener {

    public interface OnClickButtonListener {
        void onClickAdd(int num);

        void onClickSub(int num);
    }

    private final TextView mSubButton;
    private final TextView mCountText;
    private final TextView mAddButton;
    /**
     * Unlimited by default, so only the lower bound of 1 applies until setInventory is called.
     */
    private int mInventory = Integer.MAX_VALUE;
    private int mCurrentNumber = 1;
    private OnClickButtonListener mOnClickButtonListener;

    public NumberButton(Context context) {
        this(context, null);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mSubButton = makeText(context, "-");
        mCountText = makeText(context, "1");
        mAddButton = makeText(context, "+");
        mSubButton.setOnClickListener(this);
        mAddButton.setOnClickListener(this);
        update();
    }

    private TextView makeText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // Eight density-independent pixels on each side, converted to pixels; for example, 16 px
        // on a density-2 screen.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        // Each view is added in creation order, which gives the minus, count, plus layout.
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        mOnClickButtonListener = onClickButtonListener;
    }

    /**
     * 库存（数量上限）
     */
    public void setInventory(int inventory) {
        mInventory = inventory;
        update();
    }

    public void setCurrentNumber(int currentNumber) {
        mCurrentNumber = currentNumber;
        update();
    }

    public int getNumber() {
        return mCurrentNumber;
    }

    private void update() {
        // Clamping to the inventory first and to 1 second means that an inventory of 0 still
        // leaves a count of 1, with both buttons disabled. setCurrentNumber(50) with an inventory
        // of 10 shows 10.
        mCurrentNumber = Math.max(1, Math.min(mCurrentNumber, mInventory));
        mCountText.setText(String.valueOf(mCurrentNumber));
        mSubButton.setEnabled(mCurrentNumber > 1);
        mAddButton.setEnabled(mCurrentNumber < mInventory);
    }

    @Override
    public void onClick(View v) {
        // The bound checks repeat the enabled state, so a click cannot step past either limit.
        if (v == mAddButton && mCurrentNumber < mInventory) {
            mCurrentNumber++;
            update();
            // The listener gets the count after the step, and only on clicks; the setters never
            // notify it.
            if (mOnClickButtonListener != null) {
                mOnClickButtonListener.onClickAdd(mCurrentNumber);
            }
        } else if (v == mSubButton && mCurrentNumber > 1) {
            mCurrentNumber--;
            update();
            if (mOnClickButtonListener != null) {
                mOnClickButtonListener.onClickSub(mCurrentNumber);
            }
        }
    }
}
