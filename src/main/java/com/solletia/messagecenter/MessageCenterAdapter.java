package com.solletia.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;
import com.solletia.messagecenter.messagelist.MessageListActivity;
import com.solletia.messagecenter.vo.MessageCenterItemInfo;

import java.util.Date;

/**
 * One row per message category; tapping a row opens that category's message list.
 */
public class MessageCenterAdapter extends CommonRecyclerViewAdapter<MessageCenterItemInfo> {

    public MessageCenterAdapter(Context context) {
        super(context, R.layout.message_item_message_center);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, MessageCenterItemInfo itemInfoVo, final int position) {
        ((TextView) holder.getView(R.id.title)).setText(itemInfoVo.getNcate_name());
        GlideImageLoader.create(holder.<ImageView>getView(R.id.icon)).loadCircleImage(ImgLoadHelper.loadImg(itemInfoVo.getIcon(), ImgCropRuleEnum.RULE_90), R.color.service_cl_e9e9e9);
        TextView time = holder.getView(R.id.time);
        TextView content = holder.getView(R.id.content);
        if (!TextUtils.isEmpty(itemInfoVo.getDesc())) {
            content.setVisibility(View.VISIBLE);
            content.setText(itemInfoVo.getDesc());
        } else {
            content.setVisibility(View.GONE);
        }
        if (itemInfoVo.getCreate_time() != 0) {
            time.setVisibility(View.VISIBLE);
            // create_time is in seconds, while Date expects milliseconds: 60 becomes 60000 ms. A
            // value of 0 means no time, and the time view is hidden.
            time.setText(AbDateTimeUtils.getSpecialTime(new Date(itemInfoVo.getCreate_time() * 1000)));
        } else {
            time.setVisibility(View.GONE);
        }
        View messageIcon = holder.getView(R.id.has_message_icon);
        // Dot shown only when the category has unread messages; it is reset either way because
        // rows are recycled.
        if (itemInfoVo.isHave_new()) {
            messageIcon.setVisibility(View.VISIBLE);
        } else {
            messageIcon.setVisibility(View.GONE);
        }

        // Rows without a category id get no analytics tag and no click handler, since
        // MessageListActivity needs the id to query.
        if (!TextUtils.isEmpty(itemInfoVo.getNcate_id())) {
            ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
            actionAppDataVo.setDataId(itemInfoVo.getNcate_id());
            AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), "message_list", null, actionAppDataVo);

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MessageListActivity.class);
                    // Extra keys must match what MessageListActivity.getIntentData reads.
                    intent.putExtra("ncate_id", itemInfoVo.getNcate_id());
                    intent.putExtra("ncate_title", itemInfoVo.getNcate_name());
                    mContext.startActivity(intent);
                }
            });
        }

    }
}
