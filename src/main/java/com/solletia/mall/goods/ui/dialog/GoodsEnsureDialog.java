/*
 * Bottom-sheet dialog that lists three subtitle lines, each preceded by the same small round
 * marker. initViews takes one GradientDrawable from BgRectangleView with argument 5, sizes it
 * square from dip2px(5.0F), and sets it as the left compound drawable of all three TextViews. It
 * then enables cancel on an outside touch. The window is full-width, wraps its content height and
 * sits at the bottom.
 */
package com.solletia.mall.goods.ui.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.view.BgRectangleView;

public class GoodsEnsureDialog extends JHBaseDialog {

    @BindView(R.id.tv_sub_title1)
    TextView mTvSubTitle1;
    @BindView(R.id.tv_sub_title2)
    TextView mTvSubTitle2;
    @BindView(R.id.tv_sub_title3)
    TextView mTvSubTitle3;

    public GoodsEnsureDialog(Context context) {
        super(context, R.style.service_comment_bottom_dialog);
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_ensure;
    }

    @Override
    public void initViews() {
        GradientDrawable bpRoundDrawable = BgRectangleView.getInstance().getEnsureRoundDrawable(mContext, 5);
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the drawable's own
        // bounds, so they must be set before the calls below.
        bpRoundDrawable.setBounds(0, 0, AbDisplayUtil.dip2px(5.0F), AbDisplayUtil.dip2px(5.0F));
        // One drawable instance is shared by all three views, so a later change to its state or
        // bounds alters every marker.
        mTvSubTitle1.setCompoundDrawables(bpRoundDrawable, null, null, null);
        mTvSubTitle2.setCompoundDrawables(bpRoundDrawable, null, null, null);
        mTvSubTitle3.setCompoundDrawables(bpRoundDrawable, null, null, null);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }
}
