/*
 * Binds MenuItemVo rows of a menu list, showing the price text, an optional red tag and an
 * optional top divider. The row whose adapter position equals selected is highlighted. Row clicks
 * are forwarded to the base adapter's listener, if one is set.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.view.View;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.goods.ui.view.BgRectangleView;
import com.solletia.mall.goods.vo.MenuItemVo;

public class MenuItemAdapter extends CommonRecyclerViewAdapter<MenuItemVo> {

    /**
     * This holds the adapter position of the highlighted row and starts at 1, not 0, so the second
     * row is highlighted until setSelected is called.
     */
    private int selected = 1;

    public MenuItemAdapter(Context context) {
        super(context, R.layout.mall_item_menu_left);
    }

    /**
     * Only the field is stored here, so rows show the new highlight when they are next bound.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, MenuItemVo item, int position) {

        holder.setText(R.id.tv_menu_item, item.getMenuPrice());
        if (!AbStringUtils.isNull(item.getProductTags())) {
            holder.setVisible(R.id.tv_tag,true);
            holder.setText(R.id.tv_tag, item.getProductTags());
            holder.getView(R.id.tv_tag).setBackground(BgRectangleView.getInstance().getCornerBg(mContext, 1, R.color.service_cl_FF3B50));
        }else {
            holder.setVisible(R.id.tv_tag, false);
        }
        //显示或者隐藏上分割线
        if (item.isShowLine()) {
            holder.setVisible(R.id.top_line,true);
        }else {
            holder.setVisible(R.id.top_line,false);
        }

        //根据selected改变item的样式
        if (selected == position) {
            holder.setTextColorRes(R.id.tv_menu_item, R.color.white);
            holder.getConvertView().setBackgroundResource(R.color.service_cl_7d788f);
        }else {
            boolean isBlank = item.getProductId() == 0;
            if (isBlank) {
                holder.setTextColorRes(R.id.tv_menu_item, R.color.service_cl_999999);
            }else {
                holder.setTextColorRes(R.id.tv_menu_item, R.color.service_cl_333333);
            }
            holder.getConvertView().setBackgroundResource(R.color.service_cl_F5F8FA);
        }

        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The convert view's id and the holder are forwarded to the listener. Nothing
                // happens when no listener is registered.
                if (getAdapterListener() != null) {
                    getAdapterListener().onclick(holder.getConvertView().getId(), holder);
                }
            }
        });
    }
}
