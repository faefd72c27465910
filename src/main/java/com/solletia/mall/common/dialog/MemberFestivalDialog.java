/*
 * Bottom-sheet dialog, half the screen tall, that shows a title, a headline, body text, an
 * optional forward link and an optional free-consultation button, with both links opened through
 * WebViewConfig's URL builder. The constructor only stores the activity and does not build the
 * views. Every setter dereferences bound views, so the views must be bound before any setter runs.
 * setConsult also raises the scroll view's bottom edge when its button is shown.
 */
package com.solletia.mall.common.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
    TextView mDialogTitle;
    @BindView(R2.id.tv_title)
    TextView mMemberFestivalTv;
    @BindView(R2.id.tv_content)
    TextView mContentTv;
    @BindView(R2.id.ll_container)
    LinearLayout mContainerLl;
    @BindView(R2.id.iv_forward)
    ImageView mForwardIv;
    @BindView(R2.id.tv_free_consultation)
    TextView mFreeConsultationTv;
    @BindView(R2.id.scroll_view)
    ScrollView mScrollView;

    public MemberFestivalDialog(JHBaseActivity mContext) {
        super(mContext, R.style.service_comment_bottom_dialog);
        this.mContext = mContext;
    }

    @Override
    public int layoutId() {
        return R.layout.mall_dialog_member_festival;
    }

    @Override
    protected void setWindowParam() {
        // Same sizing as CouponDialog: full width, half the screen height, anchored at the bottom.
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (AbDisplayUtil.getScreenHeight() * 0.5), Gravity.BOTTOM);
    }

    @Override
    public void initViews() {

    }

    public void setTitle(String title) {

        // Always sets text, unlike the setters below; nullOrString is applied to the title first.
        mDialogTitle.setText(AbStringUtils.nullOrString(title));

    }

    public void setMemberFestivalTv(String title) {
        // Null or empty input leaves the existing text unchanged rather than clearing it.
        if (!AbStringUtils.isNullOrEmpty(title)) {
            mMemberFestivalTv.setText(title);
        }
    }

    public void setContentTv(String title) {
        if (!AbStringUtils.isNullOrEmpty(title)) {
            mContentTv.setText(title);
        }
    }

    public void setForward(String link) {
        // A non-empty link shows the arrow and makes the whole container open the URL; an empty or
        // null link hides the arrow.
        if (!AbStringUtils.isNullOrEmpty(link)) {
            mForwardIv.setVisibility(View.VISIBLE);
            mContainerLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewConfig.builder().setWebUrl(link).start();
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

    public void setConsult(String title, String link) {

        mFreeConsultationTv.setText(AbStringUtils.nullOrString(title));
        // Visibility follows the title, not the link: an empty title hides the button even when a
        // link is given.
        mFreeConsultationTv.setVisibility(AbStringUtils.isNullOrEmpty(title) ? View.GONE : View.VISIBLE);
        mFreeConsultationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is checked at click time, so a visible button with no link does nothing
                // when tapped.
                if (!AbStringUtils.isNullOrEmpty(link))
                    WebViewConfig.builder().setWebUrl(link).start();
            }
        });
        // 显示咨询按钮时为其留出底部空间
        if(mFreeConsultationTv.getVisibility() == View.VISIBLE) {
            // These new params replace whatever the layout gave the scroll view, keeping only
            // match_parent size and a 49dp bottom margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, AbDisplayUtil.dip2px(49f));
            mScrollView.setLayoutParams(layoutParams);
        }


    }
}
