/*
 * Looks up the views of AlbumDetailsActivity by resource id and stores each one in a field of that
 * activity, then nulls every one of those fields on unbind. Binding happens once, in the
 * constructor, and unbind may be called only once per binding.
 */
package com.solletia.mall.album.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.mall.R;

public class AlbumDetailsActivity_ViewBinding implements Unbinder {
  private AlbumDetailsActivity target;

  @UiThread
  public AlbumDetailsActivity_ViewBinding(AlbumDetailsActivity target) {
    // The decor view serves as the search root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumDetailsActivity_ViewBinding(AlbumDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type; the quoted field name
    // identifies which binding failed.
    target.mIvBackIcon = Utils.findRequiredViewAsType(source, R.id.iv_back_icon, "field 'mIvBackIcon'", ImageView.class);
    target.mSdvStoreLogo = Utils.findRequiredViewAsType(source, R.id.sdv_store_logo, "field 'mSdvStoreLogo'", SimpleDraweeView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mLlStoreInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_store_info_layout, "field 'mLlStoreInfoLayout'", LinearLayout.class);
    target.mIvShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'mIvShareIcon'", ImageView.class);
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
    // Ids ending in _2 fill a second set of back, logo, name, store-info and share views, which is
    // kept apart from the first set.
    target.mIvBackIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_back_icon_2, "field 'mIvBackIcon2'", ImageView.class);
    target.mSdvStoreLogo2 = Utils.findRequiredViewAsType(source, R.id.sdv_store_logo_2, "field 'mSdvStoreLogo2'", SimpleDraweeView.class);
    target.mTvStoreName2 = Utils.findRequiredViewAsType(source, R.id.tv_store_name_2, "field 'mTvStoreName2'", TextView.class);
    target.mLlStoreInfoLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_store_info_layout_2, "field 'mLlStoreInfoLayout2'", LinearLayout.class);
    target.mIvShareIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_share_icon_2, "field 'mIvShareIcon2'", ImageView.class);
    target.mRvDetailsList = Utils.findRequiredViewAsType(source, R.id.rv_details_list, "field 'mRvDetailsList'", RecyclerView.class);
    target.mTvRelatedSetsBtn = Utils.findRequiredViewAsType(source, R.id.tv_related_sets_btn, "field 'mTvRelatedSetsBtn'", TextView.class);
    target.mRvTopAlbumList = Utils.findRequiredViewAsType(source, R.id.rv_top_album_list, "field 'mRvTopAlbumList'", RecyclerView.class);
    // The field name does not follow the resource id, which is spelled ll_bottom_laytout; the
    // layout and this lookup must both use that id.
    target.mLlBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_laytout, "field 'mLlBottomLayout'", LinearLayout.class);
    target.mLlXuanfuLayout = Utils.findRequiredViewAsType(source, R.id.ll_xuanfu_layout, "field 'mLlXuanfuLayout'", LinearLayout.class);
    // Here, too, the field names reorder the words of their ids, ll_default_view and
    // tv_go_to_home, so search by id when tracing the layout.
    target.mDefaultViewLl = Utils.findRequiredViewAsType(source, R.id.ll_default_view, "field 'mDefaultViewLl'", LinearLayout.class);
    target.mGotoHomeTv = Utils.findRequiredViewAsType(source, R.id.tv_go_to_home, "field 'mGotoHomeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw rather than null the fields
    // twice.
    AlbumDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so adding a binding means adding its
    // reset as well.
    target.mIvBackIcon = null;
    target.mSdvStoreLogo = null;
    target.mTvStoreName = null;
    target.mLlStoreInfoLayout = null;
    target.mIvShareIcon = null;
    target.mLlTitleBar = null;
    target.mIvBackIcon2 = null;
    target.mSdvStoreLogo2 = null;
    target.mTvStoreName2 = null;
    target.mLlStoreInfoLayout2 = null;
    target.mIvShareIcon2 = null;
    target.mRvDetailsList = null;
    target.mTvRelatedSetsBtn = null;
    target.mRvTopAlbumList = null;
    target.mLlBottomLayout = null;
    target.mLlXuanfuLayout = null;
    target.mDefaultViewLl = null;
    target.mGotoHomeTv = null;
  }
}
