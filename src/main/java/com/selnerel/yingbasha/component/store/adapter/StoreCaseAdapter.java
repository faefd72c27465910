/*
 * Fills each cell of a store's case list with the case image and title, and opens the case's link
 * when the cell is tapped.
 */
package com.selnerel.yingbasha.component.store.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.store.result.CaseDataResult;
import com.selnerel.yingbasha.utils.CommonAdapter;
import com.selnerel.yingbasha.utils.CommonViewHolder;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.image.FImage;

import java.util.List;

public class StoreCaseAdapter extends CommonAdapter<CaseDataResult.Case> {
    private BaseActivity mContext;

    public StoreCaseAdapter(Context context, List<CaseDataResult.Case> list) {
        super(context, list, R.layout.store_case_list_layout);
        // The context must be a BaseActivity, since the click handler passes it to YbsJumpToOther;
        // any other Context throws ClassCastException here.
        mContext = (BaseActivity)context;
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, final CaseDataResult.Case strategy, int position) {
        FImage.displayImage((SimpleDraweeView) commonViewHolder.getView(R.id.sdv_case),
                strategy.getImg_url());
        commonViewHolder.setText(R.id.tv_title, strategy.getItem_title());

        commonViewHolder.getView(R.id.ll_gv_item).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each listener captures the case for its own position, so a tap opens that case's
                // link with its item title.
                YbsJumpToOther.jumpToOtherPage(mContext, strategy.getLink(), strategy.getItem_title());
            }
        });

    }
}
