/*
 * Supplies a vlayout section in which each item is a ViewFlipper rotating text headlines. The
 * outer list holds one group of headlines per item, so the item count equals the number of groups.
 * replaceAll swaps in new groups and refreshes. onBindViewHolder rebuilds the flipper's children
 * from that group as one-line TextViews, each opening its headline link through CiwHelper.
 */
package com.solletia.veigar.pta.testchannel.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.android.vlayout.LayoutHelper;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.testchannel.model.HeadlinesVo;

import java.util.ArrayList;
import java.util.List;

public class TextBannerAdapter extends BaseDelegateAdapter {

    /**
     * Each inner list is the set of headlines for one flipper.
     */
    private List<List<HeadlinesVo>> list = new ArrayList<>();
    /**
     * Kept to build TextViews and to launch links. Clicks cast it to Activity, so it must be one.
     */
    private Context mContext;

    public TextBannerAdapter(Context context, LayoutHelper layoutHelper, int marginTop, int marginBottom) {
        super(context, layoutHelper, R.layout.pta_adapter_text_banner_item, marginTop, marginBottom);
        mContext = context;
    }

    /**
     * Input that fails checkNotEmptyList leaves the current groups in place, but the adapter is
     * still notified.
     */
    public void replaceAll(List<List<HeadlinesVo>> list) {
        if (AbPreconditions.checkNotEmptyList(list)) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (null == list || !AbPreconditions.checkNotEmptyList(list)) return;
        List<HeadlinesVo> datas = list.get(position);
        ViewFlipper viewFlipper = holder.getView(R.id.vf_broadcast);
        viewFlipper.startFlipping();
        // a rebound holder must not keep the previous headlines
        viewFlipper.removeAllViews();
        for (final HeadlinesVo item : datas) {
            TextView textView = new TextView(mContext);
            textView.setText(AbStringUtils.nullOrString(item.getTitle()));
            // Size is given in dip so headlines scale with screen density.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(mContext.getResources().getColor(R.color.service_cl_333333));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CiwHelper.startActivity((Activity) mContext, item.getLink());
                }
            });
            viewFlipper.addView(textView);
        }
        // A single headline has nothing to rotate to, so animations are only loaded for two or
        // more.
        if(datas.size() > 1) {
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pta_push_up_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pta_push_up_out));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
