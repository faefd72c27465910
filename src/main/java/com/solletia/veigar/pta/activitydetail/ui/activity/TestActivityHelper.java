/*
 * Builds sections of an activity detail page by inflating layouts and appending them to a
 * container the caller supplies. One method shows the rule text. When a web view service is
 * registered with the component manager, it also adds that service's fragment holding the detail
 * HTML. Another method fills a non-scrolling grid of user entries, four per row, with column
 * widths taken from a measured text width. The context must be a BaseActivity for the fragment
 * step to work.
 */
package com.solletia.veigar.pta.activitydetail.ui.activity;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.activitydetail.adapter.TestActivityDetailInventoryAdapter;
import com.solletia.veigar.pta.activitydetail.model.TestActivityDetailResult;

import java.util.ArrayList;
import java.util.List;

public class TestActivityHelper {
    /**
     * Used for inflating, for measuring text and, in addActivityDetail, cast to BaseActivity to
     * reach its fragment manager.
     */
    private Context mContext;

    public TestActivityHelper(Context context) {
        this.mContext = context;
    }

    public void addActivityDetail(ViewGroup container, TestActivityDetailResult activityDetail) {
        // Inflated with a null parent, so layout params on the layout's root are not applied; the
        // container's defaults are used when it is added.
        View item = View.inflate(mContext, R.layout.pta_view_activity_detail, null);
        container.addView(item);

        TextView content = (TextView) item.findViewById(R.id.tv_content);

        content.setText(AbStringUtils.nullOrString(activityDetail.getTrialProductRule()));

        //加载H5
        ComponentManager component = ComponentManager.getInstance();
        // With no service registered under the class's simple name, the HTML part is skipped
        // silently. Otherwise the fragment is added into fl_web_view, which must be in the view
        // hierarchy when the transaction runs.
        if (component.getService(WebviewService.class.getSimpleName()) != null) {
            WebviewService service = (WebviewService) component.getService(WebviewService.class.getSimpleName());
            FragmentTransaction ft = ((BaseActivity) mContext).getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_web_view, service.loadHtml(service.getSubFragment(), activityDetail.getDetailsContent()));
            // Allowing state loss lets the add proceed even after the activity's state was saved;
            // the transaction is then not kept if the activity is restored.
            ft.commitAllowingStateLoss();
        }

    }

    public void addInventory(ViewGroup container, List<TestActivityDetailResult.UserInfoVo> userInfoVos) {
        final View inventoryItem = View.inflate(mContext, R.layout.pta_view_inventory, null);
        container.addView(inventoryItem);
        RecyclerView subRv = (RecyclerView) inventoryItem.findViewById(R.id.inventory_rv);

        TestActivityDetailInventoryAdapter adapter = new TestActivityDetailInventoryAdapter(mContext);
        // The column width in pixels is the measured width of this sample string at text size 11.
        final int width = (int) getTextWidth(mContext, "44444444444", 11);
        // Whatever width is left in the row after four columns is split into three gaps. Example:
        // a row of 990 px and a column width of 200 give (990 - 800) / 3 = 63.33, truncated to 63.
        final int margin = (int) ((AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(30) - 4 * width) / 3f);
        // The span count equals the row width in pixels, so one span is one pixel and span sizes
        // below are pixel widths.
        GridLayoutManager manager = new GridLayoutManager(mContext, AbDisplayUtil.getScreenWidth() -
                AbDisplayUtil.dip2px(30)) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is off, so the grid lays out all its rows instead of
                // scrolling on its own.
                return false;
            }

        };

        //每行四列，前三列带间距
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The fourth item of each row gets only its width, and every other item gets width
                // plus a gap. With 200 and 63 the row uses 263 + 263 + 263 + 200 = 989 of 990
                // spans, so exactly four fit.
                if ((position + 1) % 4 == 1) {
                    return width + margin;
                } else if ((position + 1) % 4 == 0) {
                    return width;
                }
                //针对左右边距
                return width + margin;
            }
        });

        subRv.setLayoutManager(manager);
        new RecyclerBuild(subRv).bindAdapter(adapter, true);

        //添加数据，先用20条占位数据填充
        List<TestActivityDetailResult.UserInfoVo> placeholders = new ArrayList<>();
        TestActivityDetailResult.UserInfoVo vo = new TestActivityDetailResult.UserInfoVo();
        // The same empty instance is added 20 times, so the grid shows 20 placeholder cells before
        // any data arrives.
        for (int i = 0; i < 20; i++) {
            placeholders.add(vo);
        }
        adapter.replaceAll(placeholders);

        // Real data replaces the placeholders only when the list is non-empty; with null or empty
        // input the 20 placeholders stay.
        if (AbPreconditions.checkNotEmptyList(userInfoVos)) {
            adapter.replaceAll(userInfoVos);
        }
    }

    public float getTextWidth(Context context, String name, int textsize) {

        TextPaint textPaint = new TextPaint();
        // A size in sp times scaledDensity gives pixels, so measureText returns a pixel width
        // comparable to the screen width.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(scaledDensity * textsize);

        return textPaint.measureText(name);
    }

}
