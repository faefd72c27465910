/*
 * Drives the redeem-code screen through one sequence against the BackendServer. The rule text
 * loads, and the exchange button stays disabled while the input is empty. An unknown code shows a
 * toast and no coupon success dialog, a coupon code opens ExchangeCouponSuccessDialog and clears
 * the input, and an allowance code opens ExchangeMoneySuccessDialog. All steps share one activity
 * and one backend store, so they run in this order and the store is only checked after every
 * redemption.
 */
package com.solletia.mall.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.coupon.ui.activity.ExchangeWithPasswordActivity;
import com.solletia.mall.coupon.ui.dialog.ExchangeCouponSuccessDialog;
import com.solletia.mall.coupon.ui.dialog.ExchangeMoneySuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 兑换密令：显示兑换规则；空输入时不能兑换；无效密令提示原因；密令兑到优惠券或津贴时弹出对应的成功弹窗并清空输入
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ExchangeWithPasswordActivityTest {
    private BackendServer mBackend;

    @Before
    public void setUp() throws Exception {
        mBackend = MallTestSupport.startBackend();
        MallTestSupport.signIn(mBackend, "13800000000");
    }

    @After
    public void tearDown() {
        MallTestSupport.stop(mBackend);
    }

    @Test
    public void redeemsCodes() {
        // needLogin goes in as an int, 1.
        JHRoute.start("/mall/exchange_coupon", "needLogin", 1);
        ExchangeWithPasswordActivity activity = MallTestSupport.follow(ExchangeWithPasswordActivity.class);
        TextView rule = activity.findViewById(R.id.tv_rule);
        // The rules come from a request, so the test waits until the first rule starts the text.
        MallTestSupport.waitFor(() -> rule.getText().toString().startsWith("1. 每个兑换密令仅可兑换一次"));

        EditText input = activity.findViewById(R.id.et_input);
        TextView exchange = activity.findViewById(R.id.tv_exchange);
        // With nothing typed, the button must end up disabled; this is the empty-input case.
        MallTestSupport.waitFor(() -> !exchange.isEnabled());

        input.setText("NOPE");
        // Waiting here lets the text change reach whatever enables the button before the click.
        MallTestSupport.waitFor(exchange::isEnabled);
        exchange.performClick();
        // The reason for the invalid code arrives as the latest toast, and the next assertion
        // makes sure no coupon success dialog was opened for it.
        MallTestSupport.waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExchangeCouponSuccessDialog);

        input.setText("YB2020");
        MallTestSupport.waitFor(exchange::isEnabled);
        exchange.performClick();
        // A coupon code is recognised by the type of the latest dialog, not by a toast.
        MallTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExchangeCouponSuccessDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("已获得2张专享券", ((TextView) dialog.findViewById(R.id.tv_coupon_num)).getText().toString());
        assertTrue(MallTestSupport.find(dialog.getWindow().getDecorView(), "母婴用品满300减30") != null);
        // A successful redemption empties the input, which in turn disables the button again.
        assertEquals("", input.getText().toString());
        MallTestSupport.waitFor(() -> !exchange.isEnabled());
        // Closed before the next code so the screen is back in its plain state.
        dialog.dismiss();

        input.setText("JT50");
        MallTestSupport.waitFor(exchange::isEnabled);
        exchange.performClick();
        MallTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExchangeMoneySuccessDialog);
        assertEquals("已获津贴50元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        // The store query keeps userCoupons rows whose marketingCouponId is "1"; a non-empty
        // result means the signed-in user holds that coupon after the redemptions.
        assertFalse(mBackend.store().where("userCoupons", u -> "1".equals(u.get("marketingCouponId").getAsString())).isEmpty());
    }
}
