/*
 * Binds one store per row: logo, name, star rating, review count, area, address, an optional
 * distance, a tag, and a nested horizontal row of that store's reviews drawn by
 * StoreCommentAdapter. Tapping the store header opens the store detail route. Tapping the more
 * link records a cms tracking event, tagged with the block name given at construction, and then
 * opens the store's review list. The nested cards open that same review list through the store id
 * passed to them.
 */
package com.solletia.channel.ui.adapter;

import android.Manifest;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.ui.model.vo.CommentChannelVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbNumberUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.StarBar;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.map.LocationHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.HashMap;

public class ChannelStoreCommentAdapter extends CommonRecyclerViewAdapter<CommentChannelVo.CommentChannelListVo> {
  /**
   * Block name added to every tracking event sent from the more link; it is set once in the
   * constructor.
   */
  private String mBlockName;

  public ChannelStoreCommentAdapter(Context context, String blockName) {
    super(context, R.layout.item_channel_store_comment);
    mBlockName = blockName;
  }

  @Override
  protected void convert(ViewRecycleHolder holder, final CommentChannelVo.CommentChannelListVo commentChannelListVo, int position) {
    final SimpleDraweeView sdvImage = holder.getView(R.id.sdv_image);
    FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
            .setUrl(commentChannelListVo.getLogo(), null)
            .setCornerRadii(5).setStroke(R.color.service_cl_E5E5E5, 1).setPlaceHolder(R.color.cl_eeeeee).builder();
    holder.setText(R.id.tv_store_name, commentChannelListVo.getStoreName());
    StarBar starBar = holder.getView(R.id.star_bar);
    starBar.setStarMark(ParseUtil.parseFloat(commentChannelListVo.getLevel()));
    holder.setText(R.id.tv_star, commentChannelListVo.getReviewNum()+"条");
    holder.setText(R.id.tv_region, commentChannelListVo.getArea());
    holder.setText(R.id.tv_store_address, commentChannelListVo.getAddress());
    // Stored coordinates are divided by one million before the distance to the user's saved
    // position is computed, so a stored latitude of 31230000 becomes 31.23.
    double distance = LocationHelper.getDistance(commentChannelListVo.getLatitude() / 1E06, commentChannelListVo.getLongitude() / 1E06, UserInfoPreference.getInstance().getLat(), UserInfoPreference.getInstance().getLng());
    // The cast requires the adapter's context to be a BaseActivity. The divider and distance are
    // hidden when the distance exceeds 5000 or fine location permission is not granted. Both
    // branches set visibility explicitly because rows are recycled and would otherwise keep the
    // previous row's state.
    if (distance > 5000 || !AbRxPermission.isGranted((BaseActivity) mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
      holder.setVisible(R.id.line,false);
      holder.setVisible(R.id.tv_distance,false);
    }else {
      holder.setVisible(R.id.line,true);
      holder.setVisible(R.id.tv_distance,true);
      // Shown with one decimal place and a km suffix, e.g. 3.4 shows as 3.4km.
      holder.setText(R.id.tv_distance, AbNumberUtils.formatDecimal(distance, 1) + "km");
    }
    holder.setText(R.id.tv_tag,commentChannelListVo.getTag());
    // A fresh inner adapter is created and bound on every bind, so a recycled row never keeps
    // another store's reviews. It receives the store id because its cards navigate by store, not
    // by review.
    StoreCommentAdapter commentAdapter = new StoreCommentAdapter(mContext,commentChannelListVo.getStoreId());
    RecyclerView recyclerView = holder.getView(R.id.rv_comment);
    new RecyclerBuild(recyclerView).setHorizontalLinearLayouNoScroll().setItemSpace(AbDisplayUtil.dip2px(7.5f)).bindAdapter(commentAdapter,true);
    commentAdapter.replaceAll(commentChannelListVo.getReviewList());
    AbViewUtils.setOnclickLis(holder.getView(R.id.rl_store), new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ARouter.getInstance().build("/mall/store/HotelDetailActivity").withString("store_id", commentChannelListVo.getStoreId()).navigation();
      }
    });
    AbViewUtils.setOnclickLis(holder.getView(R.id.tv_more), new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Without a store id the tap does nothing, and no tracking event is sent.
        if (AbStringUtils.isNullOrEmpty(commentChannelListVo.getStoreId())) {
          return;
        }
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("link", "ybs://store/remark/list?store_id=" + commentChannelListVo.getStoreId());
        parameterMap.put("blockName", mBlockName);
        parameterMap.put("itemName", commentChannelListVo.getTitle());
        // The event carries the block name, the item title and a deep link built from the store
        // id, and it is recorded before the route starts.
        AnalysisUtils.getInstance().setBuryingPoint(view, "cms", parameterMap, commentChannelListVo.getPositionId());
        JHRoute.start("/list/commentcommentstoreviewimpl", "store_id", commentChannelListVo.getStoreId());
      }
    });
  }
}
