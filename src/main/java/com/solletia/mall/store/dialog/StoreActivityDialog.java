/*
 * Bottom sheet, half the screen tall, listing a store's activities under a title, with an optional
 * booking button. setData fills the title and, for a non-empty list, binds a fresh
 * ActivityDialogAdapter whose item taps open the item's activity url and close the sheet.
 * setDemand shows the button for a non-empty label and, when a link is given, makes a tap log an
 * analytics event and open the link. Both methods read bound views, and unlike
 * MerchantDiscountsDialog, this constructor does not call create().
 */
package com.solletia.mall.store.dialog;

import android.content.Context;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.store.commonstore.adapter.ActivityDialogAdapter;
import com.solletia.mall.store.vo.SearchVo;

import java.util.List;

/**
 * Description: 活动dialog
 */

public class StoreActivityDialog extends JHBaseDialog {
    @BindView(R2.id.tv_title)
    TextView titleTv;
    @BindView(R2.id.btn_demand)
    Button demandBtn;
    @BindView(R2.id.activity_rv)
    RecyclerView mActivityRv;
    public StoreActivityDialog(Context context) {
        super(context, R.style.service_comment_bottom_dialog);
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_store_activty;
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (AbDisplayUtil.getScreenHeight() * 0.5), Gravity.BOTTOM);
    }

    @Override
    public void initViews() {  }

    public void setData(final List<SearchVo.ActivityDetailListBean> childList, String title) {
        titleTv.setText(AbStringUtils.nullOrString(title));
        // The title is set even for an empty or null list; in that case the list stays unbound and
        // the method returns.
        if (!AbPreconditions.checkNotEmptyList(childList)) {
            return;
        }
        ActivityDialogAdapter activityDialogAdapter = new ActivityDialogAdapter(mContext);
        new RecyclerBuild(mActivityRv).bindAdapter(activityDialogAdapter,true)
                .setLinerLayout(true).setItemSpaceWithMargin(true, true, -1, -1, -1, -1, false)
                .setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
                        if (!AbStringUtils.isNullOrEmpty(childList.get(position).getActivityUrl())) {
                            CiwHelper.startActivity(childList.get(position).getActivityUrl());
                            dismiss();
                        }
                    }
                });
        activityDialogAdapter.addAll(childList);
    }

    public void setDemand(String consult, String consultLink) {
        if (!AbStringUtils.isNullOrEmpty(consult)) {
            // A TeHui is created from a freshly obtained Parcel, which is recycled at once. It is
            // then given the label and link so it can be sent as the event payload.
            Parcel parcel = Parcel.obtain();
            DemandVo.TeHui mTeHui = DemandVo.TeHui.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            mTeHui.setName(consult);
            mTeHui.setLink(consultLink);
            setLayoutParams();
            demandBtn.setVisibility(View.VISIBLE);
            demandBtn.setText(consult);
            // Without a link, the button is visible but gets no click listener from this method.
            if (!AbStringUtils.isNullOrEmpty(consultLink)) {
                demandBtn.setOnClickListener(view -> {
                    // On tap, the event tap / mall_reserve is sent with the TeHui as JSON, before
                    // the link opens in a web view.
                    AnalysisUtils.getInstance().sendEventWitoutView("tap", "mall_reserve", AbJsonParseUtils.getJsonString(mTeHui));
                    WebViewConfig.builder().setWebUrl(consultLink).start();
                });
            }
        } else {
            demandBtn.setVisibility(View.GONE);
        }
    }

    private void setLayoutParams() {
        // Adds a 50dp bottom margin to the list's existing params; the cast requires the list's
        // params to be LinearLayout ones.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mActivityRv.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, AbDisplayUtil.dip2px(50));
    }
}
