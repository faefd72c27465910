/*
 * Binds the small review cards shown inside a store row. Card and image sizes scale with screen
 * width against a base of 375 units. The text area is sized to four lines of 12sp text, and a card
 * without an image hides its picture. Every card opens the review list for the store id given at
 * construction, whichever review it shows.
 */
package com.solletia.channel.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.ui.model.vo.CommentChannelVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.CBAlignTextView;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class StoreCommentAdapter extends CommonRecyclerViewAdapter<CommentChannelVo.CommentListVo> {
  /**
   * Screen width divided by 375, computed once; e.g. a screen 1080 pixels wide gives 2.88.
   */
  private float delta;
  private String mStoreId;

  public StoreCommentAdapter(Context context, String storeId) {
    super(context, R.layout.item_channel_sub_store_comment);
    mStoreId = storeId;
    delta = AbDisplayUtil.getScreenWidth() / 375f;
  }

  @Override
  protected void convert(ViewRecycleHolder holder, CommentChannelVo.CommentListVo commentListVo, int position) {
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.rl_comment).getLayoutParams();
    // Card width is 110 scaled units, so a factor of 2.88 gives (int) 316.8 = 316 pixels. The
    // image below uses the same width and a height of 75 units (216 pixels).
    layoutParams.width = (int) (delta * 110);
    holder.getView(R.id.rl_comment).setLayoutParams(layoutParams);
    // A new rounded, stroked background drawable is built on each bind.
    GradientDrawable drawable = new AbDrawableUtil(mContext).setCornerRadii(5).setStroke(1, R.color.service_cl_E5E5E5).build();
    holder.getView(R.id.rl_comment).setBackground(drawable);
    // Visibility is set in both branches because cards are recycled.
    if (AbStringUtils.isNullOrEmpty(commentListVo.getImg())) {
      holder.setVisible(R.id.sdv_comment, false);
    } else {
      holder.setVisible(R.id.sdv_comment, true);
      SimpleDraweeView sdvComment = holder.getView(R.id.sdv_comment);
      RelativeLayout.LayoutParams sdvParams = (RelativeLayout.LayoutParams) sdvComment.getLayoutParams();
      sdvParams.width = (int) (delta * 110);
      sdvParams.height = (int) (delta * 75);
      sdvComment.setLayoutParams(sdvParams);
      FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvComment).setUrl(commentListVo.getImg(), null)
              .setCornerRadii(new float[]{5f, 5f, 5f, 5f, 0f, 0f, 0f, 0f})
              .setPlaceHolder(R.color.cl_eeeeee).builder();
    }
    CBAlignTextView cbAlignTextView = holder.getView(R.id.tv_comment);
    RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) cbAlignTextView.getLayoutParams();
    // The height is set to four times one line's height, so every card reserves the same text area
    // whatever the review's length.
    tvParams.height = (int) (getTextHeight(mContext, 12) * 4);
    cbAlignTextView.setLayoutParams(tvParams);
    cbAlignTextView.setPunctuationConvert(true);
    cbAlignTextView.setText(AbStringUtils.nullOrString(commentListVo.getDetail()));
    AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With no store id the tap does nothing.
        if (AbStringUtils.isNullOrEmpty(mStoreId)){
          return;
        }
        JHRoute.start("/list/commentcommentstoreviewimpl", "store_id", mStoreId);
      }
    });
  }

  /**
   * Returns one line's height in pixels for a size in sp. The size is multiplied by scaledDensity,
   * which follows the font scale setting. A new default TextPaint at that size gives integer font
   * metrics, and the result is bottom minus top plus 6 pixels.
   */
  public float getTextHeight(Context context, int textSize) {
    TextPaint textPaint = new TextPaint();
    float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;//当前字体密度，跟是否跟随系统的字体变化有关
    float px = scaledDensity * textSize;
    textPaint.setTextSize(px);
    Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
    return Math.abs(fm.bottom - fm.top) + 6;
  }
}
