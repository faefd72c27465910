/*
 * Binds a store's activity list into a multi-type RecyclerView and picks one of three row layouts
 * from each item's activity type: types 1, 2 and 8 get an icon row, 3 to 6 get a two-line tag row,
 * and 7 gets a coupon row. The coupon row builds its chips from the list passed to setCouponList,
 * so that call should come before such rows are bound. Tapping the coupon row inside a
 * HotelDetailActivity logs an analytics event and then fetches coupons by store id. The dialog
 * that shows them writes its result back into the shared coupon list that later binds use.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.solletia.component.http.AppSubscriber;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegate;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.common.dialog.CouponDialog;
import com.solletia.mall.coupon.vo.CashCouponVo;
import com.solletia.mall.store.commonstore.ui.HotelDetailActivity;
import com.solletia.mall.store.vo.SearchVo;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @ClassName: StoreDetailActivityAdapter
 * @Description: 店铺活动列表
 */
public class StoreDetailActivityAdapter extends MultiItemTypeRecyclerAdapter<SearchVo.AppActivity> {
    /**
     * Coupons shown as chips in type 7 rows. setCouponList sets this list and the coupon dialog's
     * callback replaces it, so a later rebind of the row shows the dialog's list.
     */
    List<CashCouponVo> mCouponList;
    /**
     * Store id sent as the storeId value when coupons are fetched; it is null until setCouponList
     * is called.
     */
    private String mStoreId;

    /**
     * All three delegates are registered before the first bind. Their type sets don't overlap, so
     * any type from 1 to 8 matches exactly one delegate.
     */
    public StoreDetailActivityAdapter(Context context) {
        super(context);
        addOneView();
        addTwoView();
        addThreeView();
    }

    /**
     * Only the two fields are assigned, with no notify call, so rows already bound keep their old
     * chips until they are rebound.
     */
    public void setCouponList(List<CashCouponVo> list, String storeId) {
        mCouponList = list;
        mStoreId = storeId;
    }

    private void addOneView() {
        addItemViewDelegate(new ItemViewDelegate<SearchVo.AppActivity>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.mall_adapter_store_detail_activity;
            }

            @Override
            public boolean isForViewType(SearchVo.AppActivity item, int position) {
                // Activity types 1, 2 and 8 share this icon layout.
                return item.getActivityType() == 1 ||
                        item.getActivityType() == 2 ||
                        item.getActivityType() == 8;
            }

            @Override
            public void convert(ViewRecycleHolder holder, SearchVo.AppActivity item, int position) {
                SimpleDraweeView logo = (SimpleDraweeView) holder.getView(R.id.activity_logo);
                // The icon is loaded with the 240 crop rule and rounded corners, and shows a white
                // placeholder while it loads.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(logo)
                        .setUrl(item.getActivityIconUrl(), ImgCropRuleEnum.RULE_240)
                        .setCornerRadii(2).setPlaceHolder(R.color.white).builder();

                holder.setText(R.id.tv_activity_title, item.getActivityTitle());

                ImageView ivRightArrow = (ImageView) holder.getView(R.id.iv_arrow_right);
                // The arrow is hidden only when the item has neither a link nor content; either
                // one alone makes it visible.
                if (AbStringUtils.isNullOrEmpty(item.getActivityUrl()) && AbStringUtils.isNullOrEmpty(item.getActivityContent())) {
                    ivRightArrow.setVisibility(View.GONE);
                } else {
                    ivRightArrow.setVisibility(View.VISIBLE);
                }
            }


        });

    }

    private void addTwoView() {
        addItemViewDelegate(new ItemViewDelegate<SearchVo.AppActivity>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.mall_adapter_store_detail_activity2;
            }

            @Override
            public boolean isForViewType(SearchVo.AppActivity item, int position) {
                return item.getActivityType() == 3 || item.getActivityType() == 4 || item.getActivityType() == 5 || item.getActivityType() == 6;
            }

            @Override
            public void convert(ViewRecycleHolder holder, SearchVo.AppActivity item, int position) {
                holder.setText(R.id.tv_activity_title, item.getActivityTitle());
                // A five-character tag is split over two lines after its second character, so
                // "ABCDE" becomes "AB", a newline, then "CDE". Any other length, including null or
                // empty, is set unchanged.
                if (!AbStringUtils.isNullOrEmpty(item.getActivityIconName()) && item.getActivityIconName().length() == 5) {
                    StringBuffer tag = new StringBuffer(item.getActivityIconName());
                    tag.insert(2, "\n");
                    holder.setText(R.id.tv_activity_tag, tag.toString());
                } else {
                    holder.setText(R.id.tv_activity_tag, item.getActivityIconName());
                }
                ImageView ivRightArrow = (ImageView) holder.getView(R.id.iv_arrow_right);
                if (AbStringUtils.isNullOrEmpty(item.getActivityUrl()) && AbStringUtils.isNullOrEmpty(item.getActivityContent())) {
                    ivRightArrow.setVisibility(View.GONE);
                } else {
                    ivRightArrow.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void addThreeView() {
        addItemViewDelegate(new ItemViewDelegate<SearchVo.AppActivity>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.mall_adapter_store_detail_activity_coupon;
            }

            @Override
            public boolean isForViewType(SearchVo.AppActivity itemData, int position) {
                // Only type 7 uses the coupon layout.
                return itemData.getActivityType() == 7;
            }

            @Override
            public void convert(final ViewRecycleHolder holder, SearchVo.AppActivity itemData, int position) {
                TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.flow_layout);
                // A new tag adapter is built on every bind from the current mCouponList, so the
                // chips follow whatever list was last assigned.
                final MyTagAdapter myAdapter = new MyTagAdapter(mCouponList, tagFlowLayout);
                tagFlowLayout.setAdapter(myAdapter);
                holder.setText(R.id.tv_activity_tag, itemData.getActivityIconName());

                FrameLayout flAll = (FrameLayout) holder.getView(R.id.fl_all);
                // throttleFirst keeps the first click and drops any others within 600 ms, so a
                // quick double tap doesn't send two coupon requests or open two dialogs.
                RxView.clicks(flAll).throttleFirst(600, TimeUnit.MILLISECONDS)
                        .subscribe(new AppSubscriber<Void>() {
                            @Override
                            public void onNext(Void aVoid) {
                                // Both the analytics call and the coupon fetch need a
                                // HotelDetailActivity; in any other context the tap does nothing.
                                if (null != mContext && mContext instanceof HotelDetailActivity) {
                                    ((HotelDetailActivity) mContext)
                                            .setPreAnalysisData(flAll, "store_coupon",
                                                    "mall_store_coupon", null, null);
                                    getCouponData(mContext);//查询优惠券数据渲染dialog
                                }
                            }
                        });
            }
        });
    }

    /**
     * Fetches the store's coupons and opens a CouponDialog with them. The context type is checked
     * again because the request is tied to that activity and its request dialog.
     */
    private void getCouponData(final Context mContext) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", mStoreId);
        if (null != mContext && mContext instanceof HotelDetailActivity) {
            final HotelDetailActivity hotelDetailActivity = (HotelDetailActivity) mContext;
            // The activity is passed to doOnSubscribe, and the subscription uses the activity's
            // bindToLifecycleDestroy result, which ties the request to that activity.
            AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getStoreDetailList(map).doOnSubscribe(
                    hotelDetailActivity), hotelDetailActivity.bindToLifecycleDestroy(), new NetSubscriber<List<CashCouponVo>>() {
                @Override
                public void onNext(HttpResult<List<CashCouponVo>> t) {
                    List<CashCouponVo> list = t.getData();
                    // A null or empty result opens no dialog, but the request dialog is still
                    // dismissed below.
                    if (AbPreconditions.checkNotEmptyList(list)) {
                        // The dialog's callback overwrites mCouponList, so the next bind of the
                        // coupon row shows the list the dialog returns.
                        CouponDialog couponDialog = new CouponDialog((JHBaseActivity) mContext, list1 -> mCouponList = list1);
                        couponDialog.setList(list);
                        couponDialog.show();
                    }
                    hotelDetailActivity.dismissRequestDialog();
                }

                @Override
                public void onError(Throwable e) {
                    // Dismissal is repeated here so the request dialog also closes when the call
                    // fails.
                    super.onError(e);
                    hotelDetailActivity.dismissRequestDialog();
                }
            });
        }
    }

}
