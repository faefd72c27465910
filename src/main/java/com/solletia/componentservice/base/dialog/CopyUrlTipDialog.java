/*
 * Prompt dialog that sends the user to a link taken either from a plain URL or from a ClipboardVo.
 * When url is non-empty, it shows a fixed title and opens that url. Otherwise, the title, detail
 * and image come from the ClipboardVo and its link is opened. initData picks the mode and rebinds
 * the click listeners; it runs after super.show and again whenever updata swaps in new data. The
 * go button sends a "copy_password_detail" event with the link, opens the link through CiwHelper
 * and then dismisses the dialog.
 */
package com.solletia.componentservice.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.R;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.componentservice.vo.ClipboardVo;

import java.util.HashMap;

public class CopyUrlTipDialog extends JHBaseDialog {


    private Context mContext;
    private ImageView mIvCancel;
    private LinearLayout mLlLayout;
    private TextView mTvTitle;
    private TextView mTvDesc;
    private SimpleDraweeView mSdvTip;
    private Button mBtnGo;
    private ClipboardVo mClipboardVo;
    private String url;



    @Override
    public int layoutId() {
        return R.layout.service_copy_url_dialog;
    }

    /**
     * The context must be an Activity, because both go-button handlers cast it when opening the
     * link.
     */
    public CopyUrlTipDialog(Context context, String url, ClipboardVo clipboardVo) {
        super(context);
        mContext = context;
        this.url = url;
        this.mClipboardVo = clipboardVo;
    }

    @Override
    public void initViews() {
        mIvCancel = findViewById(R.id.iv_cancel);
        mLlLayout = findViewById(R.id.ll_layout);
        mBtnGo = findViewById(R.id.btn_go);
        mTvTitle = findViewById(R.id.tv_title);
        mTvDesc = findViewById(R.id.tv_desc);
        mSdvTip = findViewById(R.id.sdv_tip);
    }

    /**
     * Each text view is hidden when its field is empty. mClipboardVo must be non-null, since every
     * branch reads it.
     */
    private void initClipboard() {
        if (AbStringUtils.isNullOrEmpty(mClipboardVo.getTitle())) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mClipboardVo.getTitle());
        }

        if (AbStringUtils.isNullOrEmpty(mClipboardVo.getDetail())) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(mClipboardVo.getDetail());
            // With detail but no title, the detail gets margins of 25, 20 and 25 dp on the left,
            // top and right.
            if (AbStringUtils.isNullOrEmpty(mClipboardVo.getTitle())) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvDesc.getLayoutParams();
                layoutParams.setMargins(AbDisplayUtil.dip2px(25), AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(25), 0);
            }
        }

        // With no image, the image view is hidden, the card rounds all corners with radius 10, and
        // the title gets a 24 dp top margin.
        if (AbStringUtils.isNullOrEmpty(mClipboardVo.getImage())) {
            mSdvTip.setVisibility(View.GONE);

            GradientDrawable gradientDrawable = new AbDrawableUtil(mContext).setBackgroundColor(R.color.white).setShape(GradientDrawable.RECTANGLE).setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10})
                    .build();
            mLlLayout.setBackground(gradientDrawable);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
            layoutParams.setMargins(AbDisplayUtil.dip2px(25), AbDisplayUtil.dip2px(24), AbDisplayUtil.dip2px(25), 0);
            mTvTitle.setLayoutParams(layoutParams);
        } else {
            // With an image, the card's radii are 0 in the first four values and 10 in the last
            // four. The image uses the reverse pattern, so the rounded corners are shared between
            // the two.
            GradientDrawable gradientDrawable = new AbDrawableUtil(mContext).setBackgroundColor(R.color.white).setShape(GradientDrawable.RECTANGLE).setCornerRadii(new float[]{0, 0, 0, 0, 10, 10, 10, 10})
                    .build();
            mLlLayout.setBackground(gradientDrawable);
            mSdvTip.setVisibility(View.VISIBLE);
            // Fresco loads the image with crop rule RULE_750 and shows colour service_cl_eeeeee as
            // a placeholder until the image arrives.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvTip)
                    .setUrl(mClipboardVo.getImage(), ImgCropRuleEnum.RULE_750)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setCornerRadii(new float[]{10, 10, 10, 10, 0, 0, 0, 0})
                    .builder();
        }

        AbViewUtils.setOnclickLis(mBtnGo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("link", mClipboardVo.getLink());
                AnalysisUtils.getInstance().setBuryingPoint(mBtnGo, "copy_password_detail", map);
                CiwHelper.startActivity((Activity) mContext, mClipboardVo.getLink());
                dismiss();
            }
        });
    }

    /**
     * URL mode: the description is hidden and the go button opens url; the image view's visibility
     * is not changed here.
     */
    private void initUrl() {
        mTvTitle.setText("即将呈现您感兴趣的内容");
        mTvDesc.setVisibility(View.GONE);
        GradientDrawable gradientDrawable = new AbDrawableUtil(mContext).setBackgroundColor(R.color.white).setShape(GradientDrawable.RECTANGLE).setCornerRadii(new float[]{0, 0, 0, 0, 10, 10, 10, 10})
                .build();
        mLlLayout.setBackground(gradientDrawable);

        AbViewUtils.setOnclickLis(mBtnGo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("link", url);
                AnalysisUtils.getInstance().setBuryingPoint(mBtnGo, "copy_password_detail", map);
                CiwHelper.startActivity((Activity) mContext, url);
                dismiss();
            }
        });
    }

    /**
     * Replaces both inputs and reruns initData, which picks the mode again and replaces the go and
     * close listeners.
     */
    public void updata(String url, ClipboardVo clipboardVo) {
        mClipboardVo = clipboardVo;
        this.url = url;
        initData();
    }

    @Override
    protected void setWindowParam() {
        // Neither the back key nor taps outside can dismiss the dialog, so the close icon and the
        // go button are the only ways to close it.
        setWindowParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void show() {
        super.show();
        // initData runs after super.show, by which point the dialog's layout has been created and
        // its views bound.
        initData();
    }

    private void initData() {
        if (AbStringUtils.isNullOrEmpty(url)) {
            initClipboard();
        } else {
            initUrl();
        }

        mBtnGo.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 20, GradientDrawable.Orientation.LEFT_RIGHT));

        AbViewUtils.setOnclickLis(mIvCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close reports "copy_password_close" with no parameters before dismissing.
                AnalysisUtils.getInstance().setBuryingPoint(mIvCancel, "copy_password_close");
                dismiss();
            }
        });
    }
}
