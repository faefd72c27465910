/*
 * Binds the detailed evaluation items of a test report, each a description text plus an image
 * whose frame height follows the image's aspect ratio at a fixed content width. Only the first
 * item shows the section title. A tap opens the photo viewer over a shared image list supplied
 * through setImgList. The start index is shifted by this adapter's entry count, so that list and
 * these entries must be kept in step.
 */
package com.solletia.veigar.pta.TestReportDetail.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.base.config.albummoudle.PhotoScanConfig;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.TestReportDetail.model.TestReportDetailResult;
import com.solletia.veigar.pta.testchannel.adapter.BaseDelegateAdapter;
import com.solletia.veigar.pta.testchannel.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ParticularsEvaluateAdapter extends BaseDelegateAdapter {
    private Context mContext;
    /**
     * Screen width minus 76dp, computed once in the constructor.
     */
    private int width;
    private ArrayList<String> imgList;

    /**
     * The adapter's own copy of the entries. Its size is also used to work out the viewer index on
     * a tap.
     */
    private List<TestReportDetailResult.SpecificEvaluationListBean> list = new ArrayList<>();

    public ParticularsEvaluateAdapter(Context context, LayoutHelper helper, int topMargin, int bottomMargin) {
        super(context, helper, R.layout.pta_particulars_evaluate_view, topMargin, bottomMargin);
        this.mContext = context;
        width = AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(76);
    }

    public void replaceAll(List<TestReportDetailResult.SpecificEvaluationListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (AbPreconditions.checkNotEmptyList(list)) {
            TestReportDetailResult.SpecificEvaluationListBean result = list.get(position);
            holder.setText(R.id.tv_particulars_evaluate_content, AbStringUtils.nullOrString(result.getReportDesc()));
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.sdv_evaluate_img);
            FrameLayout evaluateImg = (FrameLayout) holder.getView(R.id.fl_sdv);
            // Same ratio as in the frame height: a 1000x750 image gives 0.75, so at a width of 852
            // the frame is 639px tall.
            float scale = (float)result.getImgHeight() / result.getImgWidth();
            Log.e("<<<","scale=="+scale);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) evaluateImg.getLayoutParams();
            params.height = (int) ((width * scale));
            evaluateImg.setLayoutParams(params);
            // Unlike the frame, the load is requested at the image's own reported width and
            // height, not at the displayed size.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(simpleDraweeView).setUrl(result.getReportImg(), result.getImgWidth(), result.getImgHeight()).builder();
            // With 5 images in the shared list, 2 entries here and a tap on position 1, the viewer
            // opens at 5-2+1 = 4, the last image.
            evaluateImg.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // these images sit at the end of the shared photo list
                    PhotoScanConfig.builder().setCurPosition(imgList.size()-list.size()+position)
                            .setPhotoList(imgList)
                            .start((BaseActivity) mContext);
                }
            });
            // Both branches set the title's visibility because view holders are reused. A holder
            // last bound at position 0 must have its title hidden again.
            if (position == 0){
                holder.setVisible(R.id.tv_title,true);
            }else {
                holder.setVisible(R.id.tv_title,false);
            }

        }
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }
}
