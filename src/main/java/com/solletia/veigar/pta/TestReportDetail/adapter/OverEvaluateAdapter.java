/*
 * Binds the overall-evaluation item of a test report: its text, a video cover image in a frame
 * sized to a 16:9 box, and a tap on the frame that opens the video preview route with the video's
 * URL. Callers push data through replaceAll, and onBindViewHolder reads the entry at the bound
 * position. The frame is shown only when the entry has a video object.
 */
package com.solletia.veigar.pta.TestReportDetail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.TestReportDetail.model.TestReportDetailResult;
import com.solletia.veigar.pta.testchannel.adapter.BaseDelegateAdapter;
import com.solletia.veigar.pta.testchannel.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OverEvaluateAdapter extends BaseDelegateAdapter {
    private Context mContext;
    /**
     * The adapter owns this list. replaceAll copies entries into it, so later changes to the
     * caller's list do not change what is bound.
     */
    private List<TestReportDetailResult> list = new ArrayList<>();

    public OverEvaluateAdapter(Context context, LayoutHelper helper, int topMargin, int bottomMargin) {
        super(context, helper, R.layout.pta_test_report_detail_overall_evaluate_view, topMargin, bottomMargin);
    }

    /**
     * The list is cleared first, so repeated calls replace entries rather than append them. The
     * notify then makes the view layer rebind.
     */
    public void replaceAll(List<TestReportDetailResult> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // With no entries, nothing is bound and the inflated layout stays as it is.
        if (AbPreconditions.checkNotEmptyList(list)) {
            SimpleDraweeView simpleDraweeView =(SimpleDraweeView) holder.getView(R.id.sdv_video_img);
            FrameLayout frameLayout= (FrameLayout) holder.getView(R.id.fl_video);
            TestReportDetailResult result = list.get(position);
            holder.setText(R.id.tv_overall_evaluate_content, AbStringUtils.nullOrString(result.getOverallEvaluation()));
            // 16:9 video frame
            LinearLayout.LayoutParams layout= (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            // The width is the screen width less 76dp, and the height is nine sixteenths of that
            // width. On a 1080px screen where dip2px(76) gives 228, the height is (1080-228)*9/16
            // = 479.25, truncated to 479px.
            layout.height = (int) (((AbDisplayUtil.getScreenWidth())-AbDisplayUtil.dip2px(76))*9/16f);
            frameLayout.setLayoutParams(layout);
            if (result.getOverallEvaluationVideo()!=null){
                holder.setVisible(R.id.fl_video,true);
                // Only the cover image is loaded here, cropped by the 1190 rule. The video URL is
                // read only when the frame is tapped.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(simpleDraweeView).setUrl(result.getOverallEvaluationVideo().getImgUrl(), ImgCropRuleEnum.RULE_1190).builder();
            }else {
                holder.setVisible(R.id.fl_video,false);
            }
            // The listener captures the bound entry, so each rebind replaces it with one tied to
            // the current position.
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/pta/VideoPreActivity")
                            .withString("video_url", result.getOverallEvaluationVideo().getVideoUrl())
                            .navigation();
                }
            });


        }
    }
}
