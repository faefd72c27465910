/*
 * Builds the filter tags of a flow layout from remark status items, one TextView per item. Each
 * tag shows the item's name followed by its count in brackets. The first tag gets fixed white text
 * on the selected background, while each other tag uses state-dependent drawables and colors.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreDetailExtendVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The constructor keeps the list, the view group used as the inflation parent, and the context
 * used to resolve colors.
 */
public class CommentFiltrateAdapter extends TagAdapter<StoreDetailExtendVo.RemarkStatusListBean> {

    private ViewGroup mViewGroup;
    private   Context mContext;
    List<StoreDetailExtendVo.RemarkStatusListBean> datas;

    public CommentFiltrateAdapter(List<StoreDetailExtendVo.RemarkStatusListBean> data, ViewGroup viewGroup, Context context) {
        super(data);
        mViewGroup = viewGroup;
        datas = data;
        mContext = context;
    }

    private View inflateView(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    @Override
    public View getView(FlowLayout parent, int position, StoreDetailExtendVo.RemarkStatusListBean item) {
        // Inflating with attachToRoot false gives the TextView layout params from mViewGroup
        // without adding it there, so the flow layout can place it.
        TextView textView = (TextView) this.inflateView(mViewGroup, R.layout.mall_adapter_comment_filtrate_item);
        // Position 0 gets a fixed look instead of the selectors, so its look does not change with
        // the view's state.
        if (position == 0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.mall_bg_store_hall_tag_shape_selected);
        } else {
            textView.setBackgroundResource(R.drawable.mall_bg_comment_filtrate_selector);
            textView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.mall_comment_tab_text_selector));
        }
        // Example: name "Good" and num "12" give "Good (12)"; an empty name with num "3" gives "
        // (3)"; with both empty the text stays blank.
        String text = "";
        if (!AbStringUtils.isNullOrEmpty(item.getName())) {
            text = item.getName();
        }
        if (!AbStringUtils.isNullOrEmpty(item.getNum())) {
            text = text + " (" + item.getNum() + ")";
        }
        textView.setText(text);
        return textView;
    }

}
