/*
 * Feeds a list-style widget with activity cards for one channel block. getView reuses rows through
 * a ViewHolder stored in the tag and fills the title, description and a rounded image from the
 * item at that position. It also rebuilds the card's bordered, rounded background and attaches a
 * click that sends an analytics event and opens the item's link. The block name passed in is
 * attached to every event.
 */
package com.solletia.mall.channel.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.channel.model.entity.ChannelModelVo;

import java.util.HashMap;
import java.util.List;

public class NewChannelActivityAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<ChannelModelVo.ModelVo> mList;
    private Context mContext;
    private String mBlockName;

    public NewChannelActivityAdapter(Context context, List<ChannelModelVo.ModelVo> list,
                                     String blockName) {
        mContext = context;
        mList = list;
        mBlockName = blockName;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the raw list element with no bounds or null check, so the index must be below
        // getCount.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder mHolder;
        // A null convertView means there is no row to recycle. The row is inflated, its views are
        // looked up once and stored as the tag, so later calls only fetch the holder.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mall_view_adapter_new_channel_activity, null);
            mHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mHolder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            mHolder.sdv = (SimpleDraweeView) convertView.findViewById(R.id.sdv_activity);
            mHolder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_activity);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final ChannelModelVo.ModelVo modelVo = mList.get(i);
        if (modelVo != null) {
            // Null or empty text hides the view as INVISIBLE rather than GONE, so the row keeps
            // its layout space.
            if (AbStringUtils.isNullOrEmpty(modelVo.getTitle())) {
                mHolder.tvTitle.setVisibility(View.INVISIBLE);
            } else {
                mHolder.tvTitle.setVisibility(View.VISIBLE);
                mHolder.tvTitle.setText(modelVo.getTitle());
            }
            if (AbStringUtils.isNullOrEmpty(modelVo.getDesc())) {
                mHolder.tvDesc.setVisibility(View.INVISIBLE);
            } else {
                mHolder.tvDesc.setVisibility(View.VISIBLE);
                mHolder.tvDesc.setText(modelVo.getDesc());
            }
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mHolder.sdv)
                    .setUrl(modelVo.getImgUrl(),ImgCropRuleEnum.RULE_180)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setRoundImage(true)
                    .builder();
        }


        // The background drawable is built anew on every bind: a white fill, corner radius 8, and
        // a stroke of width 1 in the e1e1e1 colour resource.
        GradientDrawable drawable = new AbDrawableUtil(mContext)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(8)
                .setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.service_cl_e1e1e1)//边线颜色
                .build();
        mHolder.rl.setBackground(drawable);

        AbViewUtils.setOnclickLis(mHolder.rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> map = new HashMap<>();
                map.put("link", modelVo.getLink());
                map.put("blockName", mBlockName);
                map.put("itemName", modelVo.getTitle());
                AnalysisUtils.getInstance().setBuryingPoint(v, "cms", map, modelVo.getPositionId());
                // Unlike the other channel adapters, navigation here passes only the link, with no
                // activity context.
                CiwHelper.startActivity(modelVo.getLink());
            }
        });

        return convertView;
    }

    /**
     * Holds the row's looked-up views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        public  RelativeLayout rl;
        public TextView tvTitle;
        public TextView tvDesc;
        public SimpleDraweeView sdv;
    }
}
