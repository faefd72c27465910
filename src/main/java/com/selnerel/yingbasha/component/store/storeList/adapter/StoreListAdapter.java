/*
 * Fills one store row from a StoreListResult.Data.DataBean, with CommonAdapter supplying the view
 * holder. convert sets the logo, name, address and three verification badges. It then shows up to
 * two promotion activities in a bottom strip, and hides the strip and its divider when there are
 * none. Tapping a row opens StoreDetailActivity with that store's id, started from the context,
 * which must be a BaseActivity.
 */
package com.selnerel.yingbasha.component.store.storeList.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.store.StoreDetailActivity;
import com.selnerel.yingbasha.component.store.storeList.result.StoreListResult;
import com.selnerel.yingbasha.utils.CommonAdapter;
import com.selnerel.yingbasha.utils.CommonViewHolder;
import com.obrirex.hunbasha.activity.BaseActivity;

import java.util.List;

public class StoreListAdapter extends CommonAdapter<StoreListResult.Data.DataBean>{

    private BaseActivity mBaseActivity;
    /**
     * The cast throws ClassCastException if the context is not a BaseActivity.
     */
    public StoreListAdapter(Context context, List<StoreListResult.Data.DataBean> datas, int mLayoutId) {
        super(context, datas, mLayoutId);
        this.mBaseActivity = (BaseActivity) context;
    }

    @Override
    public void convert(CommonViewHolder holder, StoreListResult.Data.DataBean dataBean, int position) {
        if (dataBean == null) {
            return ;
        }
        holder.setImagResource(R.id.sdv_storelist, dataBean.getLogo());

        holder.setText(R.id.tv_store_name, dataBean.getStore_name());
        ImageView line = holder.getView(R.id.line);
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Badges are only updated when verify data exists; with null verify they keep whatever
        // visibility they already had.
        if (dataBean.getVerify() != null) {
            StoreListResult.Data.DataBean.VerifyBean bean = dataBean.getVerify();
            holder.setDisplay(R.id.iv_zheng, bean.isVerify_brand());
            holder.setDisplay(R.id.iv_fan, bean.isVerify_cash());
            holder.setDisplay(R.id.iv_quan, bean.isVerify_coupon());
        }
        holder.setText(R.id.tv_address,dataBean.getAddress());


        LinearLayout bottomLayout = holder.getView(R.id.bottom);
        TextView activity1 = holder.getView(R.id.tv_activity1);
        TextView activity2 = holder.getView(R.id.tv_activity2);
        TextView text1 = holder.getView(R.id.tv_detail1);
        TextView text2 = holder.getView(R.id.tv_detail2);
        // A null or empty activity list hides both the bottom strip and the divider image.
        if (dataBean.getActivities() == null || dataBean.getActivities().size() <= 0) {
            line.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            // With exactly one activity, the second label pair is hidden and only the first is
            // filled.
            if (dataBean.getActivities().size() == 1) {
                activity2.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);

                StoreListResult.Activities activities = dataBean.getActivities().get(0);

                // Each label is shown only when its text is non-empty, and a null activity hides
                // both labels of its slot.
                if (activities != null) {
                    if (!TextUtils.isEmpty(activities.getMark())) {
                        setTextVisibility(activity1, activities.getMark());
                    }else{
                        activity1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(activities.getTitle())) {
                        setTextVisibility(text1, activities.getTitle());
                    }else {
                        text1.setVisibility(View.GONE);
                    }
                }else{
                    activity1.setVisibility(View.GONE);
                    text1.setVisibility(View.GONE);
                }
            }else if (dataBean.getActivities().size() >= 2) {
                // With two or more activities, only indexes 0 and 1 are shown and later ones are
                // ignored.
                StoreListResult.Activities activities = dataBean.getActivities().get(0);

                if (activities != null) {
                    if (!TextUtils.isEmpty(activities.getMark())) {
                        setTextVisibility(activity1, activities.getMark());
                    }else{
                        activity1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(activities.getTitle())) {
                        setTextVisibility(text1, activities.getTitle());
                    }else{
                        text1.setVisibility(View.GONE);
                    }
                }else {
                    activity1.setVisibility(View.GONE);
                    text1.setVisibility(View.GONE);
                }

                // The second slot follows the same rules as the first.
                StoreListResult.Activities activities1 = dataBean.getActivities().get(1);
                if (activities1 != null) {
                    if (!TextUtils.isEmpty(activities1.getMark())) {
                        setTextVisibility(activity2, activities1.getMark());
                    }else{
                        activity2.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(activities1.getTitle())) {
                        setTextVisibility(text2, activities1.getTitle());
                    }else{
                        text2.setVisibility(View.GONE);
                    }
                }else {
                    activity2.setVisibility(View.GONE);
                    text2.setVisibility(View.GONE);
                }

            }else{
                line.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        }

        // Captured in a final local so the listener opens the store this row was bound to.
        final String store_id = dataBean.getStore_id();
        // The listener is set on every bind and replaces any listener set for an earlier item.
        holder.getView(R.id.ll_store_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mBaseActivity, StoreDetailActivity.class);
                intent.putExtra("store_id", store_id);
                mBaseActivity.startActivity(intent);
            }
        });

    }

    /**
     * Visibility is restored here because the other branches set these labels to GONE.
     */
    private void setTextVisibility(TextView textView , String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }
}
