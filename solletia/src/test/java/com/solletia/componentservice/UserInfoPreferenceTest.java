/*
 * Walks the UserInfoPreference singleton through a login lifecycle. It starts logged out, then a
 * user is saved through BaseApplication.initUserInfo and a phone number is saved separately. Both
 * are read back with initUserInfo. A current city is then saved and read, and finally both user
 * and city are cleared. The reads after clearing give the empty values: a null token, a null city
 * id and -1 for the exhibition city.
 */
package com.solletia.componentservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.userinfo.CityListVo;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.userinfo.UserInfoVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 用户与城市信息的保存：登录用户以 JSON+Base64 存下，重启（initUserInfo）后原样读回；退出后清空
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class UserInfoPreferenceTest {

    @Test
    public void userAndCitySurviveRestartAndLogout() {
        UserInfoPreference preference = UserInfoPreference.getInstance();
        // The test assumes a fresh store, so isLogin starts out false.
        assertFalse(preference.isLogin());

        UserInfoVo user = new UserInfoVo();
        user.setUid(42);
        user.setUname("小芭");
        user.setAccess_token("t-42");
        user.setToken_expire_time(1700000000L);
        user.setIs_set_pwd(true);
        // The user is saved through BaseApplication, not through the preference directly; the
        // phone saved afterwards on its own still comes back in the restored user.
        BaseApplication.initUserInfo(user);
        preference.savePhone("13800000000");

        UserInfoVo restored = preference.initUserInfo();
        assertEquals(42, restored.getUid());
        assertEquals("小芭", restored.getUname());
        assertEquals("t-42", restored.getAccess_token());
        assertEquals("13800000000", restored.getPhone());
        assertTrue(restored.isIs_set_pwd());
        assertTrue(preference.isLogin());
        // getUserId returns the uid as a string: uid 42 gives "42".
        assertEquals("42", preference.getUserId());

        CityListVo city = new CityListVo();
        city.setCitySiteId("2");
        city.setCityName("上海");
        city.setCityEname("shanghai");
        preference.saveCurrentCity(city);
        assertEquals("2", preference.getCurrentCityId());
        // 没有显示名称时用城市名
        assertEquals("上海", preference.getCurrentCityShowName());

        preference.clearUserInfo();
        preference.clearCurrentCity();
        assertFalse(preference.isLogin());
        assertNull(preference.initUserInfo().getAccess_token());
        assertNull(preference.getCurrentCityId());
        // After clearCurrentCity, the exhibition city reads -1.
        assertEquals(-1, preference.getExhibitionCity());
    }
}
