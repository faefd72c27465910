/*
 * Shares, logs in and pays once each against a plain Robolectric activity, with every listener
 * appending what it receives to a list. The test then compares each list with the expected
 * sequence, so it catches a missing result, a duplicate result or a result in the wrong order. One
 * events list is shared by all six share calls, and the expected list is built in the same call
 * order. Login keeps the whole LoginResult so its object can be checked as well.
 */
package com.norrorio.socialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import com.norrorio.socialization.login.LoginUtil;
import com.norrorio.socialization.login.callback.LoginListener;
import com.norrorio.socialization.login.model.LoginResult;
import com.norrorio.socialization.pay.PayUtil;
import com.norrorio.socialization.pay.callback.PayListener;
import com.norrorio.socialization.pay.model.PayParam;
import com.norrorio.socialization.pay.model.PayResult;
import com.norrorio.socialization.share.ShareObject;
import com.norrorio.socialization.share.ShareUtil;
import com.norrorio.socialization.share.callback.ShareListener;
import com.norrorio.socialization.share.model.ShareResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 分享、登录、支付各调用一次，结果恰好一次到达调用方的回调（本机没有 QQ/微信/微博：未安装，微博网页授权被取消）。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocializationResultTest {

    @Test
    public void eachCallEndsInExactlyOneResult() {
        // setup() drives the activity through create, start and resume, so the utilities receive a
        // live, resumed Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        ShareListener shareListener = new ShareListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onShareResponse(ShareResult result) {
                events.add(result.getResponse());
            }

            @Override
            public String imageLocalPathWrap(String imageLocalPath) {
                return null;
            }

            @Override
            public Bitmap getExceptionImage() {
                return null;
            }
        };
        ShareObject shareObject = new ShareObject();
        shareObject.setTitle("标题");
        // Calls shareWeb once for each type from 1 to 5, then calls shareImage for type 5, which
        // makes six share calls in this order.
        for (int type = 1; type <= 5; type++) {
            ShareUtil.shareWeb(activity, type, shareObject, shareListener);
        }
        ShareUtil.shareImage(activity, 5, shareObject, shareListener);
        List<String> expected = new ArrayList<>();
        // Each response pairs with one call in order and adds "start" plus "RESPONSE_SHARE_" +
        // response, which gives 12 entries. Types 1 to 4 end as NOT_INSTALL, and both type 5 calls
        // end as HAS_CANCEL.
        for (String response : Arrays.asList("NOT_INSTALL", "NOT_INSTALL", "NOT_INSTALL", "NOT_INSTALL", "HAS_CANCEL", "HAS_CANCEL")) {
            expected.add("start");
            expected.add("RESPONSE_SHARE_" + response);
        }
        assertEquals(expected, events);

        final List<LoginResult> logins = new ArrayList<>();
        LoginUtil.login(activity, 3, new LoginListener() {
            @Override
            public void onLoginResponse(LoginResult result) {
                logins.add(result);
            }
        }, false, false);
        // Exactly one login callback must arrive, and with "not installed" it carries no object.
        assertEquals(1, logins.size());
        assertEquals("RESPONSE_LOGIN_NOT_INSTALL", logins.get(0).getResponse());
        assertNull(logins.get(0).getObject());

        final List<String> pays = new ArrayList<>();
        PayUtil.pay(activity, 3, new PayParam(), new PayListener() {
            @Override
            public void onPayResponse(PayResult result) {
                pays.add(result.getResponse());
            }
        });
        // List equality checks both that there is a single pay callback and what its response is.
        assertEquals(Arrays.asList("RESPONSE_PAY_NOT_INSTALL"), pays);
    }
}
