/*
 * Displays invited friends as rows showing name, phone, class text and an optional inviter badge.
 * A caller can cap how many rows appear with setCount, and getItemCount uses that cap instead of
 * the list size.
 */
package com.solletia.mine.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.solletia.R;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mine.model.MyActivityDetailVo;

public class MyFriendAdapter extends CommonRecyclerViewAdapter<MyActivityDetailVo.FriendInvitationList> {

    /**
     * -1 means no cap is set, so getItemCount falls back to the list size; any other value is used
     * directly as the row count.
     */
    private int mCount = -1;


    public MyFriendAdapter(Context context) {
        super(context, R.layout.adapter_my_friend_item_view);
    }

    /**
     * Redraws every row so the new cap takes effect at once. For example, setCount(3) on a list of
     * ten shows only the first three rows.
     */
    public void setCount(int count) {
        this.mCount = count;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewRecycleHolder holder, MyActivityDetailVo.FriendInvitationList item, int itemViewPos) {
        holder.setText(R.id.tv_friend_name,item.getName());
        holder.setText(R.id.tv_friend_phone,item.getPhone());
        holder.setText(R.id.tv_open_class_time,item.getOpenClassNameSimple());
        // The badge is shown only when the invitation name is non-empty. It is hidden in the other
        // case so that a recycled row does not keep the previous item's badge.
        if(!AbStringUtils.isNullOrEmpty(item.getIsInvitationName())){
            GradientDrawable rect3611 = new AbDrawableUtil(mContext).setShape(GradientDrawable.RECTANGLE)
                    .setBackgroundColor(R.color.service_cl_FFF2BD).setCornerRadii(5).build();
            holder.getView(R.id.tv_inviter).setBackground(rect3611);
            holder.setVisible(R.id.tv_inviter,true);
        }else {
            holder.setVisible(R.id.tv_inviter,false);
        }
    }

    @Override
    public int getItemCount() {
        if (mCount == -1) {
            return super.getItemCount();
        } else {
            return mCount;
        }
    }
}
