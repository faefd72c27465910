/*
 * Bottom sheet showing a title, a heading and body text, with an optional link row and an optional
 * consultation button. The caller fills it through the setters once the views are bound. Links
 * open through WebViewConfig, started from the stored activity. An empty heading or body leaves
 * the layout's own text in place, while the title is overwritten on every call.
 */
package com.solletia.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.solletia.R;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;

public class MemberFestivalDialog extends BaseDialog {

  @BindView(R.id.tv_dialog_title)
  TextView mDialogTitle;
  @BindView(R.id.tv_title)
  TextView mMemberFestivalTv;
  @BindView(R.id.tv_content)
  TextView mContentTv;
  @BindView(R.id.ll_container)
  LinearLayout mContainerLl;
  @BindView(R.id.iv_forward)
  ImageView mForwardIv;
  @BindView(R.id.tv_free_consultation)
  TextView mFreeConsultationTv;
  @BindView(R.id.scroll_view)
  ScrollView mScrollView;
  /**
   * Kept as the activity so the click handlers can start WebViewConfig from it.
   */
  private JHBaseActivity mContext;

  public MemberFestivalDialog(JHBaseActivity context) {
    super(context, R.style.service_comment_bottom_dialog);
    this.mContext = context;
  }

  @Override
  public void initViews() {
  }

  @Override
  protected void setWindowParam() {
    // Height is half the screen, e.g. 800 px on a 1600 px screen.
    setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AbDisplayUtil.getScreenHeight() * 0.5), Gravity.BOTTOM);
  }

  public void setTitle(String title){
    // A null title passes through nullOrString, so the text is set on every call.
    mDialogTitle.setText(AbStringUtils.nullOrString(title));
  }
  public void setMemberFestivalTv(String text){
    // Null or empty input keeps whatever text the view already holds.
    if(!AbStringUtils.isNullOrEmpty(text)){
      mMemberFestivalTv.setText(text);
    }
  }
  public void setContentTv(String content){
    if(!AbStringUtils.isNullOrEmpty(content)){
      mContentTv.setText(content);
    }
  }

  /**
   * A non-empty link shows the arrow and makes the whole container clickable. link is final so the
   * listener can capture it.
   */
  public void setForward(final String link){
    if(!AbStringUtils.isNullOrEmpty(link)){
      mForwardIv.setVisibility(View.VISIBLE);
      mContainerLl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          WebViewConfig.builder().setWebUrl(link)
                  .start(mContext);
        }
      });
    }else{
      mForwardIv.setVisibility(View.GONE);
    }
  }

  @Override
  public int layoutId() {
    return R.layout.dialog_member_festival;
  }

  @Override
  public void show() {
    super.show();
  }

  public void setConsult(String consult, final String consultUrl) {
    mFreeConsultationTv.setText(AbStringUtils.nullOrString(consult));

    // The button shows only when consult has text, but the listener is attached in both cases.
    mFreeConsultationTv.setVisibility(AbStringUtils.isNullOrEmpty(consult) ? View.GONE : View.VISIBLE);
    mFreeConsultationTv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Without a URL the button can still be visible, but tapping it does nothing.
        if (!AbStringUtils.isNullOrEmpty(consultUrl)) {
          WebViewConfig.builder().setWebUrl(consultUrl).start(mContext);
        }
      }
    });

    // leave room at the bottom for the consultation button
    if (mFreeConsultationTv.getVisibility() == View.VISIBLE){
      // The new params replace the scroll view's earlier ones, so any layout-file rules it had are
      // dropped and the 49 dip bottom margin is the only offset left.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
      layoutParams.setMargins(0, 0, 0, AbDisplayUtil.dip2px(49));
      mScrollView.setLayoutParams(layoutParams);
    }
  }
}
