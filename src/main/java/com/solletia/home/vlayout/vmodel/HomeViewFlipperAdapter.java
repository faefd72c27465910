/*
 * Shows a ticker that flips one title line at a time inside a single white vLayout section. Each
 * bind empties the ViewFlipper and adds one bold, single-line, end-ellipsized TextView per
 * DataListVo. Tapping a line sends an analytics event and opens that entry's link through
 * CiwHelper. Slide-up in/out animations are loaded only when the list has more than one entry.
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.home.vlayout.ComDelegateAdapter;

import java.util.List;

public class HomeViewFlipperAdapter extends ComDelegateAdapter {
    /**
     * Used to build the TextViews and resolve colours, and cast to BaseActivity on tap, so taps
     * need a BaseActivity context.
     */
    private Context mContext;
    /**
     * Each element becomes one flipper child; a null element still adds an empty TextView with no
     * text or click handler.
     */
    private List<DataListVo> mList;

    public HomeViewFlipperAdapter(Context context, int viewType, List<DataListVo> mList) {
        super(context, R.layout.home_broadcast_view, viewType);
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setItemCount(1);  // 设置数量
        singleLayoutHelper.setBgColor(Color.WHITE);  // 设置背景色

        return singleLayoutHelper;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewFlipper viewFlipper = (ViewFlipper) holder.getView(R.id.vf_broadcast);
        // startFlipping only sets the flipper running, so the children added below rotate without
        // another start call.
        viewFlipper.startFlipping();
        // Needed because a rebind of the same holder would otherwise append a second copy of every
        // title.
        viewFlipper.removeAllViews();
        //    动态创建TextView标签，将列表数据在TextView中显示
        for (final DataListVo dataListVo : mList) {
            TextView textView = new TextView(mContext);
            if (dataListVo != null) {
                textView.setText(dataListVo.getTitle());
                textView.setTextColor(mContext.getResources().getColor(R.color.service_cl_333333));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The single-argument setTextSize uses sp units, so this is 12 sp.
                textView.setTextSize(12);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Marked clickable so the whole line reacts to taps through the listener set next.
                textView.setClickable(true);
                AbViewUtils.setOnclickLis(textView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same event shape as the other CMS entries: tap, cms, position_id via
                        // nullOrString, and the link, followed by navigation to that link.
                        AnalysisUtils.getInstance().sendEvent(textView, "tap", "cms", AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                        CiwHelper.startActivity((BaseActivity) mContext, dataListVo.getLink());
                    }
                });
            }
            viewFlipper.addView(textView);
        }

        //      多于一条时添加滚动动画
        if (mList.size() > 1) {
            // Animations are loaded anew on each bind and never cleared, so they stay set if a
            // later bind has only one entry.
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_out));
        }
    }

    @Override
    public int getItemCount() {
        // The ticker as a whole is one adapter item.
        return 1;
    }
}
