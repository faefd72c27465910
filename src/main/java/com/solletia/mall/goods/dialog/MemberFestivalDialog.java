/*
 * Bottom dialog showing a title, a headline, body text, an arrow row that can open a web page, and
 * a consultation button that can open another link. Callers construct it with an activity and fill
 * it through the setters, which write straight to the bound views, so they work only once binding
 * has run. Taps open links through WebViewConfig.
 */
package com.solletia.mall.goods.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.dialog.JHBaseDialog;
import com.solletia.mall.R;
import com.solletia.mall.R2;

public class MemberFestivalDialog extends JHBaseDialog {
    private JHBaseActivity mContext;

    @BindView(R2.id.tv_dialog_title)
    TextView            mDialogTitle;
    @BindView(R2.id.tv_title)
    TextView            mMemberFestivalTv;
    @BindView(R2.id.tv_content)
    TextView            mContentTv;
    @BindView(R2.id.ll_container)
    LinearLayout        mContainerLl;
    @BindView(R2.id.iv_forward)
    ImageView           mForwardIv;
    @BindView(R2.id.tv_free_consultation)
    TextView            mFreeConsultationTv;
    @BindView(R2.id.scroll_view)
    ScrollView          mScrollView;

    public MemberFestivalDialog(JHBaseActivity context) {
        super(context, R.style.service_comment_bottom_dialog);
        mContext = context;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_member_festival;
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void setWindowParam() {
        // Full width, half the screen height, pinned to the bottom; a 1921 px screen gives (int)
        // 960.5 = 960 px, as the cast truncates.
        setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AbDisplayUtil.getScreenHeight() * 0.50), Gravity.BOTTOM);
    }

    public void setTitle(String title) {
        // Unlike the next two setters, the title is always written, even when empty, after
        // AbStringUtils.nullOrString.
        mDialogTitle.setText(AbStringUtils.nullOrString(title));
    }

    public void setMemberFestivalTv(String title) {
        // A null or empty value is skipped, so the view keeps its previous text; setContentTv does
        // the same.
        if(!AbStringUtils.isNullOrEmpty(title))
            mMemberFestivalTv.setText(title);
    }

    public void setContentTv(String content) {
        if(!AbStringUtils.isNullOrEmpty(content))
            mContentTv.setText(content);
    }

    public void setForward(final String link) {
        // An empty link only hides the arrow; a listener set by an earlier call stays on the
        // container row.
        if (!AbStringUtils.isNullOrEmpty(link)) {
            mForwardIv.setVisibility(View.VISIBLE);
            mContainerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewConfig.builder()
                            .setWebUrl(link)
                            .start();
                }
            });
        } else {
            mForwardIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void setConsult(String text, final String link) {
        mFreeConsultationTv.setText(AbStringUtils.nullOrString(text));
        // Visibility follows the text alone; the link is checked at tap time, so text with no link
        // gives a button that does nothing.
        mFreeConsultationTv.setVisibility(AbStringUtils.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
        mFreeConsultationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AbStringUtils.isNullOrEmpty(link))
                    WebViewConfig.builder().setWebUrl(link).start();
            }
        });
        // A visible button needs room below the scroll view, hence the 49 dp bottom margin.
        // These are RelativeLayout params, so the scroll view's parent must be a RelativeLayout.
        if (mFreeConsultationTv.getVisibility() == View.VISIBLE) {
            // Fresh params carry no RelativeLayout rules, so they replace any placement the layout
            // gave the scroll view. A hidden button leaves earlier params, margin included, in
            // place.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, AbDisplayUtil.dip2px(49.0F));
            mScrollView.setLayoutParams(layoutParams);
        }
    }
}
