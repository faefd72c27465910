package com.solletia.component.widgets.emptyview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solletia.component.basiclib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** 空页面：有数据显示列表，没数据显示空页面，出错显示错误页面且点击重试。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbEmptyViewHelperTest {

    @Test
    public void emptyErrorAndDataStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View list = new View(activity);
        parent.addView(list);
        AbEmptyViewHelper helper = new AbEmptyViewHelper(list, activity);
        helper.setEmptyViewData("暂无收藏", 0);
        final int[] retries = {0};
        helper.setNetWorkErrorView(v -> retries[0]++);

        helper.endRefresh(Collections.emptyList(), null, null);
        View empty = helper.getBaseEmptyView().getView();
        assertSame(parent, empty.getParent());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("暂无收藏", ((TextView) empty.findViewById(R.id.tv_base_empty)).getText().toString());

        helper.endRefresh(null, new RuntimeException("断网"), null);
        assertEquals(activity.getString(R.string.base_empty_net_error), ((TextView) empty.findViewById(R.id.tv_base_empty)).getText().toString());
        empty.performClick();
        assertEquals(1, retries[0]);

        helper.endRefresh(Arrays.asList("a"), null, null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }
}
