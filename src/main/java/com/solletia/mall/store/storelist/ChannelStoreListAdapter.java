/*
 * Displays a list of stores in one of four row layouts chosen by a type code given at
 * construction: the same code applies to every row, so one adapter instance never mixes layouts.
 * setData parses a JSON array of StoreListVo.StoreList and replaces the adapter contents. Each
 * registered ItemViewDelegate then binds a row from the item's fields, and tapping the row opens a
 * store detail screen and logs an analytics event. The field mDistance is shared scratch state
 * between delegates and is rewritten on every bind that uses it. Two settings change how later
 * binds look: the location permission flag and the fromChannel flag.
 */
package com.solletia.mall.store.storelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegate;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.analysis.ITracker;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.map.LocationHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreListVo;
import com.solletia.mall.store.weight.StoreItemView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

  /**
   * @desc 频道页门店列表适配器
   */
  public class ChannelStoreListAdapter extends MultiItemTypeRecyclerAdapter<StoreListVo.StoreList> implements ITracker {
    /**
     * Distance from the user for the row currently being bound, with -1 meaning no distance. It is
     * recomputed at the start of each bind before it is read, so its value never carries over to
     * another row.
     */
    double mDistance = -1;
    /**
     * Selects the row layout for the whole adapter: 1 or 3 gives the wedding layout, 2 the hotel
     * layout, 4 the dress layout and 5 the default layout. No delegate here claims any other
     * value.
     */
    int mType;
    /**
     * Decides which detail route a click opens and is sent with every analytics event. It is
     * compared with == against an int literal, which unboxes it, so it must be non-null whenever a
     * row is clicked.
     */
    Long industryId;
    /**
     * When true, the first row gets its own padding instead of the padding its layout defines.
     */
    boolean fromChannel = false;
    /**
     * Distance is computed and shown only while this is true; it is read at bind time.
     */
    boolean mIsLocationPermissionState = false;

    /**
     * The four delegates match disjoint sets of mType values, so the order they are registered in
     * does not change which one binds a row.
     */
    public ChannelStoreListAdapter(Context context, int type, Long industryId) {
      super(context);
      this.mType = type;
      this.industryId = industryId;
      addHaveProductList();
      addHotelList();
      addDressList();
      addDefaultList();
    }

    /**
     * Only rows bound after this call pick up the new state; nothing here refreshes rows already
     * on screen.
     */
    public void setLocationPermissonState(boolean locationPermissonState) {
      mIsLocationPermissionState = locationPermissonState;
    }

    /**
     * The parsed list replaces all current items rather than being appended, so every call is a
     * full refresh of the list.
     */
    public void setData(String json) {
      List<StoreListVo.StoreList> store_list =
         (List<StoreListVo.StoreList>) AbJsonParseUtils.jsonToBean(json, new TypeToken<List<StoreListVo.StoreList>>() {
         }.getType());
      replaceAll(store_list);
    }

    public void setFromChannel(boolean fromChannel) {
      this.fromChannel = fromChannel;
    }

    /**
     * Rounds half-up to one decimal through BigDecimal and then prints the double. For example,
     * 2.35 gives "2.4", 2.34 gives "2.3", and 3 gives "3.0", because the trailing zero comes from
     * double-to-string.
     */
    public String formatDistance(double distance) {
      BigDecimal db = BigDecimal.valueOf(distance);
      double dist = db.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
      return dist + "";
    }

    /**
     * Registers the delegate for types 1 and 3. Both share one layout, and the type only changes
     * the address row and the product grid: 3 columns for type 1, 2 for type 3.
     */
    private void addHaveProductList() {
      addItemViewDelegate(new ItemViewDelegate<StoreListVo.StoreList>() {
        @Override
        public int getItemViewLayoutId() {
          return R.layout.mall_view_channel_store_list_wedding;
        }

        @Override
        public boolean isForViewType(StoreListVo.StoreList item, int position) {
          // The item and position are ignored, so every row takes this delegate whenever mType is
          // 1 or 3.
          return mType == 1 || mType == 3;
        }

        // Padding from the layout, taken from the first view this delegate binds.
        private int[] mBasePadding;

        @Override
        public void convert(ViewRecycleHolder holder, StoreListVo.StoreList list, int position) {
          View convertView = holder.getConvertView();
          // The layout padding is recorded once, from the first view this delegate binds, before
          // any override is applied. That lets recycled views that once held row 0 get the layout
          // padding back.
          if (mBasePadding == null) {
            mBasePadding = new int[]{convertView.getPaddingLeft(), convertView.getPaddingTop(),
               convertView.getPaddingRight(), convertView.getPaddingBottom()};
          }
          // Views are recycled, so the else branch must restore the base padding. Without it, a
          // view that first showed row 0 would keep the zero side padding at a later position.
          if (position == 0 && fromChannel) {
            holder.getConvertView().setPadding(0, AbDisplayUtil.dip2px(9), 0, AbDisplayUtil.dip2px(15));
          } else {
            convertView.setPadding(mBasePadding[0], mBasePadding[1], mBasePadding[2], mBasePadding[3]);
          }
          RecyclerView recycleProductList = holder.getView(R.id.recycler_view_picture);
          RecyclerView recycleActivityList = holder.getView(R.id.recycler_view_activity);
          SimpleDraweeView sivProductImg = holder.getView(R.id.store_logo);

          TextView tvRankContent = holder.getView(R.id.tv_rank_content);
          // A value of 2 picks the total-naming badge, 1 the naming badge, and any other value
          // hides the badge. Hiding it explicitly clears a badge left over from the recycled
          // view's previous store.
          if (list.getNamingSponsorNew() == 2) {
            holder.setVisible(R.id.iv_naming, true);
            holder.setImageDrawable(R.id.iv_naming,
               holder.itemView.getContext().getResources().getDrawable(R.drawable.mall_img_total_naming));
          } else if (list.getNamingSponsorNew() == 1) {
            holder.setVisible(R.id.iv_naming, true);
            holder.setImageDrawable(R.id.iv_naming,
               holder.itemView.getContext().getResources().getDrawable(R.drawable.mall_img_naming));
          } else {
            holder.setVisible(R.id.iv_naming, false);
          }

          // Coordinates are stored as integers scaled by one million and divided back before the
          // distance call; 31230416 becomes 31.230416, for example. A zero in either coordinate
          // counts as unknown and gives -1, as does missing permission.
          if (list.getLatitude() != 0 && list.getLongitude() != 0 && mIsLocationPermissionState) {
            mDistance = LocationHelper.getDistance(list.getLatitude() / 1000000.0, list.getLongitude() / 1000000.0,
               UserInfoPreference.getInstance().getLat(),
               UserInfoPreference.getInstance().getLng());
          } else {
            mDistance = -1;
          }

          // The rank text is hidden with GONE when the board is null or empty, so it takes no
          // space in the row.
          if (!AbStringUtils.isNullOrEmpty(list.getBoard())) {
            tvRankContent.setText(list.getBoard());
            tvRankContent.setVisibility(View.VISIBLE);
          } else {
            tvRankContent.setVisibility(View.GONE);
          }

          // A new adapter and layout setup are built on every bind. The else branch hides the list
          // so that a recycled row does not keep showing the previous store's events.
          if (AbPreconditions.checkNotEmptyList(list.getShowEventList())) {
            ChannelStoreListActivityAdapter activityAdapter =
               new ChannelStoreListActivityAdapter(mContext);
            RecyclerBuild build = new RecyclerBuild(recycleActivityList).bindAdapter(activityAdapter, true)
               .setLinearLayouNoScroll();
            recycleActivityList.setNestedScrollingEnabled(false);
            activityAdapter.addAll(list.getShowEventList());
            recycleActivityList.setVisibility(View.VISIBLE);
            // Clicking any event entry opens the same detail screen as clicking the row itself;
            // the clicked event's position is not used.
            build.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
              @Override
              public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Industry 2071 goes to the travel detail route with the store id parsed to a
                // long, so that id must be numeric. Every other industry passes the id unchanged
                // as a string to the hotel detail route.
                if (industryId == 2071) {
                  ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                     .withLong("store_id", Long.valueOf(list.getStoreId()))
                     .navigation();
                } else {
                  ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                     .withString("store_id", list.getStoreId())
                     .navigation();
                }

                // The event carries the industry and store ids as strings. A null industryId would
                // be written as "null", but the comparison above unboxes it first.
                HashMap<String, String> params = new HashMap<>();
                params.put("industryId", industryId + "");
                params.put("storeId", list.getStoreId() + "");
                AnalysisUtils.getInstance().setBuryingPoint(vh.itemView, "new_channel_store", params);
              }
            });
          } else {
            recycleActivityList.setVisibility(View.GONE);
          }
          holder.setText(R.id.tv_store_name, list.getName());
          // The tag codes are written back onto the item as three boolean flags, then those flags
          // drive visibility. Code "1" sets approve, "3" sets exhibition and "2" sets discounts;
          // an empty or null tag list hides all three.
          if (AbPreconditions.checkNotEmptyList(list.getTagArray())) {
            List<String> tagArray = list.getTagArray();
            list.setApproveTv(tagArray.contains("1"));
            list.setExhibitionTv(tagArray.contains("3"));
            list.setDiscountsTv(tagArray.contains("2"));
            holder.setVisible(R.id.tv_approve2, list.isApproveTv());
            holder.setVisible(R.id.tv_exhibition2, list.isExhibitionTv());
            holder.setVisible(R.id.tv_discounts2, list.isDiscountsTv());
          } else {
            holder.setVisible(R.id.tv_approve2, false);
            holder.setVisible(R.id.tv_exhibition2, false);
            holder.setVisible(R.id.tv_discounts2, false);
          }

          // The address row appears only for type 1 and is hidden for type 3.
          holder.setVisible(R.id.ll_address, mType == 1);

          // With zero comments, both the rate and the count are hidden. Otherwise the count is
          // shown even when the rate is missing, and the rate text is then cleared to an empty
          // string rather than left holding an older value.
          if (list.getCommentNum() != 0) {
            if (!AbStringUtils.isNullOrEmpty(list.getSatisfactionRate())) {
              holder.setText(R.id.tv_good_comment_rate, list.getSatisfactionRate());
            } else {
              holder.setText(R.id.tv_good_comment_rate, "");
            }
            holder.setText(R.id.tv_comment_count, list.getCommentNum() + "条评价");
            holder.setVisible(R.id.tv_good_comment_rate, true);
            holder.setVisible(R.id.tv_comment_count, true);
          } else {
            holder.setVisible(R.id.tv_good_comment_rate, false);
            holder.setVisible(R.id.tv_comment_count, false);
          }

          holder.setText(R.id.tv_address, list.getAreaName());
          // This reads mDistance as set earlier in this same bind, so it reflects only the current
          // item. The divider and the distance text are shown or hidden together.
          if (mDistance != -1) {
            holder.setText(R.id.tv_distance, formatDistance(mDistance) + "km");
            holder.setVisible(R.id.view_address_line, true);
            holder.setVisible(R.id.tv_distance, true);
          } else {
            holder.setVisible(R.id.view_address_line, false);
            holder.setVisible(R.id.tv_distance, false);
          }

          // Type 1 shows a 3-column grid only when there are at least 3 products. With 2 products
          // the grid is hidden, and it is also hidden for a null or empty list.
          if (mType == 1) {
            if (!AbPreconditions.checkNotEmptyList(list.getProductList()) || list.getProductList().size() < 3) {
              recycleProductList.setVisibility(View.GONE);
            } else {
              ChannelStoreListProductAdapter productAdapter =
                 new ChannelStoreListProductAdapter(mContext, 3, industryId + "", list.getStoreId());
              new RecyclerBuild(recycleProductList).bindAdapter(productAdapter, true).setGridLayoutNoScroll(3);
              recycleProductList.setVisibility(View.VISIBLE);
              recycleProductList.setNestedScrollingEnabled(false);
              if (list.getProductList() != null) {
                productAdapter.addAll(list.getProductList());
              }
            }
          } else if (mType == 3) {
            // Type 3 uses a 2-column grid and needs at least 2 products; a single product hides
            // the grid.
            if (!AbPreconditions.checkNotEmptyList(list.getProductList()) || list.getProductList().size() < 2) {
              recycleProductList.setVisibility(View.GONE);
            } else {
              ChannelStoreListProductAdapter productAdapter =
                 new ChannelStoreListProductAdapter(mContext, 2, industryId + "", list.getStoreId());
              new RecyclerBuild(recycleProductList).bindAdapter(productAdapter, true).setGridLayoutNoScroll(2);
              recycleProductList.setVisibility(View.VISIBLE);
              recycleProductList.setNestedScrollingEnabled(false);
              if (list.getProductList() != null) {
                productAdapter.addAll(list.getProductList());
              }
            }
          }
          // The logo is requested at 70dp square and cropped under the 500 rule. A null logo
          // becomes an empty string so the builder still gets a value; the placeholder color shows
          // until it loads.
          FrescoLoaderUtils
             .getInstance()
             .getFrescoBuilder(sivProductImg)
             .setUrl(AbStringUtils.nullOrString(list.getLogo()), ImgCropRuleEnum.RULE_500, AbDisplayUtil.dip2px(70),
                AbDisplayUtil.dip2px(70))
             .setPlaceHolder(R.color.service_cl_eeeeee)
             .setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10})
             .setStroke(R.color.cl_e1e1e1, 1)
             .builder();

          // A new listener is set on every bind and replaces the one left from the view's previous
          // item, so each click uses the store currently bound. It follows the same route and
          // analytics rules as the event list click.
          holder.getConvertView().setOnClickListener(view -> {
            if (industryId == 2071) {
              ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                 .withLong("store_id", Long.valueOf(list.getStoreId()))
                 .navigation();
            } else {
              ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                 .withString("store_id", list.getStoreId())
                 .navigation();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("industryId", industryId + "");
            params.put("storeId", list.getStoreId() + "");
            AnalysisUtils.getInstance().setBuryingPoint(view, "new_channel_store", params);
          });
        }
      });
    }

    /**
     * Registers the delegate for type 2, which hands nearly all content binding to a StoreItemView
     * and handles only padding and clicks itself.
     */
    private void addHotelList() {
      addItemViewDelegate(new ItemViewDelegate<StoreListVo.StoreList>() {
        @Override
        public int getItemViewLayoutId() {
          return R.layout.mall_store_list_hotel_container;
        }

        @Override
        public boolean isForViewType(StoreListVo.StoreList item, int position) {
          // The item is ignored here too, so every row uses this layout when mType is 2.
          return mType == 2;
        }

        // Padding from the layout, taken from the first view this delegate binds.
        private int[] mBasePadding;

        @Override
        public void convert(ViewRecycleHolder holder, StoreListVo.StoreList list, int position) {
          View convertView = holder.getConvertView();
          if (mBasePadding == null) {
            mBasePadding = new int[]{convertView.getPaddingLeft(), convertView.getPaddingTop(),
               convertView.getPaddingRight(), convertView.getPaddingBottom()};
          }
          // Same first-row override as the wedding layout, except the bottom padding is 16dp
          // instead of 15dp; other positions get the recorded layout padding back.
          if (position == 0 && fromChannel) {
            holder.getConvertView().setPadding(0, AbDisplayUtil.dip2px(9), 0, AbDisplayUtil.dip2px(16));
          } else {
            convertView.setPadding(mBasePadding[0], mBasePadding[1], mBasePadding[2], mBasePadding[3]);
          }
          // The store item and the industry id are passed to the container view, which binds the
          // content itself; mDistance is not touched by this delegate.
          StoreItemView storeView = holder.getView(R.id.fl_container);
          storeView.setStoreList(list, industryId);

          // Same navigation and analytics rule as the other layouts: the travel route for industry
          // 2071, the hotel route for the rest.
          holder.getConvertView().setOnClickListener(view -> {
            if (industryId == 2071) {
              ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                 .withLong("store_id", Long.valueOf(list.getStoreId()))
                 .navigation();
            } else {
              ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                 .withString("store_id", list.getStoreId())
                 .navigation();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("industryId", industryId + "");
            params.put("storeId", list.getStoreId() + "");
            AnalysisUtils.getInstance().setBuryingPoint(view, "new_channel_store", params);
          });
        }
      });
    }

    /**
     * Registers the delegate for type 4, whose logo and header size follow the industry's image
     * aspect ratio, and which adds a price row to the shared fields.
     */
    private void addDressList() {
      addItemViewDelegate(new ItemViewDelegate<StoreListVo.StoreList>() {
        @Override
        public int getItemViewLayoutId() {
          return R.layout.mall_view_channel_store_list_dress;
        }

        @Override
        public boolean isForViewType(StoreListVo.StoreList item, int position) {
          // The item is ignored; every row uses this layout when mType is 4.
          return mType == 4;
        }

        // Padding from the layout, taken from the first view this delegate binds.
        private int[] mBasePadding;

        @Override
        public void convert(ViewRecycleHolder holder, StoreListVo.StoreList list, int position) {
          View convertView = holder.getConvertView();
          if (mBasePadding == null) {
            mBasePadding = new int[]{convertView.getPaddingLeft(), convertView.getPaddingTop(),
               convertView.getPaddingRight(), convertView.getPaddingBottom()};
          }
          if (position == 0 && fromChannel) {
            holder.getConvertView().setPadding(0, AbDisplayUtil.dip2px(9), 0, AbDisplayUtil.dip2px(16));
          } else {
            convertView.setPadding(mBasePadding[0], mBasePadding[1], mBasePadding[2], mBasePadding[3]);
          }
          RecyclerView recycleActivityList = holder.getView(R.id.recycler_view_activity);
          SimpleDraweeView sivProductImg = holder.getView(R.id.store_logo);

          TextView tvRankContent = holder.getView(R.id.tv_rank_content);
          TextView tvPriceTag = holder.getView(R.id.tv_price_tag);
          TextView tvPrice = holder.getView(R.id.tv_price);
          TextView tvPriceUnit = holder.getView(R.id.tv_price_unit);
          LinearLayout llTop = holder.getView(R.id.ll_top);
          if (list.getNamingSponsorNew() == 2) {
            holder.setVisible(R.id.iv_naming, true);
            holder.setImageDrawable(R.id.iv_naming,
               holder.itemView.getContext().getResources().getDrawable(R.drawable.mall_img_total_naming));
          } else if (list.getNamingSponsorNew() == 1) {
            holder.setVisible(R.id.iv_naming, true);
            holder.setImageDrawable(R.id.iv_naming,
               holder.itemView.getContext().getResources().getDrawable(R.drawable.mall_img_naming));
          } else {
            holder.setVisible(R.id.iv_naming, false);
          }
          // The price row is shown only for a non-empty price that parses to a nonzero value, so
          // "0" hides it. The currency and unit come from the item as they are.
          if (!AbStringUtils.isNullOrEmpty(list.getPrice()) && ParseUtil.parseFloat(list.getPrice()) != 0) {
            tvPriceTag.setVisibility(View.VISIBLE);
            tvPriceTag.setText(list.getCurrency());
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(list.getPrice());
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPriceUnit.setText(list.getPriceUnit());
            holder.setVisible(R.id.ll_price, true);
          } else {
            holder.setVisible(R.id.ll_price, false);
          }
          // The suffix text is set whether or not the price row is visible; a null suffix is
          // written as an empty string.
          holder.setText(R.id.tv_qi, AbStringUtils.nullOrString(list.getPriceSuffix()));
          // The logo is 120dp wide, and its height is that width divided by the industry's
          // width-to-height scale for store lists, truncated to an int. If 120dp is 360px and the
          // scale is 1.5, the height is 240px. A 10dp right margin separates it from the text.
          RelativeLayout.LayoutParams sivProductImgParams =
             new RelativeLayout.LayoutParams(AbDisplayUtil.dip2px(120),
                (int) (AbDisplayUtil.dip2px(120) / ImgSizeHelper
                   .getWidthHeightScale(industryId + "", "store_list")));
          sivProductImgParams.setMargins(0, 0, AbDisplayUtil.dip2px(10), 0);
          sivProductImg.setLayoutParams(sivProductImgParams);

          // The header block takes the same computed height as the logo and sits to its right,
          // centered vertically, so the text lines up with the image.
          RelativeLayout.LayoutParams llTopParams =
             new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (AbDisplayUtil.dip2px(120) / ImgSizeHelper
                   .getWidthHeightScale(industryId + "",
                      "store_list")));
          llTopParams.addRule(RelativeLayout.RIGHT_OF, R.id.store_logo);
          llTop.setLayoutParams(llTopParams);
          llTop.setGravity(Gravity.CENTER_VERTICAL);

          if (!AbStringUtils.isNullOrEmpty(list.getBoard())) {
            tvRankContent.setText(list.getBoard());
            tvRankContent.setVisibility(View.VISIBLE);
          } else {
            tvRankContent.setVisibility(View.GONE);
          }
          // As in the wedding layout, the event list is rebuilt on each bind, hidden when empty,
          // and its clicks open the store detail.
          if (AbPreconditions.checkNotEmptyList(list.getShowEventList())) {
            ChannelStoreListActivityAdapter activityAdapter =
               new ChannelStoreListActivityAdapter(mContext);
            RecyclerBuild build = new RecyclerBuild(recycleActivityList).bindAdapter(activityAdapter, true)
               .setLinearLayouNoScroll();
            recycleActivityList.setNestedScrollingEnabled(false);
            activityAdapter.addAll(list.getShowEventList());
            recycleActivityList.setVisibility(View.VISIBLE);
            build.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
              @Override
              public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                if (industryId == 2071) {
                  ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                     .withLong("store_id", Long.valueOf(list.getStoreId()))
                     .navigation();
                } else {
                  ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                     .withString("store_id", list.getStoreId())
                     .navigation();
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("industryId", industryId + "");
                params.put("storeId", list.getStoreId() + "");
                AnalysisUtils.getInstance().setBuryingPoint(vh.itemView, "new_channel_store", params);
              }
            });
          } else {
            recycleActivityList.setVisibility(View.GONE);
          }
          // The comment count and rate sit in one container here, which is shown or hidden as a
          // whole; a missing rate is cleared to an empty string.
          if (list.getCommentNum() != 0) {
            if (!AbStringUtils.isNullOrEmpty(list.getSatisfactionRate())) {
              holder.setText(R.id.tv_good_comment_rate, list.getSatisfactionRate());
            } else {
              holder.setText(R.id.tv_good_comment_rate, "");
            }
            holder.setText(R.id.tv_comment_count, list.getCommentNum() + "条评价");
            holder.setVisible(R.id.ll_comment, true);
          } else {
            holder.setVisible(R.id.ll_comment, false);
          }

          holder.setText(R.id.tv_store_name, list.getName());
          // Same code-to-flag mapping as the wedding layout, but this layout uses the view ids
          // without the "2" suffix.
          if (AbPreconditions.checkNotEmptyList(list.getTagArray())) {
            List<String> tagArray = list.getTagArray();
            list.setApproveTv(tagArray.contains("1"));
            list.setExhibitionTv(tagArray.contains("3"));
            list.setDiscountsTv(tagArray.contains("2"));
            holder.setVisible(R.id.tv_approve, list.isApproveTv());
            holder.setVisible(R.id.tv_exhibition, list.isExhibitionTv());
            holder.setVisible(R.id.tv_discounts, list.isDiscountsTv());
          } else {
            holder.setVisible(R.id.tv_approve, false);
            holder.setVisible(R.id.tv_exhibition, false);
            holder.setVisible(R.id.tv_discounts, false);
          }
          holder.setText(R.id.tv_address, list.getAreaName());

          // The distance is computed and shown in one step, so nothing reads mDistance outside
          // this branch. The else branch hides the divider and the text without resetting
          // mDistance.
          if (list.getLatitude() != 0 && list.getLongitude() != 0 && mIsLocationPermissionState) {
            mDistance = LocationHelper.getDistance(list.getLatitude() / 1000000.0, list.getLongitude() / 1000000.0,
               UserInfoPreference.getInstance().getLat(),
               UserInfoPreference.getInstance().getLng());

            holder.setText(R.id.tv_distance, formatDistance(mDistance) + "km");
            holder.setVisible(R.id.view_address_line, true);
            holder.setVisible(R.id.tv_distance, true);
          } else {
            holder.setVisible(R.id.view_address_line, false);
            holder.setVisible(R.id.tv_distance, false);
          }

          // The logo is requested at the width and height set on its layout params just above.
          // Those params must be set before this call for the request size to match the computed
          // view size.
          FrescoLoaderUtils
             .getInstance()
             .getFrescoBuilder(sivProductImg)
             .setUrl(AbStringUtils.nullOrString(list.getLogo()), ImgCropRuleEnum.RULE_500,
                sivProductImg.getLayoutParams().width, sivProductImg.getLayoutParams().height)
             .setPlaceHolder(R.color.service_cl_eeeeee)
             .setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10})
             .setStroke(R.color.cl_e1e1e1, 1)
             .builder();
          // Same row click behaviour as the other layouts, with the listener replaced on every
          // bind.
          holder.getConvertView().setOnClickListener(view -> {
            if (industryId == 2071) {
              ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                 .withLong("store_id", Long.valueOf(list.getStoreId()))
                 .navigation();
            } else {
              ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                 .withString("store_id", list.getStoreId())
                 .navigation();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("industryId", industryId + "");
            params.put("storeId", list.getStoreId() + "");
            AnalysisUtils.getInstance().setBuryingPoint(view, "new_channel_store", params);
          });
        }
      });
    }

    /**
     * Registers the delegate for type 5, which is the dress layout's content without the
     * aspect-ratio sizing, and which computes distance before use in the same way as the wedding
     * layout.
     */
    private void addDefaultList() {
      addItemViewDelegate(new ItemViewDelegate<StoreListVo.StoreList>() {
        @Override
        public int getItemViewLayoutId() {
          return R.layout.mall_view_channel_store_list_default;
        }

        @Override
        public boolean isForViewType(StoreListVo.StoreList item, int position) {
          // The item is ignored; every row uses this layout when mType is 5.
          return mType == 5;
        }

        // Padding from the layout, taken from the first view this delegate binds.
        private int[] mBasePadding;

        @Override
        public void convert(ViewRecycleHolder holder, StoreListVo.StoreList list, int position) {
          View convertView = holder.getConvertView();
          if (mBasePadding == null) {
            mBasePadding = new int[]{convertView.getPaddingLeft(), convertView.getPaddingTop(),
               convertView.getPaddingRight(), convertView.getPaddingBottom()};
          }
          if (position == 0 && fromChannel) {
            holder.getConvertView().setPadding(0, AbDisplayUtil.dip2px(9), 0, AbDisplayUtil.dip2px(16));
          } else {
            convertView.setPadding(mBasePadding[0], mBasePadding[1], mBasePadding[2], mBasePadding[3]);
          }
          RecyclerView recycleActivityList = holder.getView(R.id.recycler_view_activity);
          SimpleDraweeView sivProductImg = holder.getView(R.id.store_logo);

          TextView tvRankContent = holder.getView(R.id.tv_rank_content);
          TextView tvPriceTag = holder.getView(R.id.tv_price_tag);
          TextView tvPrice = holder.getView(R.id.tv_price);
          TextView tvPriceUnit = holder.getView(R.id.tv_price_unit);
          if (list.getNamingSponsorNew() == 2) {
            holder.setVisible(R.id.iv_naming, true);
            holder.setImageDrawable(R.id.iv_naming,
               holder.itemView.getContext().getResources().getDrawable(R.drawable.mall_img_total_naming));
          } else if (list.getNamingSponsorNew() == 1) {
            holder.setVisible(R.id.iv_naming, true);
            holder.setImageDrawable(R.id.iv_naming,
               holder.itemView.getContext().getResources().getDrawable(R.drawable.mall_img_naming));
          } else {
            holder.setVisible(R.id.iv_naming, false);
          }
          // Same price rule as the dress layout: an empty price or one that parses to zero hides
          // the whole price row.
          if (!AbStringUtils.isNullOrEmpty(list.getPrice()) && ParseUtil.parseFloat(list.getPrice()) != 0) {
            tvPriceTag.setVisibility(View.VISIBLE);
            tvPriceTag.setText(list.getCurrency());
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(list.getPrice());
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPriceUnit.setText(list.getPriceUnit());
            holder.setVisible(R.id.ll_price, true);
          } else {
            holder.setVisible(R.id.ll_price, false);
          }
          holder.setText(R.id.tv_qi, AbStringUtils.nullOrString(list.getPriceSuffix()));

          // mDistance is set for this bind, or reset to -1, before anything reads it further down;
          // the same zero-coordinate and permission rules apply.
          if (list.getLatitude() != 0 && list.getLongitude() != 0 && mIsLocationPermissionState) {
            mDistance = LocationHelper.getDistance(list.getLatitude() / 1000000.0, list.getLongitude() / 1000000.0,
               UserInfoPreference.getInstance().getLat(),
               UserInfoPreference.getInstance().getLng());
          } else {
            mDistance = -1;
          }
          if (!AbStringUtils.isNullOrEmpty(list.getBoard())) {
            tvRankContent.setText(list.getBoard());
            tvRankContent.setVisibility(View.VISIBLE);
          } else {
            tvRankContent.setVisibility(View.GONE);
          }
          // The event list is rebuilt per bind and hidden when empty, so recycled rows do not show
          // a previous store's events.
          if (AbPreconditions.checkNotEmptyList(list.getShowEventList())) {
            ChannelStoreListActivityAdapter activityAdapter =
               new ChannelStoreListActivityAdapter(mContext);
            RecyclerBuild build = new RecyclerBuild(recycleActivityList).bindAdapter(activityAdapter, true)
               .setLinearLayouNoScroll();
            recycleActivityList.setNestedScrollingEnabled(false);
            activityAdapter.addAll(list.getShowEventList());
            recycleActivityList.setVisibility(View.VISIBLE);
            build.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
              @Override
              public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                if (industryId == 2071) {
                  ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                     .withLong("store_id", Long.valueOf(list.getStoreId()))
                     .navigation();
                } else {
                  ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                     .withString("store_id", list.getStoreId())
                     .navigation();
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("industryId", industryId + "");
                params.put("storeId", list.getStoreId() + "");
                AnalysisUtils.getInstance().setBuryingPoint(vh.itemView, "new_channel_store", params);
              }
            });
          } else {
            recycleActivityList.setVisibility(View.GONE);
          }

          // Comments are shown as one container; a row with zero comments hides it completely.
          if (list.getCommentNum() != 0) {
            if (!AbStringUtils.isNullOrEmpty(list.getSatisfactionRate())) {
              holder.setText(R.id.tv_good_comment_rate, list.getSatisfactionRate());
            } else {
              holder.setText(R.id.tv_good_comment_rate, "");
            }
            holder.setText(R.id.tv_comment_count, list.getCommentNum() + "条评价");
            holder.setVisible(R.id.ll_comment, true);
          } else {
            holder.setVisible(R.id.ll_comment, false);
          }

          holder.setText(R.id.tv_store_name, list.getName());
          if (AbPreconditions.checkNotEmptyList(list.getTagArray())) {
            List<String> tagArray = list.getTagArray();
            list.setApproveTv(tagArray.contains("1"));
            list.setExhibitionTv(tagArray.contains("3"));
            list.setDiscountsTv(tagArray.contains("2"));
            holder.setVisible(R.id.tv_approve, list.isApproveTv());
            holder.setVisible(R.id.tv_exhibition, list.isExhibitionTv());
            holder.setVisible(R.id.tv_discounts, list.isDiscountsTv());
          } else {
            holder.setVisible(R.id.tv_approve, false);
            holder.setVisible(R.id.tv_exhibition, false);
            holder.setVisible(R.id.tv_discounts, false);
          }
          holder.setText(R.id.tv_address, list.getAreaName());
          // Reads the mDistance value set earlier in this same bind. -1 hides both the divider and
          // the distance text.
          if (mDistance != -1) {
            holder.setText(R.id.tv_distance, formatDistance(mDistance) + "km");
            holder.setVisible(R.id.view_address_line, true);
            holder.setVisible(R.id.tv_distance, true);
          } else {
            holder.setVisible(R.id.view_address_line, false);
            holder.setVisible(R.id.tv_distance, false);
          }
          // Unlike the dress layout, nothing resizes the logo in code here. The request uses
          // whatever width and height the layout file gave its params.
          FrescoLoaderUtils
             .getInstance()
             .getFrescoBuilder(sivProductImg)
             .setUrl(AbStringUtils.nullOrString(list.getLogo()), ImgCropRuleEnum.RULE_500,
                sivProductImg.getLayoutParams().width, sivProductImg.getLayoutParams().height)
             .setPlaceHolder(R.color.service_cl_eeeeee)
             .setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10})
             .setStroke(R.color.cl_e1e1e1, 1)
             .builder();
          // The last delegate's row click matches the others: the travel detail route for industry
          // 2071, the hotel detail route otherwise, then the "new_channel_store" analytics event.
          holder.getConvertView().setOnClickListener(view -> {
            if (industryId == 2071) {
              ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                 .withLong("store_id", Long.valueOf(list.getStoreId()))
                 .navigation();
            } else {
              ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                 .withString("store_id", list.getStoreId())
                 .navigation();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("industryId", industryId + "");
            params.put("storeId", list.getStoreId() + "");
            AnalysisUtils.getInstance().setBuryingPoint(view, "new_channel_store", params);
          });
        }
      });
    }
  }
