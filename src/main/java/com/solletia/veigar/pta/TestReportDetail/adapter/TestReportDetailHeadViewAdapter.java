/*
 * Binds the header of a test report detail: title, author name and round avatar, view count,
 * submit time and a set of read-only star ratings. The delivery flag picks which scores fill the
 * bars and which labels sit beside them. The fourth bar's row is shown only when the flag is not
 * "0". Data comes in through replaceAll, and each bind reads the entry at the bound position.
 */
package com.solletia.veigar.pta.TestReportDetail.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.StarBar;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.TestReportDetail.model.TestReportDetailResult;
import com.solletia.veigar.pta.testchannel.adapter.BaseDelegateAdapter;
import com.solletia.veigar.pta.testchannel.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TestReportDetailHeadViewAdapter extends BaseDelegateAdapter {

    /**
     * This is the same pattern as the literal passed to the formatter when the submit time is
     * bound.
     */
    public static final String DEFAUL_PARSE = "yyyy-MM-dd            HH:mm:ss";
    private List<TestReportDetailResult> list = new ArrayList<>();

    public TestReportDetailHeadViewAdapter(Context context, LayoutHelper helper, int topMargin, int bottomMargin) {
        super(context, helper, R.layout.pta_test_report_detail_head_view, topMargin, bottomMargin);
    }

    public void replaceAll(List<TestReportDetailResult> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (AbPreconditions.checkNotEmptyList(list)) {
            TestReportDetailResult result = list.get(position);
            SimpleDraweeView sdv_user_logo = (SimpleDraweeView) holder.getView(R.id.sdv_user_logo);
            // Each bar is set to whole-star marks and made non-touchable, so the ratings are
            // display only.
            StarBar starBar1 = (StarBar) holder.getView(R.id.rating_bar1);
            starBar1.setIntegerMark(true);
            starBar1.setTouchable(false);
            StarBar starBar2 = (StarBar) holder.getView(R.id.rating_bar2);
            starBar2.setIntegerMark(true);
            starBar2.setTouchable(false);
            // bar2 is set here and again in both branches below, so the branch value is the one
            // that shows.
            starBar2.setStarMark(result.getPackaging());
            StarBar starBar3 = (StarBar) holder.getView(R.id.rating_bar3);
            starBar3.setIntegerMark(true);
            starBar3.setTouchable(false);
            // "0": product ratings (three bars); otherwise service ratings (four bars)
            if (result.getDeliverFlag().equals("0")) {
                starBar1.setStarMark(result.getCostPerformance());
                holder.setText(R.id.tv_score_title1, "性价比");
                starBar2.setStarMark(result.getPackaging());
                holder.setText(R.id.tv_score_title2, "包装");
                starBar3.setStarMark(result.getUseSense());
                holder.setText(R.id.tv_score_title3, "使用感");
                holder.setVisible(R.id.ll_evaluate4, false);
            } else {
                starBar1.setStarMark(result.getCostPerformance());
                holder.setText(R.id.tv_score_title1, "性价比");
                starBar2.setStarMark(result.getProfessional());
                holder.setText(R.id.tv_score_title2, "专业度");
                starBar3.setStarMark(result.getConvenicence());
                holder.setText(R.id.tv_score_title3, "便利性");
                // bar4 is looked up and configured only in this branch. In the "0" branch its row
                // is hidden instead.
                StarBar starBar4 = (StarBar) holder.getView(R.id.rating_bar4);
                starBar4.setIntegerMark(true);
                starBar4.setTouchable(false);
                starBar4.setStarMark(result.getServiceAttitude());
                holder.setText(R.id.tv_score_title4, "服务态度");

                // The row is set visible explicitly because a reused holder may have had it hidden
                // by a "0" entry.
                holder.setVisible(R.id.ll_evaluate4, true);
            }


            holder.setText(R.id.tv_report_title, AbStringUtils.nullOrString(result.getReportTitle()));
            holder.setText(R.id.tv_user_name, AbStringUtils.nullOrString(result.getNickName()));
            holder.setText(R.id.tv_preview_count, AbStringUtils.nullOrString(result.getViewTimes()));
            // Seconds are multiplied by 1000 to get milliseconds, so 1600000000 becomes
            // 1600000000000. A time of zero or below skips the call, and tv_time gets no new
            // value.
            if (result.getSubmitTime() > 0) {
                // submit time is in seconds
                holder.setText(R.id.tv_time, AbDateTimeUtils.getStringByFormat(result.getSubmitTime() * 1000, "yyyy-MM-dd            HH:mm:ss"));
            }
            // The avatar is decoded at 25dp square, with a grey placeholder, and drawn round.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv_user_logo).
                    setUrl(result.getHeadImg(), AbDisplayUtil.dip2px(25), AbDisplayUtil.dip2px(25)).
                    setPlaceHolder(R.color.cl_eeeeee).setRoundImage(true).builder();

        }
    }
}
