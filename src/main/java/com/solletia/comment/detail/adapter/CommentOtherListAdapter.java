/*
 * Binds reply entries (CommentReplyVo) into rows of a RecyclerView list. Each row shows the
 * replier's circular avatar, name, reply text and creation time, and tapping the avatar or the
 * name opens that user's page through JHRoute.
 */
package com.solletia.comment.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletia.comment.R;
import com.solletia.comment.detail.model.entity.CommentReplyVo;
import com.solletia.comment.detail.model.entity.UserVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

public class CommentOtherListAdapter extends CommonRecyclerViewAdapter<CommentReplyVo> {
    public CommentOtherListAdapter(Context context) {
        super(context, R.layout.comment_adapter_other_comment_list);
    }

    /**
     * Requires item.getUser() to be non-null, since its fields are read without a check.
     */
    @Override
    protected void convert(ViewRecycleHolder holder, CommentReplyVo item, int position) {
        ImageView givAvater = (ImageView) holder.getView(R.id.giv_other_avater);
        TextView tvName = (TextView) holder.getView(R.id.tv_other_name);
        TextView tvTime = (TextView) holder.getView(R.id.tv_other_time);
        TextView tvContent = (TextView) holder.getView(R.id.tv_other_content);
        UserVo user = item.getUser();
        // The face id is turned into a RULE_60 URL, then preprocessed to a 30dp square before the
        // circle load, falling back to the default avatar drawable.
        String imgUrl = ImgLoadHelper.loadImg(user.getFace_id(), ImgCropRuleEnum.RULE_60);
        GlideImageLoader.create(givAvater).loadCircleImage(
                ImgLoadHelper.preprocessImageUrl(imgUrl,ImgCropRuleEnum.RULE_60, AbDisplayUtil.dip2px(30), AbDisplayUtil.dip2px(30)),
                R.drawable.service_icon_default_avatar);
        // Empty values are set to "" explicitly so a recycled row never keeps text from the item
        // it showed before.
        if (!TextUtils.isEmpty(user.getName())) {
            tvName.setText(user.getName());
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            tvContent.setText(item.getContent());
        } else {
            tvContent.setText("");
        }
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            tvTime.setText(item.getCreate_time());
        } else {
            tvTime.setText("");
        }

        // Listeners are reattached on every bind so they capture this row's user.
        givAvater.setOnClickListener(v -> {
            JHRoute.start("/bbs/BbsMineActivity", "user_id", user.getUid());
        });
        // Delegating to the avatar keeps both taps on a single route.
        tvName.setOnClickListener(v -> {
            givAvater.performClick();
        });

    }
}
