package com.solletia.order.orderlist;

import static com.solletia.order.OrderTestSupport.find;
import static com.solletia.order.OrderTestSupport.follow;
import static com.solletia.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;

import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.order.OrderTestSupport;
import com.solletia.order.R;
import com.solletia.order.orderlist.other.OtherOrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 其他订单（上传的消费凭证）：ybs://voucher/order/get-list 打开，列出后台替身里的凭证；
 * 审核未通过的一条带“重新上传”按钮。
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

    @Test
    public void listsUploadedVouchers() {
        CiwHelper.startActivity("ybs://voucher/order/get-list");
        OtherOrderListActivity activity = follow(OtherOrderListActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_order);
        waitFor(() -> find(list, "暖阳孕婴摄影") != null);
        assertEquals("暖阳孕婴摄影消费凭证", find(list, "暖阳孕婴摄影消费凭证").getText().toString());
        assertNotNull(find(list, "审核未通过"));
        assertNotNull(find(list, "重新上传"));
    }
}
