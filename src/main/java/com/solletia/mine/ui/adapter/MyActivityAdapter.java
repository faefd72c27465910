/*
 * Lists activities in one of two layouts, set by the type passed to the constructor. Both
 * delegates are always registered, but each isForViewType checks only that type, so every row in
 * one adapter uses the same delegate. "My" rows show an image, an optional tag, a title, dates and
 * QR-code buttons, and a tap opens either a link or a detail screen depending on the page label.
 * "Recommend" rows show an image, an optional countdown, a view count and a title, and a tap opens
 * the detail link.
 */
package com.solletia.mine.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegate;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mine.model.MyActivityVo;
import com.solletia.mine.ui.dialog.ActivityQrCodeDialog;

public class MyActivityAdapter extends MultiItemTypeRecyclerAdapter<MyActivityVo.ActivityVo> {
    /**
     * Page label; it decides where a "my" row leads and is also passed on to the detail screen.
     */
    private String page;
    /**
     * Expected to be TYPE_MY or TYPE_RECOMMEND; any other value matches neither delegate.
     */
    private int type;
    public static final int TYPE_MY = 0 ;
    public static final int TYPE_RECOMMEND = 1 ;
    public MyActivityAdapter(Context context, int type, String page) {
        super(context);
        this.type = type;
        this.page = page;
        //我的活动
        setMyActivity();
        // 推荐活动
        setRecommendActivity();
    }
    private void initView(ViewRecycleHolder holder, MyActivityVo.ActivityVo activityVo) {
        SimpleDraweeView sdvImage = holder.getView(R.id.siv_image);
        // Loads the cover with the 180 crop rule, a grey placeholder and 4-radius corners.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
                .setUrl(activityVo.getPic_url(), ImgCropRuleEnum.RULE_180)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(4)
                .builder();

        // Stays empty unless a type tag is shown, so the title is only padded when the tag is
        // present.
        String titlePrefix = "";

        // 活动类型
        if (TextUtils.isEmpty(activityVo.getAct_type())) {
            holder.setInVisible(R.id.tv_tab);
        } else {
            holder.setVisible(R.id.tv_tab, true);
            // All eight radius values are the same, so every corner of the tag is rounded by 10.
            float d = 10;
            GradientDrawable bgTab = SkinManagerHelper.getInstance().getGradientCornerBg(mContext,
                    new float[]{d, d, d, d, d, d, d, d}, GradientDrawable.Orientation.RIGHT_LEFT,
                    new int[]{R.color.service_cl_ffb0c1, R.color.service_cl_ff98af});
            TextView tvTab = holder.getView(R.id.tv_tab);
            tvTab.setBackground(bgTab);
            tvTab.setText(activityVo.getAct_type());
            // Four ideographic (full-width) spaces and one normal space are put before the title
            // whenever the tag is shown.
            titlePrefix = "\u3000\u3000\u3000\u3000 ";
        }

        if (TextUtils.isEmpty(activityVo.getTitle())) {
            holder.setInVisible(R.id.tv_title);
        } else {
            holder.setVisible(R.id.tv_title, true);
            holder.setText(R.id.tv_title, titlePrefix + activityVo.getTitle());
        }
        // The date row is hidden only when both ends are empty; a null end is shown as "?", so a
        // start of "10:00" with no end is formatted with "10:00" and "?".
        if (TextUtils.isEmpty(activityVo.getAct_starttime()) && TextUtils.isEmpty(activityVo.getAct_endtime())) {
            holder.setInVisible(R.id.tv_date);
        } else {
            holder.setVisible(R.id.tv_date, true);
            holder.setText(R.id.tv_date, String.format(mContext.getResources().getString(R.string.activity_date),
                    activityVo.getAct_starttime() == null ? "?" : activityVo.getAct_starttime(),
                            activityVo.getAct_endtime() == null ? "?" : activityVo.getAct_endtime()));
        }


    }
    //我的活动
    private void setMyActivity() {
        addItemViewDelegate(new ItemViewDelegate<MyActivityVo.ActivityVo>() {
            @Override
            public boolean isForViewType(MyActivityVo.ActivityVo item, int position) {
                // The adapter type, not the item, decides the match, so all rows use this delegate
                // when the type is TYPE_MY.
                return type == TYPE_MY;
            }

            @Override
            public void convert(ViewRecycleHolder holder, final MyActivityVo.ActivityVo  activityVo, int position) {
                // init image
                initView(holder, activityVo);

                // init dialog view
                initDialog(holder, activityVo);


                holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows on the page with this exact label open the activity's detail link;
                        // on any other page the row opens the in-app detail screen with the
                        // activity id and the page label.
                        if ("关注的活动".equals(page)) {
                            CiwHelper.startActivity((BaseActivity) mContext, activityVo.getDetail_url());
                        } else {
                            ARouter.getInstance().build("/app/mine/myDetailActivity").
                                    withLong("KEY_ACTIVITY_ID", activityVo.getActivity_id())
                                    .withString("KEY_TYPE", page)
                                    .navigation();
                        }
                    }
                });
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_my_activity;
            }
        });
    }

    private void initDialog(ViewRecycleHolder holder, final MyActivityVo.ActivityVo activityVo) {
        TextView tvOpen = holder.getView(R.id.tv_open_qr_code);
        // The label depends on sign-in status: 0 shows the entry-code text, and any other value
        // shows the in-and-out-code text.
        holder.setText(R.id.tv_open_qr_code,
                mContext.getString(
                        (activityVo.getSignInStatus() == 0) ?
                                R.string.view_the_entry_code :
                                R.string.view_the_in_and_out_code));
        // The code button is shown only when there is a voucher code; it opens the QR dialog in
        // mode 0.
        if (!AbStringUtils.isNullOrEmpty(activityVo.getVoucherCode())) {
            tvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 入场码 弹出
                    new ActivityQrCodeDialog(mContext).setData(activityVo, 0).show();
                }
            });
            // Visibility is set in both branches, so a recycled row never keeps the previous
            // item's button state.
            tvOpen.setVisibility(View.VISIBLE);
        } else {
            tvOpen.setVisibility(View.GONE);
        }
        // Only a gift status of exactly 1 shows the gift button, which opens the same dialog in
        // mode 1.
        if(activityVo.getIsGiftStatus() == 1){
            holder.getView(R.id.tv_gift_qr_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 优惠券 弹出
                    new ActivityQrCodeDialog(mContext).setData(activityVo, 1).show();
                }
            });
            holder.setVisible(R.id.tv_gift_qr_code, true);
        }else{
            holder.setVisible(R.id.tv_gift_qr_code, false);
        }
    }
    //推荐活动
    private void setRecommendActivity() {
        addItemViewDelegate(new ItemViewDelegate<MyActivityVo.ActivityVo>() {
            @Override
            public boolean isForViewType(MyActivityVo.ActivityVo item, int position) {
                // Matches every row when the adapter was built with TYPE_RECOMMEND.
                return type == TYPE_RECOMMEND;
            }

            @Override
            public void convert(ViewRecycleHolder holder, final MyActivityVo.ActivityVo activityVo, int position) {
                SimpleDraweeView sdvImage = holder.getView(R.id.siv_image);
                // Only the first four radius values are non-zero, so only the top corners of the
                // image are rounded; the image has no decode size.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
                        .setUrl(activityVo.getPic_url(), null)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(new float[]{4, 4, 4, 4, 0, 0, 0, 0})
                        .builder();


                // The countdown badge is shown, with its own background, only when show_data
                // passes the isNull check.
                if (!AbStringUtils.isNull(activityVo.getShow_data())) {
                    holder.setVisible(R.id.tv_count_down, true);
                    holder.getView(R.id.tv_count_down).setBackgroundDrawable(getCountDownBg(mContext));
                    holder.setText(R.id.tv_count_down, activityVo.getShow_data());
                } else {
                    holder.setVisible(R.id.tv_count_down, false);
                }


                // A view count of zero or less hides the count; otherwise it is put into the
                // activity_num string.
                if (activityVo.getLook_num() > 0) {
                    holder.setVisible(R.id.tv_num, true);
                    holder.setText(R.id.tv_num, String.format(mContext.getResources().getString(R.string.activity_num), activityVo.getLook_num()));
                } else {
                    holder.setVisible(R.id.tv_num, false);
                }

                holder.setText(R.id.tv_title, activityVo.getTitle());

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recommended rows always open the detail link, whatever the page label
                        // is.
                        CiwHelper.startActivity((BaseActivity) mContext, activityVo.getDetail_url());
                    }
                });
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_recommend_activity;
            }
        });
    }
    /**
     * A new red background is built on each call, so badges never share one drawable.
     */
    private GradientDrawable getCountDownBg(Context context) {



        // Each corner takes an x and y radius, so only four of the eight values are 28, rounding
        // just one side of the badge.
        GradientDrawable bg = new AbDrawableUtil(context)
                .setShape(GradientDrawable.RECTANGLE)
                .setBackgroundColor(R.color.service_cl_FF6363)
                .setCornerRadii(new float[]{0, 0, 28, 28, 28, 28, 0, 0})
                .build();
        return bg;
    }
}
