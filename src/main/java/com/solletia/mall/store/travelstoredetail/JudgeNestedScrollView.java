/*
 * NestedScrollView whose interception of drag moves can be switched by setNeedScroll, letting
 * child views keep move events while the flag is off.
 */
package com.solletia.mall.store.travelstoredetail;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class JudgeNestedScrollView extends NestedScrollView {

    private boolean isNeedScroll = true;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Non-move events take the normal NestedScrollView path; only ACTION_MOVE uses the flag,
        // where true takes the drag from children and false leaves it with them.
        if(ev.getAction() != MotionEvent.ACTION_MOVE){
            return super.onInterceptTouchEvent(ev);
        }else {
            return isNeedScroll;
        }
    }

    /**
     * 设置滚动
     */
    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }
}
