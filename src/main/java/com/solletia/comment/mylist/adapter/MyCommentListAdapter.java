/*
 * Binds each CommentListVo to one row of the comment_adapter_list layout. convert fills the title
 * and image, the reward text, a strip of approval-status chips and up to three outlined buttons.
 * It then tags the row for analytics and makes a tap on the row open the item's link. Chips that
 * carry a check remark open an audit-result dialog whose button starts the chip's status link.
 * Rows are recycled, so each helper sets, clears or hides every view it touches, which overwrites
 * whatever the previous item left there.
 */
package com.solletia.comment.mylist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.comment.R;
import com.solletia.comment.mylist.model.entity.CommentListVo;
import com.solletia.comment.mylist.model.entity.ProductVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.dialog.AuditResultDialog;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

/**
 * Taps on the row and its buttons cast mContext to BaseActivity, so the context given to the
 * constructor must be one.
 */
public class MyCommentListAdapter extends CommonRecyclerViewAdapter<CommentListVo> {

    public MyCommentListAdapter(Context context) {
        // The helpers below look up their views by id in this row layout.
        super(context, R.layout.comment_adapter_list);
    }

    @Override
    protected void convert(ViewRecycleHolder recycleHolder, CommentListVo vo, int position) {
        initNamePic(recycleHolder, vo);
        initReward(recycleHolder, vo);
        initStatus(recycleHolder, vo);
        ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
        actionAppDataVo.setLink(vo.getLink());
        actionAppDataVo.setDataId(vo.getRemark_id());
        // Analytics data for the row carries the item's link and remark_id under the "com_my_list"
        // key, attached to the row view itself.
        AnalysisUtils.getInstance().setPreAnalysisData(recycleHolder.getConvertView(), "com_my_list", null, actionAppDataVo);
        AbViewUtils.setOnclickLis(recycleHolder.getConvertView(), v -> CiwHelper.startActivity((BaseActivity) mContext, vo.getLink()));
        initGift(recycleHolder, vo);
        TextView tvDetail = recycleHolder.getView(R.id.tv_comment_detail);
        // The detail button must be hidden explicitly when it is absent, because initBtn made it
        // visible for whatever item this holder showed before.
        if (vo.getBtn_detail() == null) {
            tvDetail.setVisibility(View.GONE);
        } else {
            // The detail button uses grey text with a lighter grey border, unlike the red gift and
            // phase buttons.
            initBtn(tvDetail, R.color.service_cl_666666, R.color.service_cl_999999, vo.getBtn_detail().getName(), vo.getBtn_detail().getLink());
        }
    }

    private void initStatus(ViewRecycleHolder recycleHolder, CommentListVo vo) {
        LinearLayout llStatusLayout = recycleHolder.getView(R.id.ll_status_layout);
        // Clearing first keeps chips from earlier bound items from piling up in a reused holder.
        llStatusLayout.removeAllViews();
        if (AbPreconditions.checkNotEmptyList(vo.getContents())) {
            for (int i = 0; i < vo.getContents().size(); i++) {
                CommentListVo.ApprovalStatusVo approvalStatusVo = vo.getContents().get(i);
                // Null entries and entries with an empty status name are skipped; for example,
                // three contents of which one has an empty name give two chips.
                if (approvalStatusVo != null && !TextUtils.isEmpty(approvalStatusVo.getAward_status_name()))
                    llStatusLayout.addView(getView(approvalStatusVo));
            }
        }
    }


    @NonNull
    private View getView(CommentListVo.ApprovalStatusVo approvalStatusVo) {
        // With no parent passed, the chip gets its layout params only when addView puts it into
        // the LinearLayout.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.comment_statu_layout, null);
        TextView textTv = contentView.findViewById(R.id.tv_status);
        ImageView statuIv = contentView.findViewById(R.id.iv_reason);
        textTv.setText(approvalStatusVo.getAward_status_name());
        // Only chips with a check remark show the reason icon and respond to clicks; the others
        // stay inert.
        if (!TextUtils.isEmpty(approvalStatusVo.getCheck_remark())) {
            statuIv.setVisibility(View.VISIBLE);
            contentView.setOnClickListener((v) -> {
                // The dialog's button label is chosen by whether status_link is empty, but the
                // button action starts status_link either way.
                AuditResultDialog.builder(mContext)
                        .setBtnText(TextUtils.isEmpty(approvalStatusVo.getStatus_link()) ? "好的" : "修改评价")
                        .setTitle("审核结果")
                        .setOnBtnClickListener((dialog, layout) -> {
                            CiwHelper.startActivity(approvalStatusVo.getStatus_link());
                        })
                        .setContent(approvalStatusVo.getCheck_remark()).show();



            });
        } else {
            statuIv.setVisibility(View.GONE);
        }
        return contentView;
    }

    private void initGift(ViewRecycleHolder recycleHolder, CommentListVo vo) {
        TextView tvGift = recycleHolder.getView(R.id.tv_comment_gift);
        if (vo.getBtn_gift() == null) {
            tvGift.setVisibility(View.GONE);
        } else {
            // The gift and phase buttons share red text and a red border.
            initBtn(tvGift, R.color.service_cl_FF3B50, R.color.service_cl_FF3B50, vo.getBtn_gift().getName(), vo.getBtn_gift().getLink());
        }
        TextView tvPhase = recycleHolder.getView(R.id.tv_comment_phase);
        if (vo.getBtn_phase() == null) {
            tvPhase.setVisibility(View.GONE);
        } else {
            initBtn(tvPhase, R.color.service_cl_FF3B50, R.color.service_cl_FF3B50, vo.getBtn_phase().getName(), vo.getBtn_phase().getLink());
        }
    }

    private void initReward(ViewRecycleHolder recycleHolder, CommentListVo vo) {
        TextView tvReward = recycleHolder.getView(R.id.tv_reward_text);
        // A null description clears the text instead of leaving the previous row's value.
        if (vo.getAward_desc() != null) {
            tvReward.setText(vo.getAward_desc());
        } else {
            tvReward.setText("");
        }

    }

    private void initNamePic(ViewRecycleHolder recycleHolder, CommentListVo vo) {
        ProductVo productVo = vo.getProduct();
        TextView tvName = recycleHolder.getView(R.id.tv_product_name);
        // The title falls back from the product name to the store name to empty; for example, a
        // product with an empty name and a store named "A" shows "A".
        if (productVo != null && !TextUtils.isEmpty(productVo.getProduct_name())) {
            tvName.setText(productVo.getProduct_name());
        } else if (vo.getStore() != null && !TextUtils.isEmpty(vo.getStore().getStore_name())) {
            tvName.setText(vo.getStore().getStore_name());
        } else {
            tvName.setText("");
        }
        // pic stays null when neither the product nor the store has a picture, and it is still
        // handed to the loader below.
        String pic = null;
        if (productVo != null && !TextUtils.isEmpty(productVo.getPic())) {
            pic = productVo.getPic();
        } else if (vo.getStore() != null && !TextUtils.isEmpty(vo.getStore().getPic())) {
            pic = vo.getStore().getPic();
        }
        SimpleDraweeView sdvProduct = recycleHolder.getView(R.id.sdv_product);
        // The image is requested with the RULE_210 crop, a 6 corner radius and a light grey
        // placeholder.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvProduct).
                setUrl(pic, ImgCropRuleEnum.RULE_210).
                setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(6).builder();
    }

    /**
     * Shared by the detail, gift and phase buttons. It makes the view visible and styles it with a
     * 16 radius and a 1-wide stroke in the border color on white. It tags analytics under
     * "com_my_list_btn" with only the link, then sends taps to that link.
     */
    private void initBtn(TextView view, int textColorId, int boderColorId, String name, String link) {
        view.setVisibility(View.VISIBLE);
        view.setTextColor(mContext.getResources().getColor(textColorId));
        view.setText(name);
        view.setBackground(new AbDrawableUtil(mContext).setCornerRadii(16).setStroke(1, boderColorId).setBackgroundColor(R.color.service_cl_ffffff).build());
        ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
        actionAppDataVo.setLink(link);
        AnalysisUtils.getInstance().setPreAnalysisData(view, "com_my_list_btn", null, actionAppDataVo);
        AbViewUtils.setOnclickLis(view, v -> CiwHelper.startActivity((BaseActivity) mContext, link));
    }

}
