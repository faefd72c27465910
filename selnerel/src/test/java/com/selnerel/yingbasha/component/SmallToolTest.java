/*
 * Walks the due-date calculator from the tools list. Opening the date field shows a picker dialog,
 * and confirming it without changes fills in the start date. The calculate button then shows the
 * due date.
 */
package com.selnerel.yingbasha.component;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.YbsTestBase;
import com.selnerel.yingbasha.component.smalltool.SmallToolsActivity;
import com.selnerel.yingbasha.component.smalltool.YuchanqiActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * 小工具：工具列表 → 预产期计算，在日期选择器里选末次月经日期点“确定”，算出预产期（九个月零七天后）。
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallToolTest extends YbsTestBase {

    @Test
    public void dueDate() {
        SmallToolsActivity tools = openLink("ybs://tools/lists/", SmallToolsActivity.class);
        clickText(tools, "预产期计算");
        YuchanqiActivity due = driver.followTo(YuchanqiActivity.class, 10000);
        click(due, R.id.spinner3);
        assertReadableInDialog("确定"); // 日期框有自己的浅色底，不是直接落在变暗的页面上
        clickInDialog("确定");
        String last = ((TextView) due.findViewById(R.id.spinner3)).getText().toString();
        // The picker starts at 2000-01-01. Adding nine months and seven days gives 2000-10-08, the
        // date awaited below.
        assertEquals("2000-01-01", last);

        click(due, R.id.smalltool_but);
        waitText(due, "2000年10月08日");
    }
}
