/*
 * Bottom-sheet dialog that shows a deposit title and tip text, which callers supply through the
 * two setters. The strings sit in fields and are copied into the bound TextViews only inside
 * show(), after super.show(). Setters must therefore run before show() for their text to appear,
 * and a later change takes effect on the next show(). initViews enables cancel on an outside
 * touch, and the close icon dismisses the dialog.
 */
package com.solletia.mall.goods.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.mall.R;

public class GoodsEarnestTipDialog extends JHBaseDialog {

    @BindView(R.id.tv_goods_earnest_title)
    TextView mTvGoodsEarnestTitle;
    @BindView(R.id.tv_earnest_tip)
    TextView mTvEarnestTip;
    private String depositInterestWinContent;
    private String depositInterestWinTitle;

    public void setDepositInterestWinContent(String depositInterestWinContent) {
        this.depositInterestWinContent = depositInterestWinContent;
    }

    public void setDepositInterestWinTitle(String depositInterestWinTitle) {
        this.depositInterestWinTitle = depositInterestWinTitle;
    }

    public GoodsEarnestTipDialog(Context context) {
        super(context, R.style.service_comment_bottom_dialog);
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_goods_earnet_tip;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
    }

    /**
     * Gives a full-width window that wraps its content height and is pinned to the bottom edge.
     */
    @Override
    protected void setWindowParam() {
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Each show() reads the current field values, so reusing one dialog with new setter values
        // updates both texts.
        mTvGoodsEarnestTitle.setText(AbStringUtils.nullOrString(depositInterestWinTitle));
        mTvEarnestTip.setText(AbStringUtils.nullOrString(depositInterestWinContent));

    }
}
