/*
 * Builds one horizontally scrolling navigation block of icon-and-title entries from a list of
 * DataListVo, split across two rows. vLayout gets a single item through SingleLayoutHelper and
 * getItemCount. onBindViewHolder clears both rows and inflates one entry per list element, sizing
 * it against screen width on a 375-unit scale. Even indices go to the first row and odd indices to
 * the second. A tap sends an analytics event and then opens the entry's link. When there are more
 * than ten entries, an underline indicator is shown and moved by the scroll listener.
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;
import com.solletia.mall.channel.travel.ui.view.HorizontalScrollViewNav;
import com.solletia.home.ui.view.NavUnderLine;
import com.solletia.home.vlayout.ComDelegateAdapter;

import java.util.List;

public class HomeNavAdapter extends ComDelegateAdapter {
    /**
     * Entries to render, read in full on every bind; its size also decides whether the underline
     * appears, so it must not be null.
     */
    private List<DataListVo> dataVo;
    /**
     * Used to inflate entry views and cast to BaseActivity on tap, so taps only navigate when this
     * is a BaseActivity.
     */
    private Context mContext;

    public HomeNavAdapter(Context context, int position, List<DataListVo> data) {
        super(context, R.layout.home_nav_item, position);
        this.dataVo = data;
        this.mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        // One layout cell holds the whole two-row block, matching the single item reported by
        // getItemCount.
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        NavUnderLine navUnderLine = (NavUnderLine) holder.getView(R.id.nav_under_line);
        HorizontalScrollViewNav hsv_nav = (HorizontalScrollViewNav) holder.getView(R.id.hsv_nav);
        LinearLayout ll_nav = (LinearLayout) holder.getView(R.id.ll_nav);
        LinearLayout ll_nav_one = (LinearLayout) holder.getView(R.id.ll_nav_one);
        LinearLayout ll_nav_two = (LinearLayout) holder.getView(R.id.ll_nav_two);
        // Rows are emptied first because the same holder can be bound again; without this every
        // rebind would append a second copy of each entry.
        ll_nav_one.removeAllViews();
        ll_nav_two.removeAllViews();
        for (int i = 0; i < dataVo.size(); i++) {
            DataListVo dataListVo = dataVo.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.home_nav_item_view, null);
            // Sizes scale with screen width out of 375, multiplying before dividing so integer
            // math keeps precision; on a 1080 px screen the padding is 1080*25/375 = 72 px and the
            // icon is 1080*46/375 = 132 px (132.48 truncated).
            itemView.setPadding(AbDisplayUtil.getScreenWidth() * 25 / 375, 0, 0, 0);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.giv_nav);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.home_item_title);
            ViewGroup.LayoutParams lp = simpleDraweeView.getLayoutParams();
            lp.width = AbDisplayUtil.getScreenWidth() * 46 / 375;
            lp.height = AbDisplayUtil.getScreenWidth() * 46 / 375;
            simpleDraweeView.setLayoutParams(lp);

            //加载图片
            if (ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_240) != null) {
                simpleDraweeView.setImageURI(Uri.parse(dataListVo.getImg_url()));
            }
            //设置标题
            if (!TextUtils.isEmpty(dataListVo.getTitle())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(dataListVo.getTitle());
            } else {
                // INVISIBLE rather than GONE keeps the title's space, so entries without a title
                // stay the same height as their neighbours.
                tvTitle.setVisibility(View.INVISIBLE);
            }
            AbViewUtils.setOnclickLis(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event carries position_id passed through AbStringUtils.nullOrString,
                    // plus the link; navigation then uses that same link.
                    AnalysisUtils.getInstance().sendEvent(itemView, "tap", "cms", AbStringUtils.nullOrString(dataListVo.getPosition_id()), dataListVo.getLink());
                    CiwHelper.startActivity((BaseActivity) mContext, dataListVo.getLink());
                }
            });
            //偶数项放第一行，奇数项放第二行
            if (i % 2 == 0) {
                ll_nav_one.addView(itemView);
            } else {
                ll_nav_two.addView(itemView);
            }
        }
        // Ten or fewer entries hide the underline; with eleven, row one gets indices 0,2,…,10 (six
        // entries) and row two gets five.
        if (dataVo.size() > 10) {
            navUnderLine.setVisibility(View.VISIBLE);
            //根据横向滚动距离移动下划线
            hsv_nav.setOnScrollChangeListenerNav(new HorizontalScrollViewNav.OnScrollChangeListenerNav() {
                @Override
                public void OnScrollChanged(HorizontalScrollViewNav observableHorizontalScrollView, int left, int top, int oldLeft, int oldTop) {
                    // Maps the scroll offset onto 0..30 by dividing by the largest possible scroll
                    // (row width minus viewport width); e.g. ll_nav 1500 px and hsv 1080 px give
                    // 420, so left = 210 yields 15.
                    float position = (float) (left * 30) / (ll_nav.getWidth() - hsv_nav.getWidth());
                    navUnderLine.setPosition(position);
                }
            });
        } else {
            // GONE removes the underline's space entirely when there is nothing to indicate.
            navUnderLine.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // The whole navigation block is a single adapter item.
        return 1;
    }
}
