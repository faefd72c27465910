/*
 * Binds one trial record per list row: the image, the title, the current price and the
 * struck-through original price, then a layout chosen by the type the adapter was built with. Type
 * 1 shows the report buttons. Their labels, enabled state and gradient come from the record's
 * report status and submit flag, and they open the report detail and report submission screens.
 * Any other type shows the end-time tip, and type 2 adds a button that opens the recommendation
 * screen. The branches set visibility, text and enabled state both ways, because a recycled row
 * keeps whatever the previous row set.
 */
package com.solletia.veigar.pta.myprobation.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.myprobation.vo.MyProbationVo;

/**
 * Each row is inflated from pta_item_my_probation, and convert fills it in for the record at that
 * position.
 */
public class MyProbationAdapter extends CommonRecyclerViewAdapter<MyProbationVo> {

    /**
     * Fixed at construction and read on every bind. The value 1 selects the report layout, 2 adds
     * the go button, and anything else shows only the tip layout.
     */
    private int type;

    public MyProbationAdapter(Context context, int type) {
        super(context, R.layout.pta_item_my_probation);
        this.type = type;
    }

    @Override
    protected void convert(ViewRecycleHolder viewRecycleHolder, final MyProbationVo myProbationVo, int i) {

        SimpleDraweeView mSdvImg = (SimpleDraweeView) viewRecycleHolder.getView(R.id.sdv_goods);
        // Loads the product image with the 180 crop rule and a 5-unit corner radius, showing a
        // grey placeholder colour until it arrives.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvImg).setUrl(myProbationVo.getTrialProductUrl(), ImgCropRuleEnum.RULE_180)
                .setPlaceHolder(R.color.service_cl_cccccc).setCornerRadii(5).builder();

        //商品标题
        viewRecycleHolder.setText(R.id.tv_title,
                AbStringUtils.nullOrString(myProbationVo.getTrialProductName()));
        //商品价格
        viewRecycleHolder.setText(R.id.tv_now_price,
                AbStringUtils.nullOrString(myProbationVo.getActivityPrice()));
        viewRecycleHolder.setText(R.id.tv_origin_price,
                AbStringUtils.nullOrString(myProbationVo.getPrice()));
        ((TextView) viewRecycleHolder.getView(R.id.tv_origin_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Types other than 1 hide the report buttons and show the tip row instead.
        if (type != 1) {
            viewRecycleHolder.setVisible(R.id.ll_view_modify, false);
            viewRecycleHolder.setVisible(R.id.rl_bottom_tip, true);

            // An empty or null end time clears the text, so the row does not keep the previous
            // record's date. Otherwise the date is wrapped in a sentence saying the winner list is
            // announced before it.
            if (AbStringUtils.isNullOrEmpty(myProbationVo.getEndTime())) {
                viewRecycleHolder.setText(R.id.tv_end_time, "");
            } else {
                viewRecycleHolder.setText(R.id.tv_end_time,
                        "将于" + AbStringUtils.nullOrString(myProbationVo.getEndTime()) + "前公布中奖名单");
            }
        } else {
            // For type 1, the same text view instead asks for the review report before the report
            // end time.
            viewRecycleHolder.setText(R.id.tv_end_time, "请于" + myProbationVo.getReportEndTime() + "前提交测评报告");
            viewRecycleHolder.setVisible(R.id.ll_view_modify, true);
            viewRecycleHolder.setVisible(R.id.rl_bottom_tip, false);

            // A report status of "-1" is treated as no report yet. The main button reads submit
            // and the view button is hidden, and the same test later sets is_new when opening the
            // submission screen.
            if (myProbationVo.getReportStatus().equals("-1")) {
                //提交报告
                viewRecycleHolder.setText(R.id.tv_modify_report, "提交报告");
                viewRecycleHolder.setVisible(R.id.tv_view_report, false);

                // Flag "0" disables the button and paints a grey vertical gradient. Any other
                // value enables it with a pink gradient. Both branches set enabled, which resets
                // rows reused from a different state.
                if (myProbationVo.getReportSubmitFlag().equals("0")) {//是否可以提交报告 0不可以1可以
                    viewRecycleHolder.getView(R.id.tv_modify_report).setEnabled(false);

                    int[] colors = new int[]{mContext.getResources().getColor(R.color.service_cl_E0E0E0),
                            mContext.getResources().getColor(R.color.service_cl_aaaaaa)};
                    GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    // An 18dp radius, converted to pixels, gives the button rounded ends.
                    mDrawable.setCornerRadius(AbDisplayUtil.dip2px(18.0F));
                    viewRecycleHolder.getView(R.id.tv_modify_report).setBackground(mDrawable);
                } else {
                    viewRecycleHolder.getView(R.id.tv_modify_report).setEnabled(true);

                    int[] colors = new int[]{mContext.getResources().getColor(R.color.pta_fc6ca3),
                            mContext.getResources().getColor(R.color.pta_f83a6a)};
                    GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    mDrawable.setCornerRadius(AbDisplayUtil.dip2px(18.0F));
                    viewRecycleHolder.getView(R.id.tv_modify_report).setBackground(mDrawable);
                }
            } else {
                // A report that already exists uses the same flag rule for enabling and colouring
                // the button, but the label becomes modify.
                if (myProbationVo.getReportSubmitFlag().equals("0")) {
                    viewRecycleHolder.getView(R.id.tv_modify_report).setEnabled(false);

                    int[] colors = new int[]{mContext.getResources().getColor(R.color.service_cl_E0E0E0),
                            mContext.getResources().getColor(R.color.service_cl_aaaaaa)};
                    GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    mDrawable.setCornerRadius(AbDisplayUtil.dip2px(18.0F));
                    viewRecycleHolder.getView(R.id.tv_modify_report).setBackground(mDrawable);
                } else {
                    viewRecycleHolder.getView(R.id.tv_modify_report).setEnabled(true);

                    int[] colors = new int[]{mContext.getResources().getColor(R.color.pta_fc6ca3),
                            mContext.getResources().getColor(R.color.pta_f83a6a)};
                    GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    mDrawable.setCornerRadius(AbDisplayUtil.dip2px(18.0F));
                    viewRecycleHolder.getView(R.id.tv_modify_report).setBackground(mDrawable);
                }

                // The view button appears only once a report exists, drawn as a 1-unit pink
                // outline with 18 corner radii.
                viewRecycleHolder.setVisible(R.id.tv_view_report, true);
                viewRecycleHolder.setText(R.id.tv_modify_report, "修改报告");
                GradientDrawable mDrawable = new AbDrawableUtil(mContext).setShape(0).setStroke(1, R.color.pta_ff64a1)
                        .setCornerRadii(18.0F).build();
                viewRecycleHolder.getView(R.id.tv_view_report).setBackground(mDrawable);
            }

            // Listeners are attached only in the type 1 branch, because the other types hide these
            // buttons.
            viewRecycleHolder.setOnClickListener(R.id.tv_view_report, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the report detail screen, passing the report id parsed to a long.
                    ARouter.getInstance().build("/pta/TestReportDetailActivity")
                            .withLong("report_id", ParseUtil.parseLong(myProbationVo.getReportId()))
                            .navigation();
                }
            });

            viewRecycleHolder.setOnClickListener(R.id.tv_modify_report, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The submission screen gets the report id and the new-report flag. It also
                    // gets the delivery flag and user apply id, parsed from the record's strings.
                    ARouter.getInstance().build("/pta/SubmitReportActivity")
                            .withLong("report_id", ParseUtil.parseLong(myProbationVo.getReportId()))
                            .withBoolean("is_new", myProbationVo.getReportStatus().equals("-1"))
                            .withInt("deliverFlag", ParseUtil.parseInt(myProbationVo.getDeliverFlag()))
                            .withLong("userApplyId", ParseUtil.parseLong(myProbationVo.getUserApplyId()))
                            .navigation();
                }
            });
        }

        // The prompt text is set for every type, outside the type branches.
        viewRecycleHolder.setText(R.id.tv_tip, myProbationVo.getPromptInfo());

        if (type == 2) {
            viewRecycleHolder.setVisible(R.id.tv_go, true);
            // A left-to-right pink gradient with corner value 18, built through the skin helper.
            viewRecycleHolder.getView(R.id.tv_go).setBackground(
                    SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 18,
                            GradientDrawable.Orientation.LEFT_RIGHT, new int[]{R.color.pta_ff62a0, R.color.pta_ffa0c6}));

            viewRecycleHolder.setOnClickListener(R.id.tv_go, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JHRoute.start("/pta/TestRecommendActivity");
                }
            });
        } else {
            // Hidden for every other type so a row recycled from type 2 does not keep the button.
            viewRecycleHolder.setVisible(R.id.tv_go, false);
        }

        // Tapping anywhere on the row opens the activity detail screen for the record's trial
        // product id.
        viewRecycleHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/pta/TestActivityDetailActivity")
                        .withString("activityProductId", myProbationVo.getTrialProductId())
                        .navigation();
            }
        });

    }
}
