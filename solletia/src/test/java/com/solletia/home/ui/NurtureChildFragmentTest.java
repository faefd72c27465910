/*
 * Tests the parenting tab fragment for a signed-in user against a BackendServer. setUp signs in
 * one account, and the second test signs in a second account before opening the tab. open hosts a
 * fresh NurtureChildFragment and returns its view only after the recommended list shows a given
 * title. Tests then check which status card is visible and what tv_next shows, and tapNext clicks
 * tv_next and returns the Intent it started. Because every open builds a new fragment, rows added
 * to or changed in the pregnancies table between opens are picked up by the next open.
 */
package com.solletia.home.ui;

import static com.solletia.home.HomeTestSupport.shows;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.OnScreen;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.home.HomeTestSupport;
import com.solletia.home.ui.fragment.NurtureChildFragment;
import com.solletia.mine.ui.activity.AddOrUpdatePregnantInfoActivity;
import com.solletia.mine.ui.activity.UpdateBabyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 育儿 tab（登录后）：宝宝状态来自后台替身，标题与宝宝卡片显示宝宝，推荐阅读按宝宝阶段；
 * 去下一阶段的按钮只在孕育卡片上。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class NurtureChildFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = HomeTestSupport.startBackend();
        HomeTestSupport.signIn(backend, "13800000000");
    }

    @After
    public void tearDown() {
        HomeTestSupport.stop(backend);
    }

    @Test
    public void babyStatusAndStageReading() {
        View page = open("新生儿黄疸怎么护理");
        // The title shows the baby's name held for this account by the backend.
        assertEquals("豆豆", ((android.widget.TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Only one card is visible at a time: the baby card here, with the default card gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_baby).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_default).getVisibility());
        // 备孕阶段的文章不推荐给宝宝阶段
        assertFalse(shows(page.findViewById(R.id.rv_recommend), "备孕期如何科学补充叶酸"));
        // 宝宝卡片上没有去下一阶段的按钮
        assertFalse(page.findViewById(R.id.tv_next).isShown());
    }

    @Test
    public void nextStageOnlyOnPregnancyCard() {
        HomeTestSupport.signIn(backend, "13900000000");
        // 还没有宝宝状态：只有添加状态的卡片，没有去下一阶段的按钮
        View page = open("宝宝辅食添加顺序");
        // isShown is false when the view itself or any of its ancestors is not VISIBLE, so this
        // holds whether the button or its whole card is hidden.
        assertFalse(page.findViewById(R.id.tv_next).isShown());

        // 备孕中：卡片上“我已怀孕，点这里 >”去填怀孕信息
        JsonObject pregnancy = Data.obj("tusPregnancyId", "7", "uid", 10002, "pregnancyStatus", 1, "preProductionTime", "");
        backend.store().table("pregnancies").add(pregnancy);
        Intent intent = tapNext(open("备孕期如何科学补充叶酸"), "我已怀孕，点这里 >");
        assertEquals(AddOrUpdatePregnantInfoActivity.class.getName(), intent.getComponent().getClassName());
        // pregnant_status carries the card's status, 1, into the form. The default 0 would mean
        // the extra is missing.
        assertEquals(1, intent.getIntExtra("pregnant_status", 0));

        // 怀孕中：“宝宝出生，点这里 >”去填宝宝信息，带上这条孕期信息
        pregnancy.addProperty("pregnancyStatus", 2);
        intent = tapNext(open("孕早期饮食注意事项"), "宝宝出生，点这里 >");
        assertEquals(UpdateBabyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("pregnant_id"));
    }

    /** 首页里的育儿 tab：等宝宝状态和按它请求的推荐阅读（列出 reading 这篇）都回来 */
    private static View open(String reading) {
        NurtureChildFragment nurture = new NurtureChildFragment();
        HomeTestSupport.TabHostActivity host = Robolectric.buildActivity(HomeTestSupport.TabHostActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is non-null right afterwards.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nurture).commitNow();
        View page = nurture.getView();
        waitFor(() -> shows(page.findViewById(R.id.rv_recommend), reading));
        return page;
    }

    /** 孕育卡片上的按钮显示 text，点它，返回程序打开的页面 */
    private static Intent tapNext(View page, String text) {
        TextView next = page.findViewById(R.id.tv_next);
        // Asking the parents to scroll the whole button into view, immediately, lets
        // OnScreen.assertShown pass even when the card sits low on the page.
        next.requestRectangleOnScreen(new Rect(0, 0, next.getWidth(), next.getHeight()), true);
        // trim removes surrounding whitespace so that only the visible wording is compared.
        assertEquals(text, OnScreen.assertShown(next).getText().toString().trim());
        next.performClick();
        return HomeTestSupport.nextStarted();
    }
}
