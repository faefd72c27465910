/*
 * Shows an AuditResultDialog whose content, button text and click listener are all set on the
 * builder before show. It then finds the shown dialog through Robolectric's ShadowDialog. It
 * checks that both texts reached their views, and that a click on the button area both calls the
 * listener with the dialog and dismisses it.
 */
package com.solletia.componentservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.componentservice.base.dialog.AuditResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 审核结果弹窗：Builder 在 show 之前设置的原因、按钮文字与点击在弹出后都生效
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class AuditResultDialogTest {

    @Test
    public void builderSettingsShowAndButtonActs() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The lambda writes into this one-slot array; a non-null value afterwards means the
        // listener ran.
        AuditResultDialog[] clicked = new AuditResultDialog[1];
        AuditResultDialog.builder(activity)
                .setContent("图片不清晰")
                .setBtnText("请重新上传")
                .setOnBtnClickListener((dialog, btn) -> clicked[0] = dialog)
                .show();

        // getLatestDialog returns the most recently shown dialog, which is the one built above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("图片不清晰", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertEquals("请重新上传", ((TextView) dialog.findViewById(R.id.btn_text)).getText().toString());
        // The click goes to the ll_btn container, not to btn_text; the assertions show the
        // listener and the dismissal both respond to it.
        dialog.findViewById(R.id.ll_btn).performClick();
        assertNotNull(clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
