package com.solletia.component.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.solletia.component.config.BaseLibConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 用户信息的存取方式：Gson JSON 经 AbBase64(utf-8) 编码存入 AbSharedPreferencesUtil，再读出解码。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbBase64Test {

    @Before
    public void setUp() {
        BaseLibConfig.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void storedUserInfoReadsBack() {
        JsonObject user = new JsonObject();
        user.addProperty("access_token", "tk-01");
        user.addProperty("nickname", "小明");
        String json = user.toString();
        AbSharedPreferencesUtil.putString("user_info", AbBase64.encode(json, "utf-8"));

        assertEquals(json, AbBase64.decode(AbSharedPreferencesUtil.getString("user_info", null), "utf-8"));
    }

    @Test
    public void nothingStoredDecodesToEmpty() {
        assertEquals("", AbBase64.decode(AbSharedPreferencesUtil.getString("absent_key", null), "utf-8"));
        AbSharedPreferencesUtil.putString("user_info", "");
        assertEquals("", AbBase64.decode(AbSharedPreferencesUtil.getString("user_info", null), "utf-8"));
    }
}
