/*
 * Binds one home-page card per DataListVo: title, description, a square image, and a click that
 * logs a "tap" analytics event and then opens the item's link. For the "count_down" type it also
 * runs a live countdown. Start and end times from DateFormatUtil.date2Mill are compared with the
 * constructor's now, and the code treats these values as seconds: timer lengths multiply gaps by
 * 1000, and the restart reads currentTimeMillis()/1000. Each running CountDownTimer is stored as a
 * tag on ll_include, so a recycled row cancels the previous item's timer before it starts its own.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.channel.utils.DateFormatUtil;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class HomeCountDownAdapter extends CommonRecyclerViewAdapter<DataListVo> {
    /**
     * Only an mType equal to this value shows the countdown block. The other type, and any unknown
     * type, hide it together with the begin/finish label.
     */
    private  String COUNTDOWNTYPE="count_down";//商品倒计时
    private  String COUNTDOWNADVTYPE="count_down_text";//广告位倒计时
    private BaseActivity mBaseActivity;
    /**
     * Fixed once at construction and never refreshed, so every bind measures its gaps from this
     * same moment, in the same unit as date2Mill's results.
     */
    private long now;
    private  String mType;

    public HomeCountDownAdapter(Context context, long now, String mType) {
        super(context, R.layout.home_count_down_item);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        mBaseActivity = ((BaseActivity) context);
        this.now = now;
        this.mType=mType;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DataListVo dataListVo, final int position) {
        final TextView tvTitle=holder.getView(R.id.tv_title);
        final TextView tvDesc=holder.getView(R.id.tv_desc);
        final TextView tvBeginFinish=holder.getView(R.id.tv_begin_finish);
        SimpleDraweeView givImage=holder.getView(R.id.giv);
        LinearLayout llItem=holder.getView(R.id.ll_item);
        LinearLayout.LayoutParams paramsImage= (LinearLayout.LayoutParams) givImage.getLayoutParams();
        // Width and height are both set to half of getDisplayWidth(148), which keeps the image
        // square.
        paramsImage.height=paramsImage.width= AbDisplayUtil.getDisplayWidth(148)/2;
        givImage.setLayoutParams(paramsImage);
        // INVISIBLE rather than GONE keeps the view's space, so rows with and without a title stay
        // aligned.
        if(TextUtils.isEmpty(dataListVo.getTitle())){
            tvTitle.setVisibility(View.INVISIBLE);
        }else {
            tvTitle.setText(dataListVo.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(dataListVo.getDesc())){
            tvDesc.setVisibility(View.INVISIBLE);
        }else {
            tvDesc.setText(dataListVo.getDesc());
            tvDesc.setVisibility(View.VISIBLE);
        }
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mContext,givImage)
                .setUrl(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(new float[]{8f,8f,0f,0f,0f,0f,8f,8f})
                .builder();
        AbViewUtils.setOnclickLis(llItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().sendEvent(llItem,"tap","cms", AbStringUtils.nullOrString(dataListVo.getPosition_id()),dataListVo.getLink());
                CiwHelper.startActivity(mBaseActivity, dataListVo.getLink());
            }
        });
        final LinearLayout llInclude=holder.getView(R.id.ll_include);
        // Rows are recycled, so a timer left over from an earlier item would keep writing into
        // these views. It is cancelled and its tag cleared before anything new is bound.
        Object oldTimer=llInclude.getTag(R.id.ll_include);
        if(oldTimer instanceof CountDownTimer){
            ((CountDownTimer) oldTimer).cancel();
            llInclude.setTag(R.id.ll_include,null);
        }

        final TextView tvDay=holder.getView(R.id.tv_day);
        final TextView tvHour=holder.getView(R.id.tv_hour);
        final TextView tvMinute=holder.getView(R.id.tv_minute);
        final TextView tvSecond=holder.getView(R.id.tv_second);
        final TextView tvDescTail=holder.getView(R.id.tv_desc_tail);
        // Hidden on every bind; nothing later in this method shows it again.
        tvDescTail.setVisibility(View.GONE);
        long begin,end,gapTime,gapEnd;
        boolean countsToEnd=false;

        // A missing start time becomes 0, so now<begin is false and the item counts as already
        // started. A missing end time becomes 0 the same way, so now<end is false.
        if(TextUtils.isEmpty(dataListVo.getStart_time())){
            begin=0;
        }else {
            begin= DateFormatUtil.date2Mill(dataListVo.getStart_time());
        }
        if(TextUtils.isEmpty(dataListVo.getEnd_time())){
            end=0;
        }else {
            end=DateFormatUtil.date2Mill(dataListVo.getEnd_time());
        }
        // The three states are before start, running and ended. Example with now=2000: begin=2600
        // gives gapTime=600 and counts to start. begin=1000 with end=5000 gives gapEnd=3000 and
        // counts to end. end=1500 gives both gaps 0.
        if(now<begin){
            countsToEnd=false;
            gapEnd=0;
            gapTime=begin-now;
        }else if(now<end){
            countsToEnd=true;
            gapEnd=end-now;
            gapTime=0;
        }else{
            countsToEnd=false;
            gapEnd=0;
            gapTime=0;
        }

        if(COUNTDOWNADVTYPE.equals(mType)){
            llInclude.setVisibility(View.GONE);
            tvBeginFinish.setVisibility(View.GONE);
        }else if(COUNTDOWNTYPE.equals(mType)){
            tvBeginFinish.setVisibility(View.VISIBLE);
            llInclude.setVisibility(View.VISIBLE);
            // Both gaps are zero only in the ended branch, because the comparisons are strict.
            // Returning here means no timer is created for an ended item.
            if(gapEnd==0&&gapTime==0){
                tvBeginFinish.setText("活动已结束");
                tvDay.setText("00");
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                return;
            }
            // Copies made effectively final so the anonymous timer can capture them.
            final boolean finalCountsToEnd = countsToEnd;
            final long finalEnd = end;
            // Only one of gapEnd and gapTime is non-zero, so their sum is the single remaining gap
            // in seconds. The timer ticks once per second.
            llInclude.setTag(R.id.ll_include, new CountDownTimer((gapEnd+gapTime)*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // showTime4 returns at least four strings, read here as day, hour, minute and
                    // second. It is called once for each view on every tick.
                    tvDay.setText(DateFormatUtil.showTime4(millisUntilFinished)[0]);
                    tvHour.setText(DateFormatUtil.showTime4(millisUntilFinished)[1]);
                    tvMinute.setText(DateFormatUtil.showTime4(millisUntilFinished)[2]);
                    tvSecond.setText(DateFormatUtil.showTime4(millisUntilFinished)[3]);
                    if (finalCountsToEnd){
                        tvBeginFinish.setText("距结束");
                    }else {
                        tvBeginFinish.setText("距开始");
                    }


                }

                @Override
                public void onFinish() {
                    if (finalCountsToEnd){
                        tvBeginFinish.setText("活动已结束");
                        tvDay.setText("00");
                        tvHour.setText("00");
                        tvMinute.setText("00");
                        tvSecond.setText("00");
                    }else {
                        // The second phase recomputes the remaining time from the device clock,
                        // because time has passed since now. The new timer replaces the tag, so a
                        // later rebind still finds and cancels it.
                        long now1=System.currentTimeMillis()/1000;
                        final long gapEnd2= finalEnd -now1;
                        // Example: an end of 9000 read at clock 8400 gives gapEnd2=600, so a
                        // ten-minute countdown runs. A missing end (0) or an end that has already
                        // passed gives gapEnd2<=0 and goes straight to the ended display.
                        if(gapEnd2>0){
                            llInclude.setTag(R.id.ll_include, new CountDownTimer((gapEnd2)*1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tvDay.setText(DateFormatUtil.showTime4(millisUntilFinished)[0]);
                                    tvHour.setText(DateFormatUtil.showTime4(millisUntilFinished)[1]);
                                    tvMinute.setText(DateFormatUtil.showTime4(millisUntilFinished)[2]);
                                    tvSecond.setText(DateFormatUtil.showTime4(millisUntilFinished)[3]);
                                    tvBeginFinish.setText("距结束");
                                }

                                @Override
                                public void onFinish() {
                                    tvBeginFinish.setText("活动已结束");
                                    tvDay.setText("00");
                                    tvHour.setText("00");
                                    tvMinute.setText("00");
                                    tvSecond.setText("00");
                                    // This path hides the whole countdown block; the direct
                                    // count-to-end path in the outer onFinish leaves it visible
                                    // showing 00.
                                    llInclude.setVisibility(View.GONE);
                                }

                            }.start());
                        }else {
                            tvBeginFinish.setText("活动已结束");
                            tvDay.setText("00");
                            tvHour.setText("00");
                            tvMinute.setText("00");
                            tvSecond.setText("00");
                            llInclude.setVisibility(View.GONE);
                        }

                    }

                }

            }.start());
        }else {
            // Any mType other than the two known values also hides the countdown and its label.
            llInclude.setVisibility(View.GONE);
            tvBeginFinish.setVisibility(View.GONE);
        }
    }
}
