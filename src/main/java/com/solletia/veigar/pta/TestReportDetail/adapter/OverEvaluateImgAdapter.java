/*
 * Binds one image of a report's overall evaluation per item and sizes each frame so the picture
 * keeps its own aspect ratio at a fixed content width. The content width is computed once in the
 * constructor. Each bind derives the frame height from the entry's reported width and height and
 * asks Fresco to load at that same size. A tap opens the photo viewer at the item's position over
 * a full image list, which is handed in through setImgList.
 */
package com.solletia.veigar.pta.TestReportDetail.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.componentservice.base.config.albummoudle.PhotoScanConfig;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.TestReportDetail.model.TestReportDetailResult;
import com.solletia.veigar.pta.testchannel.adapter.BaseDelegateAdapter;
import com.solletia.veigar.pta.testchannel.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OverEvaluateImgAdapter extends BaseDelegateAdapter {
    private Context mContext;
    /**
     * Screen width minus 76dp, fixed for the adapter's life and shared by every frame.
     */
    private int width;
    /**
     * The full list of image URLs given to the viewer, set from outside. An adapter position is
     * used directly as an index into it.
     */
    private ArrayList<String> imgList;

    private List<TestReportDetailResult.OverallEvaluationImgListBean> list = new ArrayList<>();

    public OverEvaluateImgAdapter(Context context, LayoutHelper helper, int topMargin, int bottomMargin) {
        super(context, helper, R.layout.pta_trd_img_view, topMargin, bottomMargin);
        this.mContext = context;
        width = AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(76);
    }

    public void replaceAll(List<TestReportDetailResult.OverallEvaluationImgListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (AbPreconditions.checkNotEmptyList(list)) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.sdv_evaluate_img);
            FrameLayout evaluateImg = (FrameLayout) holder.getView(R.id.fl_root);
            TestReportDetailResult.OverallEvaluationImgListBean result = list.get(position);
            // keep the image's aspect ratio at the available width
            float scale = (float)result.getImgHeight() / result.getImgWidth();
            VirtualLayoutManager.LayoutParams params = (VirtualLayoutManager.LayoutParams) evaluateImg.getLayoutParams();
            params.height = (int) ((width * scale));
            evaluateImg.setLayoutParams(params);
            Log.e("<<<","url=="+result.getOverallEvaluationImg());
            FrescoLoaderUtils.FrescoBuilder frescoBuilder = FrescoLoaderUtils.getInstance().getFrescoBuilder(simpleDraweeView);
            String overallEvaluationImg = result.getOverallEvaluationImg();
            int width1 = width;
            // Decoding is requested at the displayed size, not the image's own size.
            frescoBuilder.setUrl(overallEvaluationImg, width1, (int) ((width1 * scale))).builder();
            evaluateImg.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // The bound position is passed straight through as the viewer's starting
                    // index.
                    PhotoScanConfig.builder().setCurPosition(position)
                            .setPhotoList(imgList)
                            .start((BaseActivity) mContext);
                }
            });
        }
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }
}
