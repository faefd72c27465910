/*
 * Supplies one vlayout card driven by a single DataListVo, shown either as a text ad
 * ("count_down_text") or as a countdown ("count_down"). Each bind sizes a square image from the
 * screen width and fills the title, description and image. It then works out, in seconds, whether
 * the event has not started, is running or has ended. For a countdown, a CountDownTimer kept on
 * the holder counts to the start or to the end; when a start countdown finishes, a second timer
 * counts on to the end. onViewRecycled cancels and clears both timers, so a reused holder starts
 * fresh.
 */
package com.solletia.channel.adapter.vlayout;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.channel.utils.DateFormatUtil;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

/**
 * vlayout  倒计时adapter
 */

public class VLCountDownAdapter extends BaseDelegateAdapter {

    private Context mContext;
    private int mLayoutId = -1;//代表将要加载的布局id
    private int mViewTypeItem = -1;
    private DataListVo dataListVo;
    private long now;
    private long createdAtMillis;
    private String type;
    /**
     * Type values checked on bind. Any other type gets the text-ad image size and leaves the
     * countdown area's visibility as the layout or an earlier bind set it.
     */
    private final String COUNTDOWNTYPE = "count_down";
    private final String COUNTDOWNADVTYPE = "count_down_text";

    /**
     * A single DataListVo drives one countdown or text-ad card. `now` is taken when the adapter is
     * built and is advanced by the time elapsed since then at each bind.
     */
    public VLCountDownAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewTypeItem
            , DataListVo dataListVo, long now, String type) {
        super(context, layoutHelper, layoutId, count, viewTypeItem);
        this.mViewTypeItem = viewTypeItem;
        this.mLayoutId = layoutId;
        this.mContext = context;
        this.dataListVo = dataListVo;
        this.now = now;
        this.createdAtMillis = System.currentTimeMillis();
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == mViewTypeItem) {
            return new CutDownViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
        } else
            return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof CutDownViewHolder) {
            final TextView tvTitle = holder.getView(R.id.tv_title);
            final TextView tvDesc = holder.getView(R.id.tv_desc);
            final TextView tvDay = holder.getView(R.id.tv_day);
            final TextView tvHour = holder.getView(R.id.tv_hour);
            final TextView tvText = holder.getView(R.id.tv_text);
            final TextView tvSecond = holder.getView(R.id.tv_second);
            final TextView tvMinute = holder.getView(R.id.tv_minute);
            final TextView tvDescTail = holder.getView(R.id.tv_desc_tail);
            final LinearLayout llInclude = holder.getView(R.id.ll_include);
            final LinearLayout llCountDownModel = holder.getView(R.id.ll_count_down_model);
            SimpleDraweeView givCountDown = holder.getView(R.id.giv_count_down);

            int loadImgUrlSize;
            // The image side is a share of the screen width on a 375-wide design. On a 1080 screen
            // that is 1080 * 75 / 375 = 216 for text ads and other types, and 1080 * 100 / 375 =
            // 288 for countdowns.
            if (COUNTDOWNADVTYPE.equals(type)) {
                loadImgUrlSize = AbDisplayUtil.getScreenWidth() * 75 / 375;
            } else if (COUNTDOWNTYPE.equals(type)) {
                loadImgUrlSize = AbDisplayUtil.getScreenWidth() * 100 / 375;
            } else {
                loadImgUrlSize = AbDisplayUtil.getScreenWidth() * 75 / 375;
            }
            //设置图片大小
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) givCountDown.getLayoutParams();
            layoutParams.width = loadImgUrlSize;
            layoutParams.height = loadImgUrlSize;
            givCountDown.setLayoutParams(layoutParams);

            if (!TextUtils.isEmpty(dataListVo.getTitle())) tvTitle.setText(dataListVo.getTitle());
            if (!TextUtils.isEmpty(dataListVo.getDesc())) tvDesc.setText(dataListVo.getDesc());

            final String loadImg = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330);
            // When ImgLoadHelper returns null, the image is left as it was.
            if (loadImg != null) {
                givCountDown.setImageURI(Uri.parse(loadImg));
            }

            long startTime;
            // An empty start time becomes 0, so with any positive now the "before start" branch
            // cannot be taken.
            if (TextUtils.isEmpty(dataListVo.getStart_time())) startTime = 0L;
            else startTime = DateFormatUtil.date2Mill(dataListVo.getStart_time());

            long remainingSeconds = 0L;

            //获取结束时间
            long endTime;
            // An empty end time becomes 0, so unless the event has yet to start it counts as
            // ended.
            if (TextUtils.isEmpty(dataListVo.getEnd_time())) endTime = 0L;
            else endTime = DateFormatUtil.date2Mill(dataListVo.getEnd_time());

            // Three states. Before the start, count down to the start (countsToEnd false). Before the
            // end, count down to the end (countsToEnd true). Otherwise the event has ended, which
            // includes an empty end time with no future start.
            long now = this.now + (System.currentTimeMillis() - createdAtMillis) / 1000;
            // now is the constructor's value plus whole seconds elapsed on the device since then.
            // Built with now = 1000 and bound 65 s later gives 1065. With start 1060 and end 1600
            // that is past the start, so the timer counts the remaining 535 s to the end.
            final boolean countsToEnd;
            boolean isEnd = false;
            if (now < startTime) {
                remainingSeconds = startTime - now;
                countsToEnd = false;
                isEnd = false;
            } else if (now < endTime) {
                remainingSeconds = endTime - now;
                countsToEnd = true;
                isEnd = false;
            } else {
                countsToEnd = false;
                isEnd = true;
            }
            // A final copy of endTime so the timer's onFinish can read it.
            final long end = endTime;

            final CutDownViewHolder cutDownViewHolder = (CutDownViewHolder) holder;
            // Text ads hide the countdown area and never start a timer.
            if (COUNTDOWNADVTYPE.equals(type)) {
                //文字广告类型
                llCountDownModel.setVisibility(View.GONE);
            } else if (COUNTDOWNTYPE.equals(type)) {
                llCountDownModel.setVisibility(View.VISIBLE);
                if (isEnd) {
                    tvText.setVisibility(View.VISIBLE);
                    tvText.setText("活动已结束");
                    llInclude.setVisibility(View.GONE);
                } else {
                    tvText.setVisibility(View.GONE);
                    llInclude.setVisibility(View.VISIBLE);
                    //倒计时
                    if (cutDownViewHolder.countDownTimer == null) {
                        // A timer is created only when the holder has none. A holder rebound
                        // without being recycled keeps its running timer, which updates the views
                        // captured at its first bind and counts from that bind's remaining time.
                        // The timer's length is remainingSeconds in milliseconds, with a tick
                        // every 1000 ms.
                        cutDownViewHolder.countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // showTime4 gives parts indexed 0 to 3 for day, hour, minute and
                                // second, and it is called once per field on each tick.
                                tvDay.setText(DateFormatUtil.showTime4(millisUntilFinished)[0]);
                                tvHour.setText(DateFormatUtil.showTime4(millisUntilFinished)[1]);
                                tvMinute.setText(DateFormatUtil.showTime4(millisUntilFinished)[2]);
                                tvSecond.setText(DateFormatUtil.showTime4(millisUntilFinished)[3]);
                                // countsToEnd selects the tail text for "until end" versus "until start".
                                if (countsToEnd) {
                                    tvDescTail.setText("后结束");
                                } else {
                                    tvDescTail.setText("后开始");
                                }
                            }

                            @Override
                            public void onFinish() {
                                // A finished countdown to the end means the event is over, so the
                                // ended text replaces the digits.
                                if (countsToEnd) {
                                    llCountDownModel.setVisibility(View.VISIBLE);
                                    tvText.setVisibility(View.VISIBLE);
                                    tvText.setText("活动已结束");
                                    llInclude.setVisibility(View.GONE);
                                } else {
                                    long endTime1 = end;
                                    // Seconds to the end come from the device clock alone here,
                                    // without the constructor's now offset used during the bind.
                                    long now = (System.currentTimeMillis() / 1000);
                                    long secondsToEnd = endTime1 - now;
                                    if (secondsToEnd > 0) {
                                        // The follow-on timer is kept separately as otherTimer so
                                        // onViewRecycled can cancel it too. It only counts to the
                                        // end, so its tail text is always the end text.
                                        if (cutDownViewHolder.otherTimer == null) {
                                            cutDownViewHolder.otherTimer = new CountDownTimer(secondsToEnd * 1000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    tvDay.setText(DateFormatUtil.showTime4(millisUntilFinished)[0]);
                                                    tvHour.setText(DateFormatUtil.showTime4(millisUntilFinished)[1]);
                                                    tvMinute.setText(DateFormatUtil.showTime4(millisUntilFinished)[2]);
                                                    tvSecond.setText(DateFormatUtil.showTime4(millisUntilFinished)[3]);
                                                    tvDescTail.setText("后结束");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    llInclude.setVisibility(View.GONE);
                                                    tvText.setVisibility(View.VISIBLE);
                                                    tvText.setText("活动已结束");
                                                }
                                            }.start();
                                        }
                                    } else {
                                        // If the end has already passed, or no end time was set,
                                        // the ended text shows at once.
                                        llInclude.setVisibility(View.GONE);
                                        tvText.setVisibility(View.VISIBLE);
                                        tvText.setText("活动已结束");
                                    }
                                }
                            }
                        }.start();
                    }
                }
            }
            // Tapping the card sends a "tap" analytics event with the position id and link, then
            // opens the link. This happens for every type, whether the event has ended or not.
            AbViewUtils.setOnclickLis(holder.getItemView(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisUtils.getInstance().sendEvent(holder.getItemView(), "tap", "cms", AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                    CiwHelper.startActivity((BaseActivity) mContext, dataListVo.getLink());
                }
            });
        }
    }

    /**
     * Cancelling and clearing both timers here is what lets the next bind create a new timer.
     * Without it, the old timers would keep ticking into the reused views.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof CutDownViewHolder) {
            CutDownViewHolder cutDownViewHolder = (CutDownViewHolder) holder;
            if (cutDownViewHolder.countDownTimer != null) {
                cutDownViewHolder.countDownTimer.cancel();
                cutDownViewHolder.countDownTimer = null;
            }
            if (cutDownViewHolder.otherTimer != null) {
                cutDownViewHolder.otherTimer.cancel();
                cutDownViewHolder.otherTimer = null;
            }
        }
    }

    /**
     * Keeps the timers with the views they update, so their lifetime follows the holder.
     */
    class CutDownViewHolder extends BaseViewHolder {

        public CountDownTimer countDownTimer;
        public CountDownTimer otherTimer;

        public CutDownViewHolder(View itemView) {
            super(itemView);
        }
    }
}
