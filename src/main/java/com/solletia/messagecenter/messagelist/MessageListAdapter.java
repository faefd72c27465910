/*
 * Feeds a RecyclerView list of message items and picks one of six row layouts for each item from
 * its show_type. Callers fill the datas list through replacData or addData. RecyclerView then asks
 * getItemViewType for the show_type, onCreateViewHolder inflates the matching layout and wraps it
 * in a holder whose fields ButterKnife fills, and onBindViewHolder writes the item's time, title,
 * text and images into that holder. Binding also tags the row with analytics data and sets a click
 * listener that opens the item's app link, or its H5 link when the app link is empty.
 */
package com.solletia.messagecenter.messagelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDateTimeUtils;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.messagecenter.R;
import com.solletia.messagecenter.R2;
import com.solletia.messagecenter.vo.MessageListItemVo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MessageListAdapter extends RecyclerView.Adapter<ViewRecycleHolder> {

    /**
     * Each constant is a show_type value returned by getItemViewType; onCreateViewHolder maps each
     * one to a layout and holder, and any other value falls back to the plain-text row.
     */
    private final int COUPON_MESSAGE_TYPE = 1;
    private final int NEW_ASK_MESSAGE_TYPE = 2;
    //带图片样式
    private final int HIGH_QUALITY_CONTENT_MESSAGE_TYPE = 3;
    //活动样式
    private final int BBS_ACTIVITY_MESSAGE_TYPE = 4;
    //带底部样式
    private final int NEW_REPLY_MESSAGE_TYPE = 5;
    //不带底部样式
    private final int ACCOUNT_MESSAGE_TYPE = 6;

    /**
     * Rows in display order; only the constructor assigns it, so it is never null.
     */
    private List<MessageListItemVo> datas;
    /**
     * Used to inflate rows and to build holders; the click handler casts it to BaseActivity.
     */
    private Context mContext;

    /**
     * Starts with an empty list, so getItemCount is 0 until replacData or addData runs.
     */
    public MessageListAdapter(Context context) {
        datas = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Replaces every row with the given items and redraws the whole list; a null list makes addAll
     * throw after the old rows have already been cleared.
     */
    public void replacData(List<MessageListItemVo> data) {
        this.datas.clear();
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends items after the current rows; notifyDataSetChanged rebinds every visible row even
     * though only the tail changed.
     */
    public void addData(List<MessageListItemVo> data) {
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout for a show_type without attaching it, because RecyclerView attaches it,
     * and wraps it in the holder whose fields that layout supplies. Holder numbers do not follow
     * show_type order: show_type 4 gets ViewHolder1 and show_type 1 gets ViewHolder5.
     */
    @Override
    public ViewRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewRecycleHolder holder;
        if (viewType == COUPON_MESSAGE_TYPE) {
            View view = inflater.inflate(R.layout.message_item_message_list_copoun, parent, false);
            holder = new ViewHolder5(mContext, view);

        } else if (viewType == NEW_ASK_MESSAGE_TYPE) {
            View view = inflater.inflate(R.layout.message_item_message_list_text, parent, false);
            holder = new ViewHolder4(mContext, view);

        } else if (viewType == HIGH_QUALITY_CONTENT_MESSAGE_TYPE) {
            View view = inflater.inflate(R.layout.message_item_message_list_left_img_right_text, parent, false);
            holder = new ViewHolder2(mContext, view);

        } else if (viewType == BBS_ACTIVITY_MESSAGE_TYPE) {
            View view = inflater.inflate(R.layout.message_item_message_list_activity, parent, false);
            holder = new ViewHolder1(mContext, view);

        } else if (viewType == NEW_REPLY_MESSAGE_TYPE) {
            View view = inflater.inflate(R.layout.message_item_message_list_has_foot, parent, false);
            holder = new ViewHolder3(mContext, view);

        } else if (viewType == ACCOUNT_MESSAGE_TYPE) {
            View view = inflater.inflate(R.layout.message_item_message_list_no_foot, parent, false);
            holder = new ViewHolder6(mContext, view);

        } else {
            // Any show_type outside 1 to 6, such as 0 or 7, gets the same text layout and holder
            // as show_type 2, so onBindViewHolder treats it as a plain-text row.
            View view = inflater.inflate(R.layout.message_item_message_list_text, parent, false);
            holder = new ViewHolder4(mContext, view);

        }
        return holder;
    }

    /**
     * The show_type returned here is the viewType onCreateViewHolder receives, so RecyclerView
     * reuses a holder only for items with the same show_type.
     */
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getShow_type();
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Dispatches on the holder's runtime class, which onCreateViewHolder chose from the same
     * show_type, so branch and data agree. The analytics tag and click handling after the branch
     * run for every bound item.
     */
    @Override
    public void onBindViewHolder(ViewRecycleHolder holder, int position) {
        // Skips binding when there are no rows or the slot holds null, so the code below needs no
        // null item check.
        if (datas.size() <= 0 || datas.get(position) == null) {
            return;
        }
        final MessageListItemVo item = datas.get(position);
        if (holder instanceof ViewHolder1) {
            // create_time is treated as seconds and multiplied by 1000 because Date takes
            // milliseconds; 0 means no time, and the whole time row is hidden.
            if (item.getCreate_time() != 0) {
                ((ViewHolder1) holder).timeLayout.setVisibility(View.VISIBLE);
                ((ViewHolder1) holder).time.setText(AbDateTimeUtils.getSpecialTime(new Date(item.getCreate_time() * 1000)));
            } else {
                ((ViewHolder1) holder).timeLayout.setVisibility(View.GONE);
            }
            ((ViewHolder1) holder).title.setText(item.getTitle());
            // The image box height follows its width at a fixed ratio: for a width of 700, 700 /
            // 1.9940476 ≈ 351.04, which is truncated to 351.
            int width = AbDisplayUtil.getDisplayWidth(40);
            int height = (int) (width / 1.9940476f);
            // The cast requires imageLayout's parent to be a LinearLayout; setLayoutParams is
            // called afterwards so that the changed height triggers a new layout pass.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewHolder1) holder).imageLayout.getLayoutParams();
            params.height = height;
            ((ViewHolder1) holder).imageLayout.setLayoutParams(params);
            // Loads the item image at the RULE_750 crop rule through Fresco, showing a colour
            // placeholder until it arrives.
            FrescoLoaderUtils.getInstance().getFrescoBuilder(((ViewHolder1) holder).image)
                    .setUrl(item.getImage(), ImgCropRuleEnum.RULE_750)
                    .setPlaceHolder(R.color.service_cl_e9e9e9)
                    .builder();

            //tpl_type==1时，content从item中获取，否则从obj_content中获取
            if (item.getTpl_type() == 1) {
                ((ViewHolder1) holder).content.setText(item.getContent());
                ((ViewHolder1) holder).tvActivityEnd.setVisibility(View.GONE);
            } else {
                ((ViewHolder1) holder).content.setText(item.getObj_content().getDesc());
                // End of the activity in epoch milliseconds, taken from the first parse that
                // succeeds.
                long activityTime = 0;
                // Tries three formats in turn: full date and time, then date only, then the
                // one-argument AbDateTimeUtils.getDate. A date-only end_time fails the first
                // pattern and is read by the second.
                try {
                    activityTime = AbDateTimeUtils.getDate(item.getObj_content().getEnd_time(),
                            "yyyy-MM-dd HH:mm:ss").getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    try {
                        activityTime = AbDateTimeUtils.getDate(item.getObj_content().getEnd_time(),
                                "yyyy-MM-dd").getTime();
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                        try {
                            activityTime = AbDateTimeUtils.getDate(item.getObj_content().getEnd_time()).getTime();
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                            // When no format fits, the end time becomes now, so the check below
                            // shows the end tag once the clock has moved on by at least one
                            // millisecond and hides it otherwise.
                            activityTime = System.currentTimeMillis();
                        }
                    }
                }
                //当前时间大于活动时间结束时间
                if (System.currentTimeMillis() > activityTime) {
                    ((ViewHolder1) holder).tvActivityEnd.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder1) holder).tvActivityEnd.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ViewHolder2) {
            // This row loads its image through Glide at the RULE_500 crop rule, unlike the Fresco
            // loads used for the other image rows.
            GlideImageLoader.create(((ViewHolder2) holder).image).loadImage(ImgLoadHelper.loadImg(item.getImage(), ImgCropRuleEnum.RULE_500), R.color.service_cl_e9e9e9);
            ((ViewHolder2) holder).timeLayout.setVisibility(View.VISIBLE);
            // timeLayout was just made visible because a recycled holder may still have it GONE
            // from an earlier item without a time; it is hidden again only when create_time is 0.
            if (item.getCreate_time() != 0) {
                ((ViewHolder2) holder).time.setText(AbDateTimeUtils.getSpecialTime(new Date(item.getCreate_time() * 1000)));
            } else {
                ((ViewHolder2) holder).timeLayout.setVisibility(View.GONE);
            }
            ((ViewHolder2) holder).title.setText(item.getTitle());
            //tpl_type==1时，content从item中获取，否则从obj_content中获取
            if (item.getTpl_type() == 1) {
                ((ViewHolder2) holder).content.setText(item.getContent());
            } else {
                ((ViewHolder2) holder).content.setText(item.getObj_content().getDesc());
            }
        } else if (holder instanceof ViewHolder3) {
            ((ViewHolder3) holder).timeLayout.setVisibility(View.VISIBLE);
            // Same reset-then-hide order: visible first to undo a GONE left by a recycled item,
            // then hidden only for a zero create_time.
            if (item.getCreate_time() != 0) {
                ((ViewHolder3) holder).time.setText(AbDateTimeUtils.getSpecialTime(new Date(item.getCreate_time() * 1000)));
            } else {
                ((ViewHolder3) holder).timeLayout.setVisibility(View.GONE);
            }
            ((ViewHolder3) holder).title.setText(item.getTitle());
            //tpl_type==1时，content从item中获取，否则从obj_content中获取
            if (item.getTpl_type() == 1) {
                ((ViewHolder3) holder).content.setText(item.getContent());
                ((ViewHolder3) holder).footLayout.setVisibility(View.GONE);
                ((ViewHolder3) holder).userHeadIcon.setVisibility(View.GONE);
                ((ViewHolder3) holder).userName.setVisibility(View.GONE);
            } else {
                ((ViewHolder3) holder).userHeadIcon.setVisibility(View.VISIBLE);
                ((ViewHolder3) holder).userName.setVisibility(View.VISIBLE);
                // For tpl_type other than 1, the sender views are shown again, which a recycled
                // tpl_type 1 row may have hidden. The sender logo loads at RULE_90 with the
                // default head placeholder and a stroke of width 1.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(((ViewHolder3) holder).userHeadIcon)
                        .setPlaceHolder(R.drawable.message_defalt_head_iamge)
                        .setStroke(R.color.service_cl_f0f0f0, 1)
                        .setUrl(item.getObj_content().getLogo(), ImgCropRuleEnum.RULE_90)
                        .builder();
                ((ViewHolder3) holder).userName.setText(item.getObj_content().getUsername());
                ((ViewHolder3) holder).content.setText(item.getObj_content().getDesc());
                //如果有底部布局
                if (item.getObj_content() != null && !TextUtils.isEmpty(item.getObj_content().getFooter_title())) {
                    ((ViewHolder3) holder).footLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder3) holder).problem.setVisibility(View.VISIBLE);
                    ((ViewHolder3) holder).problem.setText(item.getObj_content().getFooter_title());
                    // The question icon follows the ask_icon flag and is set both ways, so a
                    // recycled row never keeps the icon from a previous item.
                    if (item.getObj_content().isAsk_icon()) {
                        ((ViewHolder3) holder).problemIcon.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder3) holder).problemIcon.setVisibility(View.GONE);
                    }
                } else {//如果没有底部布局
                    ((ViewHolder3) holder).footLayout.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ViewHolder4) {
            ((ViewHolder4) holder).timeLayout.setVisibility(View.VISIBLE);
            // Visible first, then hidden only for a zero create_time, so that recycling never
            // leaves a stale GONE.
            if (item.getCreate_time() != 0) {
                ((ViewHolder4) holder).time.setText(AbDateTimeUtils.getSpecialTime(new Date(item.getCreate_time() * 1000)));
            } else {
                ((ViewHolder4) holder).timeLayout.setVisibility(View.GONE);
            }
            ((ViewHolder4) holder).title.setText(item.getTitle());
            //tpl_type==1时，content从item中获取，否则从obj_content中获取
            if (item.getTpl_type() == 1) {
                ((ViewHolder4) holder).content.setText(item.getContent());
            } else {
                ((ViewHolder4) holder).content.setText(item.getObj_content().getDesc());
            }
        } else if (holder instanceof ViewHolder5) {
            ((ViewHolder5) holder).timeLayout.setVisibility(View.VISIBLE);
            // Same visibility reset as the other rows before the zero-time check.
            if (item.getCreate_time() != 0) {
                ((ViewHolder5) holder).time.setText(AbDateTimeUtils.getSpecialTime(new Date(item.getCreate_time() * 1000)));
            } else {
                ((ViewHolder5) holder).timeLayout.setVisibility(View.GONE);
            }

            ((ViewHolder5) holder).title.setText(item.getTitle());
            //tpl_type==1时，content从item中获取，否则从obj_content中获取
            if (item.getTpl_type() == 1) {
                ((ViewHolder5) holder).content.setText(item.getContent());
            } else {
                ((ViewHolder5) holder).content.setText(item.getObj_content().getDesc());
            }
        } else if (holder instanceof ViewHolder6) {
            ((ViewHolder6) holder).timeLayout.setVisibility(View.VISIBLE);
            // Reset to visible so that a recycled holder does not stay hidden, then hidden only
            // when create_time is 0.
            if (item.getCreate_time() != 0) {
                ((ViewHolder6) holder).time.setText(AbDateTimeUtils.getSpecialTime(new Date(item.getCreate_time() * 1000)));
            } else {
                ((ViewHolder6) holder).timeLayout.setVisibility(View.GONE);
            }
            ((ViewHolder6) holder).title.setText(item.getTitle());
            //tpl_type==1时，content从item中获取，否则从obj_content中获取
            if (item.getTpl_type() == 1) {
                ((ViewHolder6) holder).content.setText(item.getContent());
            } else {
                // For tpl_type other than 1, loads the sender logo and name the same way as the
                // reply row, but this layout has no footer to manage.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(((ViewHolder6) holder).userHeadIcon)
                        .setUrl(item.getObj_content().getLogo(), ImgCropRuleEnum.RULE_90)
                        .setPlaceHolder(R.drawable.message_defalt_head_iamge)
                        .setStroke(R.color.service_cl_f0f0f0, 1)
                        .builder();
                ((ViewHolder6) holder).userName.setText(item.getObj_content().getUsername());
                ((ViewHolder6) holder).content.setText(item.getObj_content().getDesc());
            }
        }

        // Tags the row view with a 'message_detail' analytics payload that holds the link the
        // click will open and ncate_id as its data id. app_link wins over h5_link; with both
        // empty, nothing is tagged.
        if (!TextUtils.isEmpty(item.getApp_link())) {
            ActionAppDataVo vo = new ActionAppDataVo();
            vo.setLink(item.getApp_link());
            vo.setDataId(item.getNcate_id());
            AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), "message_detail", null, vo);
        } else if (!TextUtils.isEmpty(item.getH5_link())) {
            ActionAppDataVo vo = new ActionAppDataVo();
            vo.setLink(item.getH5_link());
            vo.setDataId(item.getNcate_id());
            AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), "message_detail", null, vo);
        }

        // A new listener replaces the one from the holder's previous item on every bind, and it
        // captures the final item, so a click acts on the item bound last.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens app_link in preference to h5_link and does nothing when both are empty.
                // mContext must be a BaseActivity, or the cast throws ClassCastException.
                if (!TextUtils.isEmpty(item.getApp_link())) {
                    CiwHelper.startActivity((BaseActivity) mContext, item.getApp_link());
                } else if (!TextUtils.isEmpty(item.getH5_link())) {
                    CiwHelper.startActivity((BaseActivity) mContext, item.getH5_link());
                }
            }
        });
    }

    class ViewHolder1 extends ViewRecycleHolder {
        @BindView(R2.id.time)
        TextView time;
        @BindView(R2.id.image)
        SimpleDraweeView image;
        @BindView(R2.id.title)
        TextView title;
        @BindView(R2.id.content)
        TextView content;
        @BindView(R2.id.time_layout)
        LinearLayout timeLayout;
        @BindView(R2.id.image_layout)
        RelativeLayout imageLayout;
        @BindView(R2.id.tv_activity_end)
        TextView tvActivityEnd;

        public ViewHolder1(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for show_type 3 rows: a Glide-loaded image beside the time, title and content.
     */
    class ViewHolder2 extends ViewRecycleHolder {
        @BindView(R2.id.time)
        TextView time;
        @BindView(R2.id.image)
        SimpleDraweeView image;
        @BindView(R2.id.title)
        TextView title;
        @BindView(R2.id.content)
        TextView content;
        @BindView(R2.id.time_layout)
        LinearLayout timeLayout;

        public ViewHolder2(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for show_type 5 rows. It adds sender views and a footer with question text and icon,
     * and takes its content view from the conntent id.
     */
    class ViewHolder3 extends ViewRecycleHolder {
        @BindView(R2.id.time)
        TextView time;
        @BindView(R2.id.user_head_icon)
        SimpleDraweeView userHeadIcon;
        @BindView(R2.id.title)
        TextView title;
        @BindView(R2.id.user_name)
        TextView userName;
        @BindView(R2.id.conntent)
        TextView content;
        @BindView(R2.id.problem)
        TextView problem;
        @BindView(R2.id.time_layout)
        LinearLayout timeLayout;
        @BindView(R2.id.foot_layout)
        LinearLayout footLayout;
        @BindView(R2.id.problem_icon)
        TextView problemIcon;

        public ViewHolder3(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for show_type 2 rows and for any unknown show_type; it has only time, title and
     * content.
     */
    class ViewHolder4 extends ViewRecycleHolder {
        @BindView(R2.id.time)
        TextView time;
        @BindView(R2.id.title)
        TextView title;
        @BindView(R2.id.content)
        TextView content;
        @BindView(R2.id.time_layout)
        LinearLayout timeLayout;

        public ViewHolder4(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for show_type 1 rows. Being static, unlike holders 1 to 4, it keeps no reference to
     * the adapter instance.
     */
    static class ViewHolder5 extends ViewRecycleHolder {
        @BindView(R2.id.time)
        TextView time;
        @BindView(R2.id.image)
        SimpleDraweeView image;
        @BindView(R2.id.title)
        TextView title;
        @BindView(R2.id.content)
        TextView content;
        @BindView(R2.id.time_layout)
        LinearLayout timeLayout;

        ViewHolder5(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for show_type 6 rows: the sender views of ViewHolder3 without the footer; static like
     * ViewHolder5.
     */
    static class ViewHolder6 extends ViewRecycleHolder {
        @BindView(R2.id.time)
        TextView time;
        @BindView(R2.id.time_layout)
        LinearLayout timeLayout;
        @BindView(R2.id.title)
        TextView title;
        @BindView(R2.id.user_head_icon)
        SimpleDraweeView userHeadIcon;
        @BindView(R2.id.user_name)
        TextView userName;
        @BindView(R2.id.conntent)
        TextView content;

        ViewHolder6(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
