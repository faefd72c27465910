/*
 * Shows image thumbnails for upload in rows of four, each with a delete area in its top-right
 * corner. Items are local file paths, except the item "1", which shows the add icon with the
 * delete icon hidden. A tap on a delete area passes the item's position to the CallBack set
 * through onClick.
 */
package com.solletia.ybsbbs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.ybsbbs.R;

public class UpLoadImageAdapter extends CommonRecyclerViewAdapter<String> {

    /**
     * Side length in pixels shared by every thumbnail, fixed once in the constructor.
     */
    private int width = 0;
    private CallBack mCallBack;

    public UpLoadImageAdapter(Context context) {
        super(context, R.layout.adapter_up_load_image_item);
        // Screen width less 67 dp, split four ways with integer division; at 1080 px wide and
        // density 3 that is (1080 - 201) / 4 = 219 px.
        width = (AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(67)) / 4;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, String item, final int position) {
        SimpleDraweeView mImage = (SimpleDraweeView) holder.getView(R.id.image);
        ImageView mIvDelete = (ImageView) holder.getView(R.id.iv_delete);
        RelativeLayout mRlDelete = (RelativeLayout) holder.getView(R.id.rl_delete);

        RelativeLayout.LayoutParams mTvLayoutParams = new RelativeLayout.LayoutParams(width, width);
        // The 7 dp top and 3 dp right margins leave room for the delete area to hang over the
        // thumbnail's top-right corner.
        mTvLayoutParams.setMargins(0, AbDisplayUtil.dip2px(7), AbDisplayUtil.dip2px(3), 0);
        mImage.setLayoutParams(mTvLayoutParams);

        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(AbDisplayUtil.dip2px(28), AbDisplayUtil.dip2px(28));
        // The 28 dp delete area starts 21 dp left of the thumbnail's right edge, so it reaches 7
        // dp past that edge.
        deleteParams.setMargins(width - AbDisplayUtil.dip2px(21), 0, 0, 0);
        mRlDelete.setLayoutParams(deleteParams);

        if (item.equals("1")) {
            mImage.setImageResource(R.drawable.img_add);
            mIvDelete.setVisibility(View.GONE);
        } else {
            mIvDelete.setVisibility(View.VISIBLE);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mImage).setUrl("file://" + AbStringUtils.nullOrString(item), ImgCropRuleEnum.RULE_210).setPlaceHolder(R.color.service_cl_eeeeee).builder();
        }

        mRlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCallBack must be registered before any click, and the position is the one
                // captured when this row was bound.
                mCallBack.setOnClickListener(position);
            }
        });

    }

    /**
     * Receives the position of the item whose delete area was tapped.
     */
    public interface CallBack {
        void setOnClickListener(int position);
    }

    public void onClick(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
