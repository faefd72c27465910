/*
 * Robolectric tests of the shipping-address pages: adding an address with a region picked from a
 * dialog, editing an existing one, setting a default and deleting. Each test drives the page's
 * views, then polls the BackendServer's "addresses" table through address() to see what was
 * written. hasRegion walks the picker dialog's view tree to tell when the region data has arrived.
 */
package com.solletia.mine;

import static com.solletia.mine.MineTestSupport.open;
import static com.solletia.mine.MineTestSupport.find;
import static com.solletia.mine.MineTestSupport.shows;
import static com.solletia.mine.MineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Store;
import com.solletia.componentservice.base.dialog.CommonDialog;
import com.solletia.mine.model.ShippingAddressVo;
import com.solletia.mine.ui.activity.ShippingAddressActivity;
import com.solletia.mine.ui.activity.ShippingAddressEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * 收货地址：新增（省市区从选择器选）、编辑、设为默认、删除，都写进后台替身。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class ShippingAddressTest {

    /**
     * A fresh server per test, so rows added or deleted here never reach another test.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MineTestSupport.startBackend();
        // Signing in after startBackend lets the page load the seeded user's addresses.
        MineTestSupport.signIn(backend, "13800000000");
    }

    @After
    public void tearDown() {
        MineTestSupport.stop(backend);
    }

    private JsonObject address(String field, String value) {
        // Looks a row up by one field; values are passed as strings, e.g. "1" for an address_id
        // stored as a number. A missing row yields null, which the delete test waits for.
        return backend.store().find("addresses", field, value);
    }

    /**
     * setText replaces the whole field, so earlier text never mixes with the new value.
     */
    private void type(FragmentActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void newAddressWithPickedRegionIsSaved() {
        ShippingAddressEditActivity page = open(ShippingAddressEditActivity.class, null);
        type(page, R.id.et_name, "王阿姨");
        type(page, R.id.et_phone, "13911112222");
        type(page, R.id.et_detail_address, "人民路100号3栋");
        // Tapping the province row opens the region picker dialog.
        page.findViewById(R.id.ll_province).performClick();
        // 省市区数据到了以后选择器里才有省份
        waitFor(() -> {
            Dialog picker = ShadowDialog.getLatestDialog();
            // The dialog can show before the region list arrives, so the wait also requires a
            // NumberPicker that lists "北京市".
            return picker != null && picker.isShowing() && hasRegion(picker.getWindow().getDecorView());
        });
        // Confirming without scrolling keeps the first entry in each column, which yields the
        // three names asserted next, joined by spaces.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市 北京市 朝阳区", ((TextView) page.findViewById(R.id.tv_province)).getText().toString());

        // The title bar's first right-hand text is the save action.
        page.mTitleBar.getRightFirstTextView().performClick();
        // The page finishes only after the save request succeeds, so isFinishing means the row has
        // been written.
        waitFor(page::isFinishing);
        JsonObject saved = address("consignee", "王阿姨");
        // The stored row holds the id of the picked district, not only its display name.
        assertEquals("110105", Store.text(saved, "district_id"));
        assertEquals("人民路100号3栋", Store.text(saved, "address"));
    }

    @Test
    public void existingAddressIsEdited() {
        ShippingAddressVo vo = new ShippingAddressVo();
        vo.setAddress_id(1);
        vo.setConsignee("李小雨");
        vo.setMobile("13800000000");
        vo.setAddress("幸福路8号2单元301");
        vo.setProvince("北京市");
        vo.setCity("北京市");
        vo.setDistrict("朝阳区");
        Intent extras = new Intent();
        // The address goes in under "KEY_SHIPPING_ADDRESS" with address_id 1, matching the seeded
        // row, so saving edits that row.
        extras.putExtra("KEY_SHIPPING_ADDRESS", vo);
        ShippingAddressEditActivity page = open(ShippingAddressEditActivity.class, extras);
        type(page, R.id.et_detail_address, "幸福路9号1单元101");
        page.mTitleBar.getRightFirstTextView().performClick();
        waitFor(page::isFinishing);
        // The lookup by id confirms row 1 was updated in place rather than a new address being
        // added.
        assertEquals("幸福路9号1单元101", Store.text(address("address_id", "1"), "address"));
    }

    @Test
    public void listSetsDefaultAndDeletes() {
        JsonObject second = new JsonObject();
        second.addProperty("address_id", 2);
        second.addProperty("uid", 10001);
        second.addProperty("consignee", "李小雨");
        second.addProperty("mobile", "13800000000");
        second.addProperty("address", "公司前台");
        // In the store, status 2 marks the default and 1 a plain address, as the checks after the
        // click show; this row starts as a plain one.
        second.addProperty("status", 1);
        backend.store().table("addresses").add(second);

        ShippingAddressActivity list = open(ShippingAddressActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.rv_data);
        // The second row and the existing default's label must both be shown before a row is
        // clicked.
        waitFor(() -> shows(rows, "公司前台") && shows(rows, "默认地址"));

        // The address text's parent is the row layout that also holds the select and delete
        // controls.
        View secondRow = (View) find(rows, "公司前台").getParent();
        secondRow.findViewById(R.id.tv_select).performClick();
        // After the click, address 2 becomes the default with status 2 and the old default drops
        // to status 1.
        waitFor(() -> "2".equals(Store.text(address("address_id", "2"), "status")));
        assertEquals("1", Store.text(address("address_id", "1"), "status"));
        // The label changes only after the list reloads, so it is polled separately from the
        // store.
        waitFor(() -> "默认地址".equals(((TextView) secondRow.findViewById(R.id.tv_select)).getText().toString()));

        ((View) find(rows, "幸福路8号2单元301").getParent()).findViewById(R.id.tv_delete).performClick();
        // Deleting first asks for confirmation in a CommonDialog, and only its confirm button
        // sends the request.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ((CommonDialog) ShadowDialog.getLatestDialog()).getTvDetermine().performClick();
        // A null lookup means the row is gone; the assertion afterwards restates it for the
        // failure message.
        waitFor(() -> address("address_id", "1") == null);
        assertNull(address("address_id", "1"));
    }

    /**
     * A depth-first search of the dialog's views that returns true as soon as any NumberPicker
     * lists "北京市" among its displayed values.
     */
    private static boolean hasRegion(View view) {
        if (view instanceof NumberPicker) {
            String[] values = ((NumberPicker) view).getDisplayedValues();
            // getDisplayedValues is null while a picker shows plain numbers, which counts as no
            // region data yet.
            return values != null && Arrays.asList(values).contains("北京市");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasRegion(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
