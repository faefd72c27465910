/*
 * Supplies one icon image per activity of a product to a TagFlowLayout; GoodsAdapter creates one
 * for each product, passing the activity list and the tag layout itself as mViewGroup. getView
 * inflates the icon inside mViewGroup, not the parent argument. It loads the icon URL from datas
 * at the same position and sizes the view from the item's activity type.
 */
package com.solletia.common.search.searchresult.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class GoodsActivityAdapter extends TagAdapter<SearchVo.AppActivity> {
    private ViewGroup mViewGroup;
    List<SearchVo.AppActivity> datas;
    private Context mContext;

    public GoodsActivityAdapter(List<SearchVo.AppActivity> datas, ViewGroup mViewGroup, Context mContext) {
        super(datas);
        this.mViewGroup = mViewGroup;
        this.datas = datas;
        this.mContext = mContext;
    }

    private View inflateView(ViewGroup parent, int layout) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so that the flow layout adds the view itself.
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchVo.AppActivity o) {
        SimpleDraweeView inflate = (SimpleDraweeView)inflateView(mViewGroup, R.layout.adapter_goods_list_activity);
        LinearLayout.LayoutParams params;
        FrescoLoaderUtils.getInstance().getFrescoBuilder(inflate)
            .setUrl(datas.get(position).getActivityIconUrl(), ImgCropRuleEnum.RULE_750)
            .setPlaceHolder(R.color.white)
            .builder();
        // Type 1 gets a 48 by 16 dp view and every other type gets 39 by 16 dp; each icon also
        // gets a 6 dp right margin that spaces it from the next.
        if (o.getActivityType() == 1) {
            params = new LinearLayout.LayoutParams(AbDisplayUtil.dip2px(48), AbDisplayUtil.dip2px(16));
        } else {
            params = new LinearLayout.LayoutParams(AbDisplayUtil.dip2px(39), AbDisplayUtil.dip2px(16));
        }

        params.setMargins(0, 0, AbDisplayUtil.dip2px(6), 0);
        inflate.setLayoutParams(params);
        return inflate;
    }
}
