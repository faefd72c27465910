package com.solletia.component.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.eventbus.BaseResponse;
import com.solletia.component.helper.ActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * 页面基类的约定：onCreate 中依次 getIntentData、initViews、initData；post(cmd, what) 经 EventBus 送到各页面的 onReceive；
 * 页面进出 ActivityManager 栈，finishAllBottomActivities 只留栈顶；Fragment 首次可见时 onLazyLoad 一次。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    public static class PageActivity extends BaseActivity {
        final StringBuilder steps = new StringBuilder();
        BaseResponse received;

        @Override
        public int layoutId() {
            return 0;
        }

        @Override
        public void getIntentData(Intent intent) {
            steps.append("intent:").append(intent.getStringExtra("id")).append(' ');
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
            steps.append("views ");
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.custom);
            setContentView(root);
        }

        @Override
        public void initData() {
            steps.append("data");
        }

        @Override
        public void onReceive(BaseResponse baseResponse) {
            received = baseResponse;
        }
    }

    public static class LazyFragment extends BaseFragment {
        int lazyLoads;

        @Override
        public int layoutId() {
            return 0;
        }

        @Override
        public android.view.View layoutView(android.view.LayoutInflater inflater, android.view.ViewGroup container) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
        }

        @Override
        public void initData() {
        }

        @Override
        public void onLazyLoad() {
            lazyLoads++;
        }
    }

    @Before
    public void setUp() {
        BaseLibConfig.context = RuntimeEnvironment.getApplication();
    }

    private PageActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(PageActivity.class, intent).setup().get();
    }

    @Test
    public void createOrderEventsAndStack() {
        PageActivity first = open("a");
        PageActivity second = open("b");
        assertEquals("intent:b views data", second.steps.toString());
        assertSame(second, ActivityManager.create().getCurrentActivity());

        second.post(701, 42);
        assertEquals(701, first.received.getCmd());
        assertEquals(42, first.received.getWhat());
        assertSame(first.received, second.received);

        ActivityManager.create().finishAllBottomActivities();
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
    }

    @Test
    public void fragmentLazyLoadsOnceWhenFirstShown() {
        PageActivity activity = open("c");
        LazyFragment fragment = new LazyFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.custom, fragment).hide(fragment).commitNow();
        assertEquals(0, fragment.lazyLoads);

        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertEquals(1, fragment.lazyLoads);
    }
}
