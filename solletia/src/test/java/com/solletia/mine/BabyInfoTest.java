package com.solletia.mine;

import static com.solletia.mine.MineTestSupport.open;
import static com.solletia.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Store;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.mine.ui.activity.AddOrUpdatePregnantInfoActivity;
import com.solletia.mine.ui.activity.PrePregnantActivity;
import com.solletia.mine.ui.activity.UpdateBabyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * 宝宝与孕期信息：添加宝宝（小名、生日、性别都填了才能保存），查看并删除宝宝；保存预产期与备孕状态。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class BabyInfoTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MineTestSupport.startBackend();
        MineTestSupport.signIn(backend, "13800000000");
    }

    @After
    public void tearDown() {
        MineTestSupport.stop(backend);
    }

    /** 在弹出的日期选择里直接点确定（默认日期） */
    private void pickDate(FragmentActivity activity) {
        // The picker fragment is added asynchronously, so the looper is drained before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("year_month_day");
        picker.getView().findViewById(R.id.tv_picker_sure).performClick();
        // Draining again lets the chosen date reach the form before the next field is set or save
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<JsonObject> rows(String table) {
        return backend.store().where(table, o -> "10001".equals(Store.text(o, "uid")));
    }

    @Test
    public void addBabyNeedsAllFieldsThenSaves() {
        UpdateBabyActivity activity = open(UpdateBabyActivity.class, null);
        TextView save = activity.findViewById(R.id.tv_save);
        ((EditText) activity.findViewById(R.id.et_name)).setText("小米粒");
        waitFor(() -> true);
        // With only the name filled in, save stays disabled; birthday and sex are still missing.
        assertFalse("生日与性别未选时不能保存", save.isEnabled());

        activity.findViewById(R.id.rl_baby_birthday).performClick();
        pickDate(activity);
        activity.findViewById(R.id.rb_female).performClick();
        assertTrue(save.isEnabled());
        save.performClick();

        waitFor(activity::isFinishing);
        // Takes the last of the user's babies, taken to be the row just saved.
        JsonObject baby = rows("babies").get(rows("babies").size() - 1);
        assertEquals("小米粒", Store.text(baby, "babyName"));
        // Picking the female option is stored as babySex "1".
        assertEquals("1", Store.text(baby, "babySex"));
    }

    @Test
    public void existingBabyShowsAndDeletes() {
        Intent extras = new Intent();
        // The baby id is passed as a string, and is_update puts the screen into its existing-baby
        // mode.
        extras.putExtra("baby_id", "1");
        extras.putExtra("is_update", true);
        UpdateBabyActivity activity = open(UpdateBabyActivity.class, extras);
        TextView birthday = activity.findViewById(R.id.tv_birthday);
        waitFor(() -> "2019-06-01".equals(birthday.getText().toString()));
        assertEquals("豆豆", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());

        activity.mTitleBar.getRightFirstTextView().performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getTvDetermine().performClick();
        waitFor(activity::isFinishing);
        // After the delete is confirmed, the user has no baby rows left, so baby 1 was the only
        // one.
        assertTrue(rows("babies").isEmpty());
    }

    @Test
    public void pregnancyThenPrePregnancyAreSaved() {
        AddOrUpdatePregnantInfoActivity pregnant = open(AddOrUpdatePregnantInfoActivity.class, null);
        pregnant.findViewById(R.id.ll_edc).performClick();
        pickDate(pregnant);
        pregnant.findViewById(R.id.tv_save).performClick();
        waitFor(pregnant::isFinishing);
        // Saving a due date stores pregnancyStatus "2".
        assertEquals("2", Store.text(rows("pregnancies").get(0), "pregnancyStatus"));

        PrePregnantActivity prePregnant = open(PrePregnantActivity.class, null);
        prePregnant.findViewById(R.id.tv_save).performClick();
        waitFor(prePregnant::isFinishing);
        // Saving pre-pregnancy leaves exactly one row, now with status "1", so it replaces the
        // earlier record instead of adding a second.
        assertEquals(1, rows("pregnancies").size());
        assertEquals("1", Store.text(rows("pregnancies").get(0), "pregnancyStatus"));
    }
}
