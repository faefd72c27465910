/*
 * Fills a vlayout section, laid out by LinearLayoutHelper, with a fixed number of rows built from
 * the home_intereted_item layout. Binding sizes each row's image to a fixed aspect ratio, loads it
 * from a fixed URL and sets the title text from the row position.
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.home.model.entity.HomeModelVo;
import com.solletia.home.vlayout.ComDelegateAdapter;

/**
 * 活动列表
 */
public class ActivitiesListAdapter extends ComDelegateAdapter {

    private HomeModelVo mModelData;

    public ActivitiesListAdapter(Context context, int type, HomeModelVo modelData) {
        super(context, R.layout.home_intereted_item, type);
        this.mModelData = modelData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        LinearLayout ll_item = (LinearLayout) holder.getView(R.id.ll_item);
        SimpleDraweeView giv = (SimpleDraweeView) holder.getView(R.id.giv);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) giv.getLayoutParams();
        // Integer math keeps the height at 173/345 of the width value returned for 30. For
        // example, a width of 690 gives 690 * 173 / 345 = 346, with any fraction truncated.
        lp.height = AbDisplayUtil.getDisplayWidth(30) * 173 / 345;
        // The params are set again so the view applies the changed height.
        giv.setLayoutParams(lp);
        giv.setImageURI("http://www.taopic.com/uploads/allimg/130615/318764-1306150RQ478.jpg");
        tv_title.setText("测试数据--------" + position);

        AbViewUtils.setOnclickLis(ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at ten and does not depend on the model data passed to the
        // constructor.
        return 10;
    }


}
