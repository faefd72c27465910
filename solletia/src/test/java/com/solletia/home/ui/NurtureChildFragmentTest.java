package com.solletia.home.ui;

import static com.solletia.home.HomeTestSupport.shows;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.solletia.OnScreen;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.home.HomeTestSupport;
import com.solletia.home.ui.fragment.NurtureChildFragment;
import com.solletia.mine.ui.activity.UpdateBabyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 育儿 tab（登录后）：宝宝状态来自后台替身，标题与宝宝卡片显示宝宝，推荐阅读按宝宝阶段。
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
        NurtureChildFragment nurture = new NurtureChildFragment();
        HomeTestSupport.TabHostActivity host = Robolectric.buildActivity(HomeTestSupport.TabHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nurture).commitNow();
        View page = nurture.getView();
        waitFor(() -> shows(page.findViewById(R.id.rv_recommend), "新生儿黄疸怎么护理"));
        assertEquals("豆豆", ((android.widget.TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_baby).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_default).getVisibility());
        // 备孕阶段的文章不推荐给宝宝阶段
        assertFalse(shows(page.findViewById(R.id.rv_recommend), "备孕期如何科学补充叶酸"));
        // 页底的下一阶段按钮：划到它能看到，点它去填宝宝信息
        View next = page.findViewById(R.id.tv_next);
        next.requestRectangleOnScreen(new Rect(0, 0, next.getWidth(), next.getHeight()), true);
        OnScreen.assertShown(next).performClick();
        Intent intent = HomeTestSupport.nextStarted();
        assertEquals(UpdateBabyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("pregnant_id"));
    }
}
