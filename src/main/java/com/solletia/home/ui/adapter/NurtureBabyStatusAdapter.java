/*
 * Binds the list of baby and pregnancy profiles a user can pick from. Each row's avatar and action
 * icon are drawn by its type, and the row at the selected position is highlighted. Type 1 rows
 * show a delete icon whose tap is handed to the listener with the row's id. Type 2 rows route to
 * the pregnancy edit screen and any other type to the baby edit screen, both through ARouter with
 * is_update set to true.
 */
package com.solletia.home.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mine.ui.vo.BabyStatusVo;

public class NurtureBabyStatusAdapter extends CommonRecyclerViewAdapter<BabyStatusVo.BabyInfo> {

    private DeletePrePregnantInfoListener mListener;
    /**
     * Index of the highlighted row, 0 until set, so the first row starts highlighted.
     * setSelectedPosition only stores the value; rows show the change when they are next bound.
     */
    private int mSelectedPosition;

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    public NurtureBabyStatusAdapter(Context context,  DeletePrePregnantInfoListener listener) {
        super(context, R.layout.item_nurture_baby_choose);
        mListener = listener;
    }

    @Override
    protected void convert(ViewRecycleHolder viewHolder, final BabyStatusVo.BabyInfo babyInfo, final int position) {
        // Any type other than 1 or 2 falls through to the baby icons.
        if (babyInfo.getType() == 1) {
            viewHolder.setBackgroundRes(R.id.iv_avatar, R.drawable.ic_pre_pregnant);
            viewHolder.setBackgroundRes(R.id.iv_edit, R.drawable.ic_nurture_del);
        }else if (babyInfo.getType() == 2) {
            viewHolder.setBackgroundRes(R.id.iv_avatar, R.drawable.ic_pregnant);
            viewHolder.setBackgroundRes(R.id.iv_edit, R.drawable.ic_nurture_edit_b);
        }else {
            viewHolder.setBackgroundRes(R.id.iv_avatar, R.drawable.ic_baby);
            viewHolder.setBackgroundRes(R.id.iv_edit, R.drawable.ic_nurture_edit_b);
        }

        // Both branches set the check mark and name color, so a reused holder drops an old
        // highlight.
        if (mSelectedPosition == position) {
            viewHolder.setVisible(R.id.iv_choose, true);
            viewHolder.setTextColorRes(R.id.tv_name, R.color.cl_ff5178);
        }else {
            viewHolder.setVisible(R.id.iv_choose, false);
            viewHolder.setTextColorRes(R.id.tv_name, R.color.cl_333333);
        }
        viewHolder.setText(R.id.tv_name, babyInfo.getBabyName());
        viewHolder.setText(R.id.tv_age, babyInfo.getBabyAge());
        AbViewUtils.setOnclickLis(viewHolder.getView(R.id.iv_edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read again at tap time from the bound item. Type 1 rows require that
                // a non-null listener was passed to the constructor.
                if (babyInfo.getType() == 1) {
                    mListener.deletePrePregnantInfo(babyInfo.getTusBabyId());
                }else if (babyInfo.getType() == 2) {
                    ARouter.getInstance().build("/app/mine/add_or_update_pregnant")
                            .withString("pregnant_id", babyInfo.getTusBabyId())
                            .withBoolean("is_update", true)
                            .navigation();
                }else {
                    ARouter.getInstance().build("/app/mine/update_baby_info")
                            .withString("baby_id", babyInfo.getTusBabyId())
                            .withBoolean("is_update", true)
                            .navigation();
                }
            }
        });
    }

    /**
     * Implemented by the host to delete a type 1 entry by its id.
     */
    public interface DeletePrePregnantInfoListener {
        void deletePrePregnantInfo(String babyId);
    }
}
