/*
 * Robolectric test for PermissionDialog on a bare Activity: the main button must start the system
 * notification settings screen and dismiss the dialog, and the other button must store never_ask
 * as true and dismiss it.
 */
package com.solletia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.widget.dialog.PermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 通知权限提示：去开启打开本应用的通知设置，不再提醒后首页不再弹出
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class PermissionDialogTest {

    @Test
    public void opensSettingsOrStopsAsking() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.tv_button).performClick();
        // Only the intent action is checked, not the package extras that would name this app.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());

        // A new dialog is built because the first one was dismissed by its click.
        dialog = new PermissionDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.tv_other_button).performClick();
        // The default of false means this passes only if the click actually wrote true.
        assertTrue(AbSharedPreferencesUtil.getBoolean("never_ask", false));
        assertFalse(dialog.isShowing());
    }
}
