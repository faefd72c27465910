/*
 * Drives the free-trial detail page against a signed-in BackendServer, with native graphics mode
 * so view sizes and line counts are computed for real. The first test clears earlier for-result
 * starts, clicks apply and builds ApplyForActivity from the captured intent. It then checks the
 * prefilled address and the minimum-length rule, submits, feeds the result back to the detail page
 * and reopens it to check the applicant list. The second test seeds an application, clears the
 * login and opens the detail. It then signs in and posts a login event, and checks that the page
 * reloads once and its countdown keeps a one-second pace.
 */
package com.solletia.veigar.pta;

import static com.solletia.OnScreen.assertShown;
import static com.solletia.order.OrderTestSupport.find;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.order.OrderTestSupport;
import com.solletia.veigar.pta.activitydetail.ui.activity.TestActivityDetailActivity;
import com.solletia.veigar.pta.testchannel.ui.activity.ApplyForActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 免费试用详情（ybs://tryActivity/detail 打开）：“立即申请”通过资格检查后进申请表，默认收货地址已填；
 * 理由不够字数时提示，够了提交，回到详情按钮变为“已申请”；再进详情，试用名单里有申请人的头像和打码手机号。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrialApplyTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        OrderTestSupport.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void appliesWithReasonAndDefaultAddress() {
        CiwHelper.startActivity("ybs://tryActivity/detail?activityProductId=2");
        TestActivityDetailActivity detail = follow(TestActivityDetailActivity.class);
        TextView apply = detail.findViewById(R.id.tv_apply);
        waitFor(() -> "立即申请".equals(apply.getText().toString()));

        // 详情页本身也记在“为结果启动”的列表里（requestCode -1），先取走
        while (shadowOf(detail).getNextStartedActivityForResult() != null) {
        }
        // The started-for-result queue is now empty, so the next entry after the click is the
        // application form.
        apply.performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult form = shadowOf(detail).getNextStartedActivityForResult();
        // The form is started with request code 99; the same intent is used later to return its
        // result.
        assertEquals(99, form.requestCode);
        ApplyForActivity applyFor = Robolectric.buildActivity(ApplyForActivity.class, form.intent).setup().get();
        TextView address = applyFor.findViewById(R.id.tv_address);
        // The default address must be filled in without user input; the same string must be stored
        // with the application.
        waitFor(() -> "北京市北京市朝阳区幸福路8号2单元301".equals(address.getText().toString()));

        EditText reason = applyFor.findViewById(R.id.tv_reason);
        // 表单格式（理由最少字数、联系方式是否必填）到了再填
        waitFor(() -> "10".equals(String.valueOf(reason.getTag())));
        // Three characters is under the minimum of 10 the form received, so submit shows a toast
        // and the page stays open.
        reason.setText("想试试");
        applyFor.findViewById(R.id.tv_confirm).performClick();
        assertEquals("申请理由请至少填写10个字", ShadowToast.getTextOfLatestToast());
        // This reason is 16 characters, past the minimum of 10.
        reason.setText("宝宝皮肤敏感，想试试这套是否温和");
        OrderTestSupport.idleFor(10);
        applyFor.findViewById(R.id.tv_confirm).performClick();
        waitFor(applyFor::isFinishing);

        // Exactly one application for trial product 2 must be stored, with the reason and address
        // as entered.
        List<JsonObject> mine = backend.store().where("trialApplies", a -> "2".equals(Data.s(a, "trialProductId")));
        assertEquals(1, mine.size());
        assertEquals("宝宝皮肤敏感，想试试这套是否温和", Data.s(mine.get(0), "reason"));
        assertEquals("北京市北京市朝阳区幸福路8号2单元301", Data.s(mine.get(0), "address"));

        // The detail page learns of success only through this result: the code is passed with null
        // data, after which the button must read 已申请.
        shadowOf(detail).receiveResult(form.intent, shadowOf(applyFor).getResultCode(), null);
        assertEquals("已申请", apply.getText().toString());

        CiwHelper.startActivity("ybs://tryActivity/detail?activityProductId=2");
        TestActivityDetailActivity again = follow(TestActivityDetailActivity.class);
        // The applicant is listed with the masked phone 138****0000, the masked form of
        // 13800000000, the number the second test looks up.
        waitFor(() -> find(again.getWindow().getDecorView(), "138****0000") != null);
        // 滑到页底的名单
        NestedScrollView page = again.findViewById(R.id.scroll_view);
        // Scrolls to the bottom of the list: content height minus viewport height puts the
        // content's bottom edge at the view's bottom edge.
        page.scrollTo(0, page.getChildAt(0).getHeight() - page.getHeight());
        waitFor(() -> true);
        TextView phone = assertShown(find(again.getWindow().getDecorView(), "138****0000"));
        View head = assertShown(((View) phone.getParent()).findViewById(R.id.sdv_head));
        // 头像与手机号都整个落在格子里：手机号一行，头像不被裁
        assertEquals(1, phone.getLineCount());
        Rect shown = new Rect();
        head.getGlobalVisibleRect(shown);
        // A visible rect as wide as the view means the avatar is not clipped sideways.
        assertEquals(head.getWidth(), shown.width());
    }

    @Test
    public void countdownTicksOnceASecondAfterLoginReloads() {
        // 申请过的用户没登录时打开详情，倒计时走着时登录：详情重载，按钮变“已申请”，倒计时仍一秒减一秒
        JsonObject user = backend.store().userByPhone("13800000000");
        // Seeds an application for trial 2 under this user's uid, so once signed in the detail
        // reports it as applied.
        backend.store().table("trialApplies").add(Data.obj("trialProductId", "2", "uid", Data.s(user, "uid")));
        // Clears the stored login so the page first opens as a guest and shows 立即申请.
        UserInfoPreference.getInstance().clearUserInfo();
        CiwHelper.startActivity("ybs://tryActivity/detail?activityProductId=2");
        TestActivityDetailActivity detail = follow(TestActivityDetailActivity.class);
        TextView apply = detail.findViewById(R.id.tv_apply);
        TextView countdown = detail.findViewById(R.id.tv_countdown);
        waitFor(() -> "立即申请".equals(apply.getText().toString()) && countdown.getText().length() > 0);

        OrderTestSupport.signIn(backend);
        BaseResponse login = new BaseResponse<>();
        // The detail page must reload when a BaseResponse with cmd 101 is posted on EventBus.
        login.setCmd(101);
        EventBus.getDefault().post(login);
        waitFor(() -> "已申请".equals(apply.getText().toString()));
        // 活动详情和试用名单各一段，不因重载再排一遍
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_view_container)).getChildCount());
        // Lets the first second pass, samples, then waits three more seconds; the value must drop
        // by exactly 3, so a faster pace fails the test.
        OrderTestSupport.idleFor(1000);
        long before = seconds(countdown);
        OrderTestSupport.idleFor(3000);
        assertEquals(before - 3, seconds(countdown));
    }

    /** “DD天HH时MM分SS秒”折成秒 */
    private static long seconds(TextView countdown) {
        // Splitting on runs of non-digits gives day, hour, minute and second; for example
        // 01天02时03分04秒 becomes ((1*24+2)*60+3)*60+4 = 93784 seconds.
        String[] f = countdown.getText().toString().split("\\D+");
        return ((Long.parseLong(f[0]) * 24 + Long.parseLong(f[1])) * 60 + Long.parseLong(f[2])) * 60 + Long.parseLong(f[3]);
    }
}
