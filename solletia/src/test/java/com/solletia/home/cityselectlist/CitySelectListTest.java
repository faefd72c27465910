/*
 * Tests the city picker screen under Robolectric. setUp starts a BackendServer through
 * HomeTestSupport before each test and tearDown stops it afterwards, so each test talks to its own
 * server. The single test opens CitySelectListActivity and waits until the list shows the 上海
 * entry. It then clicks that row and checks three results: the activity finishes with RESULT_OK,
 * it hands back the display name in the selectCityName extra, and UserInfoPreference now holds "2"
 * as the current city id.
 */
package com.solletia.home.cityselectlist;

import static com.solletia.home.HomeTestSupport.find;
import static com.solletia.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solletia.R;
import com.solletia.RunningJobScheduler;
import com.solletia.StartHbhApplication;
import com.solletia.backend.BackendServer;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.home.HomeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 选择城市（首页城市名打开）：城市列表来自后台替身，点一个城市保存为当前城市并把显示名带回首页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartHbhApplication.class, shadows = RunningJobScheduler.class)
public class CitySelectListTest {

    /**
     * Created in setUp and read again in tearDown, so both must see the same instance.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = HomeTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        HomeTestSupport.stop(backend);
    }

    @Test
    public void pickedCityBecomesCurrentAndReturns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectListActivity.class);
        CitySelectListActivity page = Robolectric.buildActivity(CitySelectListActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> find(list, "上海") != null);

        View shanghai = find(list, "上海");
        // find returns the view that holds the text, which can sit deep inside the item layout.
        // Climbing until the parent is the RecyclerView itself reaches the row's root view, and
        // that root is what the test clicks.
        while (shanghai.getParent() != list) {
            shanghai = (View) shanghai.getParent();
        }
        shanghai.performClick();

        // All three checks read state the click left behind: the finish request, the result code
        // and extra recorded by the shadow, and the stored city id.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("上海站", shadowOf(page).getResultIntent().getStringExtra("selectCityName"));
        assertEquals("2", UserInfoPreference.getInstance().getCurrentCityId());
    }
}
