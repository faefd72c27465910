/*
 * Shows why an order could not be submitted and offers a button back to the cart. initData takes
 * the reason from the "failed_reason" extra or falls back to a fixed message. It formats the
 * reason into a string resource and attaches the button's click handler. initViews only sets the
 * title and the button color.
 */
package com.solletia.order.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.order.R;
import com.solletia.order.R2;

@Route(path = "/order/submitFailed")
public class SubmitFailedActivity extends JHBaseTitleActivity {
    @Param(name = "failed_reason")
    private String failedReason;
    @BindView(R2.id.tv_reason)
    TextView mTvReason;
    @BindView(R2.id.tv_back_to_shopping_cart)
    TextView mTvBackToShoppingCart;

    @Override
    public int layoutId() {
        return R.layout.order_activity_submit_failed;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("提交订单失败");
        mTvBackToShoppingCart.setTextColor(SkinManagerHelper.getInstance().
                getSkinMainColor(mContext));
    }

    @Override
    public void initData() {
        // Without the extra, the fixed default text is used. An extra that is present but null
        // still passes this check and reaches nullOrString below.
        if (getIntent().hasExtra("failed_reason")) {
            failedReason = getIntent().getStringExtra("failed_reason");
        } else {
            failedReason = "商品库存/失效/下架\n请重新确认购买";
        }
        mTvReason.setText(String.format(getResources().
                        getString(R.string.order_failed_reason),
                AbStringUtils.nullOrString(failedReason)));
        AbViewUtils.setOnclickLis(mTvBackToShoppingCart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the cart with no extras and does not finish this screen.
                JHRoute.start("/order/shoppingCart");
            }
        });
    }
}
