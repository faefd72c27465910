/*
 * Binds each chosen-image entry to a square grid cell whose side is a third of the screen width
 * minus 75dp. An entry whose image value is the string "1" shows a fixed drawable and hides its
 * delete button. Any other value is loaded by Fresco as a URL, and the delete button is shown.
 * Taps on delete are passed, with the item's position, to the callback registered through onClick.
 */
package com.solletia.veigar.pta.submitreport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.submitreport.model.OverAllEvaluateImg;

public class ChooseImgAdapter extends CommonRecyclerViewAdapter<OverAllEvaluateImg> {

    private int width = 0;
    private CallBack mCallBack;

    public ChooseImgAdapter(Context context) {
        super(context, R.layout.pta_adpater_choose_img_item);
        // Cell side in pixels, computed once per adapter. For example, a 1080px-wide screen where
        // 75dp is 225px gives (1080 - 225) / 3 = 285.
        width = (AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(75)) / 3;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, OverAllEvaluateImg overAllEvaluateImg, final int position) {
        SimpleDraweeView imageView = holder.getView(R.id.image);
        final RelativeLayout delete = holder.getView(R.id.rl_delete);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.setMargins(0, AbDisplayUtil.dip2px(9), AbDisplayUtil.dip2px(3), 0);
        imageView.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(AbDisplayUtil.dip2px(40), AbDisplayUtil.dip2px(40));
        // Places the 40dp delete target so that its left edge sits 31dp inside the image's right
        // edge.
        layoutParams1.setMargins(width - AbDisplayUtil.dip2px(31), 0, 0, 0);
        delete.setLayoutParams(layoutParams1);
        if ("1".equals(overAllEvaluateImg.getOverallEvaluationImg())) {
            imageView.setImageResource(R.drawable.pta_icon_choose_img_default);
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
            FrescoLoaderUtils.FrescoBuilder frescoBuilder = FrescoLoaderUtils.getInstance().getFrescoBuilder(imageView);
            // The value is passed through nullOrString, and Fresco is asked to decode it at the
            // cell size.
            String str = AbStringUtils.nullOrString(overAllEvaluateImg.getOverallEvaluationImg());
            frescoBuilder.setUrl(str, width, width)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .builder();
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the item was bound, not the holder's current
                // position.
                mCallBack.setOnClickListener(position);
            }
        });
    }

/*
* 使用接口进行回调
* */

    public interface CallBack {
        void setOnClickListener(int position);
    }


    public void onClick(CallBack callBack) {
        mCallBack = callBack;
    }
}
