/*
 * Shows a centered image ad popup that cannot be cancelled and opens a link when tapped, reporting
 * close and tap events to analytics. The constructor picks the page name from whether an industry
 * id is given. showAd stores the image url and link, shows the dialog, then sizes and loads the
 * image and wires both click handlers. Either handler records its event and then dismisses the
 * dialog.
 */
package com.solletia.componentservice.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.R;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.HashMap;

public class AdvertisingDialog extends JHBaseDialog {

    /** 首页广告 pageName */
    public static final String HOME_PAGE_NAME = "home_pop";
    /** 首页-垂直广告 pageName */
    public static final String CHANNEL_PAGE_NAME = "channel_pop";
    private ImageView mIvCancel;
    private SimpleDraweeView mSdvAd;
    private String url;//图片地址
    private String link;//跳转链接
    /**
     * Null or empty marks the home popup; otherwise both click handlers attach it to their
     * analytics event as "industryId".
     */
    private String mIndustryId;

    public AdvertisingDialog(Context context) {
        this(context, null);
    }

    public AdvertisingDialog(Context context, String industryId) {
        super(context);
        mContext = context;
        mIndustryId = industryId;
        // Example: new AdvertisingDialog(ctx) passes null, so the page name is HOME_PAGE_NAME; any
        // non-empty id gives CHANNEL_PAGE_NAME.
        if (TextUtils.isEmpty(mIndustryId)) {
            setPageName(HOME_PAGE_NAME);
        } else {
            setPageName(CHANNEL_PAGE_NAME);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.service_advertising_dialog;
    }

    @Override
    public void initViews() {
        mIvCancel = (ImageView) findViewById(R.id.iv_cancel);
        mSdvAd = (SimpleDraweeView) findViewById(R.id.sdv_ad);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
                );

        // Back presses and outside touches do not close it, so only the close icon or a tap on the
        // ad dismisses the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 显示广告
     *
     * @param url
     * @param link
     */
    public void showAd(String url, String link) {
        this.url = url;
        this.link = link;
        // show() comes before initData and initListener, which use mSdvAd and mIvCancel as looked
        // up in initViews.
        show();
        initData();
        initListener();
    }

    /**
     * Shows and at once hides the dialog, so its window and views are set up without staying on
     * screen.
     */
    public void placeholder() {
        show();
        hide();
    }

    private void initListener() {
        AbViewUtils.setOnclickLis(mIvCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> childParams = new HashMap<>();
                if (!TextUtils.isEmpty(mIndustryId)) {
                    childParams.put("industryId", mIndustryId);
                }
                AnalysisUtils.getInstance().setDialogBuryingPointTag(AdvertisingDialog.this, mIvCancel, "home_pop_close", childParams);
                dismiss();
            }
        });
        AbViewUtils.setOnclickLis(mSdvAd, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> childParams = new HashMap<>();
                if (!TextUtils.isEmpty(link)) {
                    // The context is cast to Activity, so this dialog must be built from an
                    // Activity whenever a link is present.
                    CiwHelper.startActivity((Activity) mContext, link);
                    childParams.put("link", link);
                }
                if (!TextUtils.isEmpty(mIndustryId)) {
                    childParams.put("industryId", mIndustryId);
                }
                AnalysisUtils.getInstance().setDialogBuryingPointTag(AdvertisingDialog.this, mSdvAd, "home_pop_ad", childParams);
                dismiss();
            }
        });
    }

    private void initData() {
        if (!TextUtils.isEmpty(url)) {
            // The image is the screen width minus 80dp, at 3:4 width to height; e.g. a 1080px
            // screen at density 3 gives 1080 − 240 = 840 wide and 840 / 3 × 4 = 1120 high.
            int width = AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(mContext, 80);
            int height = (int) (width / 3f * 4);
            // The cast requires the image view's parent to be a LinearLayout. With an empty url
            // nothing is sized or loaded.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSdvAd.getLayoutParams();
            params.width = width;
            params.height = height;
            mSdvAd.setLayoutParams(params);
            //图片
            FrescoLoaderUtils.getInstance().getFrescoBuilder(mSdvAd)
                    .setUrl(url, width, height)
                    .setPlaceHolder(R.color.transparent)
                    .setCornerRadii(12)
                    .builder();
        }
    }
}
