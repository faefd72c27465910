/*
 * Covers the voucher list and voucher upload flows under Robolectric, with a signed-in
 * BackendServer for each test. openList opens the list by deep link and waits for the seeded
 * voucher. One test re-uploads a rejected voucher through UploadOrderActivity. Another creates a
 * new voucher after picking a store in BbsEditChoiceStoreActivity, and the third opens a voucher's
 * detail page. The store and photo pickers are not run on their own: the test takes the intent
 * that the upload page started for a result and feeds a result back by hand, with photo() writing
 * a small PNG as the picked file.
 */
package com.solletia.order.orderlist;

import static com.solletia.order.OrderTestSupport.find;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.backend.Data;
import com.solletia.bbs.edit.BbsEditChoiceStoreActivity;
import com.solletia.comment.upload.ui.activity.ConsumerVoucherActivity;
import com.solletia.comment.upload.ui.activity.UploadOrderActivity;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.order.OrderTestSupport;
import com.solletia.order.R;
import com.solletia.order.orderlist.other.OtherOrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 其他订单（上传的消费凭证）：ybs://voucher/order/get-list 打开，列出后台替身里的凭证；
 * 审核未通过的一条“重新上传”进上传订单页改金额、加照片后重新提交；点整行看凭证详情；
 * 新上传一张凭证：在选择商家页按名称搜到商家、点选，提交后凭证出现在列表里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class OtherOrderListTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = OrderTestSupport.startBackend();
        OrderTestSupport.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Shared entry for two tests; it waits for the 暖阳孕婴摄影 text because the list loads
     * asynchronously, so callers can read rows at once.
     */
    private RecyclerView openList() {
        CiwHelper.startActivity("ybs://voucher/order/get-list");
        OtherOrderListActivity activity = follow(OtherOrderListActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_order);
        waitFor(() -> find(list, "暖阳孕婴摄影") != null);
        return list;
    }

    @Test
    public void reuploadsRejectedVoucher() throws Exception {
        RecyclerView list = openList();
        assertEquals("暖阳孕婴摄影消费凭证", find(list, "暖阳孕婴摄影消费凭证").getText().toString());
        assertNotNull(find(list, "审核未通过"));
        // Only the voucher marked 审核未通过 offers this button.
        find(list, "重新上传").performClick();

        UploadOrderActivity upload = follow(UploadOrderActivity.class);
        EditText total = upload.findViewById(R.id.et_all_pay_amount);
        // The form is prefilled with the voucher's old total, 2999; the test waits for that value
        // before it edits the field.
        waitFor(() -> "2999".equals(total.getText().toString()));
        total.setText("");
        // With the total cleared, submit must stop with the 请填写消费总金额 toast and the page must stay
        // open.
        upload.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写消费总金额", ShadowToast.getTextOfLatestToast());
        total.setText("3299");

        RecyclerView photos = upload.findViewById(R.id.rv_photo);
        // Row 1 is tapped here, while the fresh upload below taps row 0; the stored voucher ends
        // with two pictures, the existing one plus the one picked.
        OrderTestSupport.row(photos, 1).findViewById(R.id.iv_photo).performClick();
        // Takes the picker intent the page launched for a result, then answers it with RESULT_OK
        // and the file path under SELECTED_PHOTOS.
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo().getPath());
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));

        upload.findViewById(R.id.tv_confirm).performClick();
        // A successful submit finishes the page; the record keyed by orderRefundId 1 must then
        // hold the new total 3299, compositeStatus 0 and two pictures.
        waitFor(upload::isFinishing);
        JsonObject voucher = backend.store().find("voucherOrders", "orderRefundId", "1");
        assertEquals("3299", Data.s(voucher, "totalAmount"));
        assertEquals(0, Data.i(voucher, "compositeStatus"));
        assertEquals(2, voucher.getAsJsonArray("pics").size());
    }

    @Test
    public void uploadsReceiptForPickedStore() throws Exception {
        CiwHelper.startActivity("ybs://voucher/order/create?type=1");
        UploadOrderActivity upload = follow(UploadOrderActivity.class);
        upload.findViewById(R.id.rl_store).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(upload).getNextStartedActivityForResult();
        // The store chooser is built from the exact intent the upload page sent, so its result can
        // be routed back with receiveResult.
        BbsEditChoiceStoreActivity stores = Robolectric.buildActivity(BbsEditChoiceStoreActivity.class, choose.intent).setup().get();
        ((EditText) stores.findViewById(R.id.et_search)).setText("安心");
        // The title bar's right text runs the search for the typed keyword.
        stores.mTitleBar.getRightFirstTextView().performClick();
        ListView found = stores.findViewById(R.id.lv_store);
        waitFor(() -> found.getCount() == 1);
        assertEquals("安心月子会所", found.getAdapter().getItem(0));
        // Tapping the only match sets the chooser's result; its code and intent are handed back to
        // the upload page, which must then show the store name.
        found.performItemClick(null, 0, 0);
        shadowOf(upload).receiveResult(choose.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("安心月子会所", ((TextView) upload.findViewById(R.id.tv_choose_store)).getText().toString());

        ((EditText) upload.findViewById(R.id.et_all_pay_amount)).setText("6800");
        OrderTestSupport.row(upload.findViewById(R.id.rv_photo), 0).findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo().getPath());
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // After submitting a new voucher, the app goes on to the voucher list, where the new entry
        // must appear.
        upload.findViewById(R.id.tv_confirm).performClick();

        OtherOrderListActivity list = follow(OtherOrderListActivity.class);
        RecyclerView orders = list.findViewById(R.id.rv_order);
        waitFor(() -> find(orders, "安心月子会所消费凭证") != null);
        // The new record is found by storeId 5, the id of the store picked above, and must carry
        // the total typed in.
        assertEquals("6800", Data.s(backend.store().find("voucherOrders", "storeId", "5"), "totalAmount"));
    }

    @Test
    public void opensVoucherDetail() {
        RecyclerView list = openList();
        // Tapping the whole row, not a button, opens the detail page for that voucher.
        OrderTestSupport.row(list, 0).performClick();
        ConsumerVoucherActivity detail = follow(ConsumerVoucherActivity.class);
        TextView store = detail.findViewById(R.id.tv_store_name);
        waitFor(() -> "暖阳孕婴摄影".equals(store.getText().toString()));
        // Both amounts of the seeded voucher, 2999 and 500, must appear with a ¥ prefix in the
        // detail rows.
        RecyclerView texts = OrderTestSupport.layout(detail.findViewById(R.id.rv_texts));
        assertNotNull(find(texts, "¥2999"));
        assertNotNull(find(texts, "¥500"));
    }

    /**
     * Writes a 40 by 30 ARGB bitmap as PNG to one fixed file in the app cache, so repeated calls
     * overwrite it; try-with-resources closes the stream before the path is used.
     */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
