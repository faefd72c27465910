/*
 * Bottom dialog listing store activities in a vertical RecyclerView; tapping a row that has a
 * non-empty link opens that link in the in-app web view. The constructor builds the view first so
 * the bound widgets exist, then wires the adapter and click handling. Callers fill the list
 * afterwards through setList.
 */
package com.solletia.mall.store.commonstore;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.store.commonstore.adapter.ActivityAdapter;
import com.solletia.mall.store.vo.StoreDetailVo;

import java.util.List;

public class ActivityDialog extends JHBaseDialog {
    @BindView(R2.id.recycler_view)
    RecyclerView mActivityRv;
    @BindView(R2.id.tv_dialog_title)
    TextView mDialogTitleTv;

    private ActivityAdapter mAdapter;
    private JHBaseActivity mContext;

    public ActivityDialog(JHBaseActivity mContext) {
        super(mContext, R.style.service_comment_bottom_dialog);
        // 构造时即建好视图：下面就要用到绑定的控件
        create();
        this.mContext = mContext;

        mAdapter = new ActivityAdapter(mContext);
        // The click handler reads the row back from the adapter by position, so the item must
        // still be in the adapter when the tap arrives.
        new RecyclerBuild(mActivityRv)
                .bindAdapter(mAdapter, true)
                .setLinerLayout(true)
                .setItemSpaceWithMargin(true, true, -1, -1, -1)
                .setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                        // Rows with a null or empty link do nothing on tap.
                        if (!AbStringUtils.isNullOrEmpty(mAdapter.getItem(position).getLinkUrl())) {
                            WebViewConfig.builder().setWebUrl(mAdapter.getItem(position)
                                    .getLinkUrl()).start(mContext);
                        }
                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_merchant_discounts;
    }

    @Override
    public void initViews() {
        mDialogTitleTv.setText(R.string.mall_activity);
    }

    @Override
    protected void setWindowParam() {
        // Full width and half the screen height, anchored to the bottom: a 1920 px screen gives
        // 960 px.
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT,
                (int) (AbDisplayUtil.getScreenHeight() * 0.5), Gravity.BOTTOM);
    }


    public void setList(List<StoreDetailVo.ActivityList> list) {
        // Items are handed to the adapter's addAll, and nothing here clears rows added earlier.
        mAdapter.addAll(list);
    }
}
