/*
 * Concrete JHBaseDialog with no layout (layoutId returns 0), no window settings and no views,
 * keeping only the inherited tracking and shared decor-list behaviour.
 */
package com.solletia.componentservice.base.dialog;

import android.content.Context;

public class JHTrackBaseDialog extends JHBaseDialog {
    public JHTrackBaseDialog(Context context) {
        super(context);
    }

    public JHTrackBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int layoutId() {
        return 0;
    }

    @Override
    protected void setWindowParam() {

    }

    @Override
    public void initViews() {

    }
}
