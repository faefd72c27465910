/*
 * Binds each activity entry into a recycler row. The banner, its overlay and their container are
 * sized to a fixed aspect ratio, the banner image is loaded with rounded top corners, and the text
 * fields are filled. The overlay appears only for entries whose time status is "end". Clicking a
 * row records analysis data for the entry's link and then opens that link.
 */
package com.solletia.activities.activitieslist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.activities.activitieslist.vo.ActivitiesListVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.TextUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.listener.OnMyClickListener;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class ActivitiesListAdapter extends CommonRecyclerViewAdapter<ActivitiesListVo.ActivityListsBean> {

    public ActivitiesListAdapter(Context context) {
        // Rows are inflated from this single layout, which must contain every view id looked up in
        // convert.
        super(context, R.layout.item_baby_home_recommended_activity);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, ActivitiesListVo.ActivityListsBean data, int position) {
        SimpleDraweeView svImage = (SimpleDraweeView) holder.getView(R.id.sv_image);
        SimpleDraweeView svOverlay = (SimpleDraweeView) holder.getView(R.id.sv_overlay);
        RelativeLayout containerLayout = (RelativeLayout) holder.getView(R.id.rl_overlay);
        // Only the first row gets a top padding of 15dp converted to pixels. The else branch
        // resets the padding because holders are recycled, and a holder reused from position 0
        // would otherwise keep its padding.
        if (position == 0) {
            int margin16dp = AbDisplayUtil.dip2px(mContext, 15.0F);
            holder.itemView.setPadding(0, margin16dp, 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        int displayWidth = AbDisplayUtil.getDisplayWidth(30);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) svImage.getLayoutParams();
        imageParams.width = displayWidth;
        // Height keeps a 345:195 width-to-height ratio, and multiplying before dividing keeps
        // integer precision. For example, a width of 690 gives 195 * 690 / 345 = 390.
        imageParams.height = 195 * displayWidth / 345;// 345/195
        svImage.setLayoutParams(imageParams);
        // The overlay receives the same LayoutParams object as the image, so both always cover
        // exactly the same area.
        svOverlay.setLayoutParams(imageParams);
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        // The container is sized to match the image, so the overlay layer sits exactly over the
        // banner.
        containerParams.width = imageParams.width;
        containerParams.height = imageParams.height;
        containerLayout.setLayoutParams(containerParams);
        // When data is null, only the sizing above is applied to the row.
        if (data != null) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(svImage)
                    .setUrl(data.getUrl(), ImgCropRuleEnum.RULE_750)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setCornerRadii(new float[]{15.0F, 15.0F, 15.0F, 15.0F, 0.0F, 0.0F, 0.0F, 0.0F}).builder();
            // The overlay has no URL, so its placeholder colour alone fills it. It uses the same
            // radii as the banner so the corners line up.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(svOverlay)
                    .setPlaceHolder(R.color.service_cl_70000000)
                    .setCornerRadii(new float[]{15.0F, 15.0F, 15.0F, 15.0F, 0.0F, 0.0F, 0.0F, 0.0F}).builder();
            holder.setText(R.id.tv_title, data.getTitle());
            holder.setText(R.id.tv_desc, data.getDesc());
            // Both branches set visibility explicitly because a recycled holder may still carry
            // the previous row's state.
            if (TextUtils.isEmpty(data.getAddress())) {
                holder.setInVisible(R.id.iv_location_icon);
                holder.setInVisible(R.id.tv_location);
            } else {
                holder.setVisible(R.id.tv_location, true);
                holder.setText(R.id.tv_location, data.getAddress());
                holder.setVisible(R.id.iv_location_icon, true);
            }
            // Only "end" shows the overlay; an empty status hides it like any other status.
            if (!TextUtils.isEmpty(data.getTime_status())) {
                if ("end".equals(data.getTime_status())) {
                    holder.setVisible(R.id.sv_overlay, true);
                    holder.setVisible(R.id.tv_overlay, true);
                } else {
                    holder.setVisible(R.id.sv_overlay, false);
                    holder.setVisible(R.id.tv_overlay, false);
                }
            } else {
                holder.setVisible(R.id.sv_overlay, false);
                holder.setVisible(R.id.tv_overlay, false);
            }
            holder.setText(R.id.tv_views, data.getInterest_num());
            holder.setText(R.id.tv_baskpic, data.getActivity_type_name());
            // The listener is replaced on every bind, so a click always uses the link of the row's
            // current data.
            holder.itemView.setOnClickListener(new OnMyClickListener() {
                @Override
                public void onCanClick(View v) {
                    // The analysis data is recorded against the clicked view before navigation
                    // starts. Group and data ids are null for this list.
                    setPreAnalysisData(v, "selected_activity_list", null, null, data.getLink());
                    CiwHelper.startActivity(data.getLink());
                }
            });
        }
    }

    /**
     * Wraps the data id and link in an ActionAppDataVo and passes it, with the event name and
     * group id, to AnalysisUtils for the given view. groupId and dataId may be null, as they are
     * in the row click.
     */
    private void setPreAnalysisData(View view, String event, String groupId, String dataId, String scheme) {
        ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
        actionAppDataVo.setDataId(dataId);
        actionAppDataVo.setLink(scheme);
        AnalysisUtils.getInstance().setPreAnalysisData(view, event, groupId, actionAppDataVo);
    }

}
