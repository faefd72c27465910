/*
 * Checks that user info saved through the UserInfoPreference singleton comes back from
 * initUserInfo with the same uid, name and token. It also checks that the token reads as null both
 * before anything is saved and after clearUserInfo. Before each test, setUp gives
 * BaseLibConfig.context the Robolectric application.
 */
package com.solletia.component.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.userinfo.UserInfoVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 用户信息经 UserInfoPreference 存入（Gson JSON 经 AbBase64 编码后写进 AbSharedPreferencesUtil）后原样读回。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbBase64Test {

    @Before
    public void setUp() {
        // This runs before every test body, so each preference call below runs with an application
        // context already set.
        BaseLibConfig.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void storedUserInfoReadsBack() {
        UserInfoVo user = new UserInfoVo();
        user.setUid(7L);
        user.setUname("小明");
        user.setAccess_token("tk-01");
        UserInfoPreference.getInstance().saveCurrentUserInfo(user);

        UserInfoVo back = UserInfoPreference.getInstance().initUserInfo();
        assertEquals(7L, back.getUid());
        assertEquals("小明", back.getUname());
        assertEquals("tk-01", back.getAccess_token());
    }

    @Test
    public void clearedOrAbsentUserInfoReadsAsEmpty() {
        // Before any save, initUserInfo still returns an object rather than null, since
        // getAccess_token is called on it directly; only its token is null.
        assertNull(UserInfoPreference.getInstance().initUserInfo().getAccess_token());
        UserInfoVo user = new UserInfoVo();
        user.setAccess_token("tk-02");
        UserInfoPreference.getInstance().saveCurrentUserInfo(user);
        // After clearing, the read must give the same empty state as never having saved.
        UserInfoPreference.getInstance().clearUserInfo();
        assertNull(UserInfoPreference.getInstance().initUserInfo().getAccess_token());
    }
}
