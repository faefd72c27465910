/*
 * Opens the coupon QR code screen through its route for coupon id 1 and checks what the
 * BackendServer's data puts on it: the merchant title, the use rules, the coupon's own validity
 * and a QR image backed by a bitmap. Before the test, setUp starts the backend and signs in a
 * phone number, and tearDown stops it afterwards. The small-screen qualifier makes the page taller
 * than the window, so the test scrolls to the bottom text before checking that both texts are
 * shown.
 */
package com.solletia.mall.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletia.OnScreen;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.mall.MallTestSupport;
import com.solletia.mall.R;
import com.solletia.mall.coupon.ui.activity.CouponQrCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 券码页按路由打开（KEY_COUPON_ID 为领到的券）：显示商家名、使用规则、券自己的有效期，并把券码画成二维码
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class CouponQrCodeActivityTest {
    /**
     * Created in setUp and stopped in tearDown, so the test works against its own backend.
     */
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
    @Config(qualifiers = "w320dp-h470dp")
    public void showsQrCodeOfUserCoupon() {
        // The coupon id goes in as a long (1L) under KEY_COUPON_ID.
        JHRoute.start("/mall/coupon/CouponQrCodeActivity", "KEY_COUPON_ID", 1L);
        CouponQrCodeActivity activity = MallTestSupport.follow(CouponQrCodeActivity.class);
        TextView title = activity.findViewById(R.id.tv_coupon_title);
        // The title only fills in after the backend responds, so the test polls for it and then
        // reads the other fields directly, expecting the same response to have filled them.
        MallTestSupport.waitFor(() -> "贝贝母婴生活馆".equals(title.getText().toString()));
        assertEquals("使用规则：满199元使用", ((TextView) activity.findViewById(R.id.tv_use_rules)).getText().toString());
        assertEquals("有效期：2020.01.01-2030.12.31", ((TextView) activity.findViewById(R.id.tv_validity)).getText().toString());
        ImageView qr = activity.findViewById(R.id.iv_coupon_qr_code);
        // The QR view must hold a BitmapDrawable whose bitmap exists; any other drawable type
        // fails at the cast.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // 小屏上划到页底：有效期与使用说明都看得到
        TextView instructions = activity.findViewById(R.id.tv_instructions_for_use);
        // Passing true as the immediate flag asks the scrolling parents to jump without animation,
        // so the visibility checks below see the final position.
        instructions.requestRectangleOnScreen(new Rect(0, 0, instructions.getWidth(), instructions.getHeight()), true);
        OnScreen.assertShown(activity.findViewById(R.id.tv_validity));
        OnScreen.assertShown(instructions);
    }
}
