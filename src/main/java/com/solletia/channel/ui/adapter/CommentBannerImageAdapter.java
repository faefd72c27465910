/*
 * Supplies the pages of a looping review banner from the list handed in at construction, which is
 * stored as given and not copied. Each page shows a review image with its summary text over it.
 * Tapping the image records a cms tracking event and opens that review's detail route by comment
 * id.
 */
package com.solletia.channel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.adapter.InfinitePagerAdapter;
import com.solletia.R;
import com.solletia.channel.ui.model.vo.CommentChannelVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.listener.OnMyClickListener;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.HashMap;
import java.util.List;

public class CommentBannerImageAdapter extends InfinitePagerAdapter {
  private Context mContext;
  private List<CommentChannelVo.CommentChannelListVo> mList;
  private String mBlockName;
  public CommentBannerImageAdapter(Context context, List<CommentChannelVo.CommentChannelListVo> list, String blockName) {
    mContext = context;
    mList = list;
    mBlockName = blockName;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero pages.
    return mList == null ? 0 : mList.size();
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup container) {
    // A new view is inflated on every call, and convertView is not reused.
    android.view.View view = android.view.View.inflate(mContext, R.layout.item_comment_channel_banner,null);
    SimpleDraweeView sdvBanner = (SimpleDraweeView) view.findViewById(R.id.sdv_banner);
    TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
    final CommentChannelVo.CommentChannelListVo data = mList.get(position);
    // A null entry still returns the inflated page, but with no image, summary or click handling.
    if (data != null) {
      FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvBanner).setUrl(data.getImgUrl(), null).setCornerRadii(5).builder();
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)tvDesc.getLayoutParams();
      // The summary's bottom margin depends only on the list size: 23dp when there are two or more
      // pages and 8dp for a single page, converted to pixels.
      if (getItemCount() > 1){
        layoutParams.bottomMargin = AbDisplayUtil.dip2px(23f);
      }else {
        layoutParams.bottomMargin = AbDisplayUtil.dip2px(8f);
      }
      tvDesc.setText(AbStringUtils.nullOrString(data.getCommentSummary()));
      sdvBanner.setOnClickListener(new OnMyClickListener() {
        @Override
        public void onCanClick(View v) {
          HashMap<String, String> parameterMap = new HashMap<>();
          // The tracked link and the route use the same comment id, so a comment id of 42 is
          // tracked as remark_id=42 and opened with remark_id 42.
          parameterMap.put("link", "ybs://mall/dp/get-detail?remark_id=" + data.getCommentId());
          parameterMap.put("blockName", mBlockName);
          parameterMap.put("itemName", data.getTitle());
          AnalysisUtils.getInstance().setBuryingPoint(v, "cms", parameterMap, data.getPositionId());
          JHRoute.start("/detail/commentdetailviewimpl", "remark_id",data.getCommentId());
        }
      });
    }
    return view;
  }
}
