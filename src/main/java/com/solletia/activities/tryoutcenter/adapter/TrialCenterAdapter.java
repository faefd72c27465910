/*
 * Binds trial-center entries into list rows. Each row gets a top-rounded image at a 345:195 ratio,
 * a title, a description, an optional address and an interest count, and a dimming overlay when
 * the entry's time status is "end". The type given at construction decides whether a countdown
 * strip shows and which gradient it uses. convert stores each holder's position,
 * onViewHolderCreated keeps every created holder, and customNotify walks those holders to rewrite
 * countdown text through calcTimeText. Tapping a row opens the entry link and records an analytics
 * event.
 */
package com.solletia.activities.tryoutcenter.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.activities.tryoutcenter.vo.TrialCenterVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.TextUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.listener.OnMyClickListener;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class TrialCenterAdapter extends CommonRecyclerViewAdapter<TrialCenterVo.ActivityListsBean> {

    /**
     * Every holder ever created is kept here so customNotify can reach rows without rebinding
     * them; holders are only added, never removed.
     */
    List<ViewRecycleHolder> mHolder = new ArrayList<>();
    private final String mTrialType;
    /**
     * There is one size span per countdown field (the day, then three two-digit fields), and every
     * string that calcTimeText builds reuses these same instances.
     */
    RelativeSizeSpan mSizeSpan1 = new RelativeSizeSpan(1.5f);//倍数1.5
    RelativeSizeSpan mSizeSpan2 = new RelativeSizeSpan(1.5f);//倍数1.5
    RelativeSizeSpan mSizeSpan3 = new RelativeSizeSpan(1.5f);//倍数1.5
    RelativeSizeSpan mSizeSpan4 = new RelativeSizeSpan(1.5f);//倍数1.5

    /**
     * Bold spans, paired one to one with the size spans above for the same four ranges.
     */
    StyleSpan mStyleSpan1 = new StyleSpan(Typeface.BOLD);
    StyleSpan mStyleSpan2 = new StyleSpan(Typeface.BOLD);
    StyleSpan mStyleSpan3 = new StyleSpan(Typeface.BOLD);
    StyleSpan mStyleSpan4 = new StyleSpan(Typeface.BOLD);

    /**
     * mTrialType controls the countdown strip: "end" hides it, "starting" picks the pink gradient,
     * and anything else picks the blue one.
     */
    public TrialCenterAdapter(Context context, String mTrialType) {
        super(context, R.layout.item_baby_trialcenter_fragment);
        this.mTrialType = mTrialType;
    }

    @Override
    protected void convert(final ViewRecycleHolder viewHolder, final TrialCenterVo.ActivityListsBean data, final int position) {
        viewHolder.setCurrentPos(position);
        SimpleDraweeView svImage = (SimpleDraweeView) viewHolder.getView(R.id.sv_image);
        SimpleDraweeView svOverlay = (SimpleDraweeView) viewHolder.getView(R.id.sv_overlay);
        final RelativeLayout rlOverlay = (RelativeLayout) viewHolder.getView(R.id.rl_overlay);
        final TextView overlay = (TextView) viewHolder.getView(R.id.tv_overlay);
        /**设置第一条的上边距*/
        viewHolder.itemView.setPadding(0, position == 0 ? AbDisplayUtil.dip2px(mContext,15) : 0, 0, 0);
        RelativeLayout rl_container = (RelativeLayout) viewHolder.getView(R.id.rl_container);
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) rl_container.getLayoutParams();
        containerParams.setMargins(AbDisplayUtil.dip2px(mContext,15), 0,AbDisplayUtil.dip2px(mContext,15), 0);
        rl_container.setLayoutParams(containerParams);

        /**设置图片的宽高比例*/
        int imgWidth = AbDisplayUtil.getDisplayWidth(30);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) svImage.getLayoutParams();
        imgParams.width = imgWidth;
        // Integer math keeps a 345:195 aspect; for example, a width of 690 gives 690 * 195 / 345 =
        // 390 px. Multiplying first keeps the ratio from truncating to 0.
        imgParams.height = imgWidth * 195 / 345;

        svImage.setLayoutParams(imgParams);
        // The overlay image takes the same params object, so it covers the photo exactly.
        svOverlay.setLayoutParams(imgParams);

        /**rl_overlay的外层*/
        RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) rlOverlay.getLayoutParams();
        overlayParams.width = imgParams.width;
        overlayParams.height = imgParams.height;
        rlOverlay.setLayoutParams(overlayParams);
        if (data != null) {
            // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the top two corners are rounded.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(svImage)
                    .setUrl(data.getUrl(), ImgCropRuleEnum.RULE_750)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setCornerRadii(new float[]{15f, 15f, 15f, 15f, 0f, 0f, 0f, 0f})
                    .builder();
            // No URL is set here, so the overlay shows only its translucent placeholder color as a
            // dimming layer.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(svOverlay)
                    .setPlaceHolder(R.color.service_cl_70000000)
                    .setCornerRadii(new float[]{15f, 15f, 15f, 15f, 0f, 0f, 0f, 0f})
                    .builder();
            viewHolder.setText(R.id.tv_title, data.getTitle());
            viewHolder.setText(R.id.tv_desc, data.getDesc());
            // An empty address hides both the icon and the text; a non-empty one shows both again,
            // since a recycled row may have hidden them.
            if (TextUtils.isEmpty(data.getAddress())) {
                viewHolder.setInVisible(R.id.iv_location_icon);
                viewHolder.setInVisible(R.id.tv_location);
            } else {
                viewHolder.setVisible(R.id.tv_location, true);
                viewHolder.setText(R.id.tv_location, data.getAddress());
                viewHolder.setVisible(R.id.iv_location_icon, true);
            }

            viewHolder.setText(R.id.tv_views, data.getInterest_num());
            final TextView tvBaskpic = (TextView) viewHolder.getView(R.id.tv_baskpic);
            String countdown_text = data.getCountdown_text();
            final LinearLayout llContainer = (LinearLayout) viewHolder.getView(R.id.ll_container);
            /**时间的状态*/
            if (!TextUtils.isEmpty(data.getTime_status())) {
                //时间状态 end:已结束
                if ("end".equals(data.getTime_status())) {
                    // Only the exact status "end" shows the dimming overlay and its label; a
                    // missing or different status hides both.
                    overlay.setVisibility(View.VISIBLE);
                    svOverlay.setVisibility(View.VISIBLE);
                } else {
                    overlay.setVisibility(View.GONE);
                    svOverlay.setVisibility(View.GONE);
                }
            } else {
                overlay.setVisibility(View.GONE);
                svOverlay.setVisibility(View.GONE);
            }

            //已经结束的不展示倒计时
            if ("end".equals(mTrialType)) {
                // This tests the adapter's type, not the entry's status, so under type "end" no
                // row shows a countdown, whatever its entry holds.
                llContainer.setVisibility(View.GONE);
            } else {
                // With no countdown text, the strip's visibility is left as it was.
                if (!TextUtils.isEmpty(countdown_text)) {
                    tvBaskpic.setText(calcTimeText(countdown_text));
                    llContainer.setVisibility(View.VISIBLE);

                    //渐变色
                    int[] whiteColor = null;
                    if ("starting".equals(mTrialType)) {
                        whiteColor = new int[]{R.color.service_cl_ffb0c1, R.color.service_cl_ff98af};
                    } else {
                        whiteColor = new int[]{R.color.service_cl_B0D1FF, R.color.service_cl_99C3FF};
                    }
                    llContainer.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 15, null, whiteColor));
                }
            }

            // A click opens the entry's link, then records an analytics event tagged
            // selected_try_center that carries the same link.
            viewHolder.itemView.setOnClickListener(new OnMyClickListener() {
                @Override
                public void onCanClick(View v) {
                    CiwHelper.startActivity(data.getLink());
                    setPreAnalysisData(v, "selected_try_center",null,null,data.getLink());
                }
            });
        }
    }

    @Override
    public void onViewHolderCreated(ViewRecycleHolder viewHolder, View itemView) {
        super.onViewHolderCreated(viewHolder, itemView);
        // Registering here rather than in convert adds each holder once, no matter how often it is
        // rebound.
        mHolder.add(viewHolder);
    }

    /**
     * Rewrites the countdown text of every kept holder from the entry at its stored position; when
     * calcTimeText returns null, the old text stays in place.
     */
    public void customNotify() {
        for (int i = 0; i < mHolder.size(); i++) {
            int currentPos = mHolder.get(i).getCurrentPos();
            // getCurrentPos is the position saved in convert, so it must still be a valid index
            // into the current data list.
            TrialCenterVo.ActivityListsBean data = getDatas().get(currentPos);
            String countdown_text = data.getCountdown_text();
            TextView tvBaskpic = (TextView) mHolder.get(i).getView(R.id.tv_baskpic);
            SpannableString spannableString = calcTimeText(countdown_text);
            if (spannableString != null) {
                tvBaskpic.setText(spannableString);
            }
        }
    }

    /**
     * Returns null for empty text and plain text when there are no digits; otherwise it enlarges
     * by 1.5x and bolds the day count and the next three two-character fields. For "3天12时05分30秒",
     * dayLen = 1 gives range 0–1, then 2–4, 5–7 and 8–10, which cover 3, 12, 05 and 30.
     */
    public SpannableString calcTimeText(String countdown_text) {
        if (!TextUtils.isEmpty(countdown_text)) {
            SpannableString spannableString = new SpannableString(countdown_text);
            if (hasDigit(countdown_text)) {
                // The day count is everything before the first 天; each later field is taken as two
                // digits followed by one unit character, which the fixed offsets below rely on.
                int dayLen = countdown_text.split("天")[0].length();
                spannableString.setSpan(mSizeSpan1, 0, dayLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(mStyleSpan1, 0, dayLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                int start2 = dayLen+1;
                spannableString.setSpan(mSizeSpan2, start2, start2+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(mStyleSpan2, start2, start2+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                int start3 = start2+3;
                spannableString.setSpan(mSizeSpan3, start3, start3+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(mStyleSpan3, start3, start3+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                int start4 = start3+3;
                spannableString.setSpan(mSizeSpan4, start4, start4+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(mStyleSpan4, start4, start4+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
        return null;
    }

    /**
     * Returns true as soon as any character is a digit, and false for an empty string.
     */
    public boolean hasDigit(String content) {

        boolean flag = false;

        for (int i = 0; i < content.length(); i++) {

            if (Character.isDigit(content.charAt(i))) {

                flag = true;

                break;

            }
        }
        return flag;

    }

    /**
     * trackMaterialId becomes the event's data id; the click handler passes null for it and for
     * the description, so only the type and link vary.
     */
    private void setPreAnalysisData(View view, String trackType, String trackDesc, String trackMaterialId, String link) {
        ActionAppDataVo dataVo = new ActionAppDataVo();
        dataVo.setDataId(trackMaterialId);
        dataVo.setLink(link);
        AnalysisUtils.getInstance().setPreAnalysisData(view, trackType, trackDesc, dataVo);
    }
}
