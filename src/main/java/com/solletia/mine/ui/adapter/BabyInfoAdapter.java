/*
 * Renders each BabyStatusVo.BabyInfo as a row. Type 1 and type 2 get their own icons, and any
 * other type gets the baby icon. Name and age text are then set. Tapping the row opens the
 * matching edit route through ARouter, passing the item's id and is_update true. The icon and the
 * destination are chosen by the same type test, so a new type has to be added to both chains or it
 * falls into the baby branch in each.
 */
package com.solletia.mine.ui.adapter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.R;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mine.ui.vo.BabyStatusVo;

public class BabyInfoAdapter extends CommonRecyclerViewAdapter<BabyStatusVo.BabyInfo> {
    public BabyInfoAdapter(Context mContext) {
        super(mContext, R.layout.item_baby_info);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, BabyStatusVo.BabyInfo info, int position) {
        // Example: type 2 shows ic_pregnant and its tap opens the add_or_update_pregnant route;
        // type 0 or 3 falls through to ic_baby and update_baby_info.
        if (info.getType() == 1) {
            holder.setBackgroundRes(R.id.iv_icon, R.drawable.ic_pre_pregnant);
        } else if (info.getType() == 2) {
            holder.setBackgroundRes(R.id.iv_icon, R.drawable.ic_pregnant);
        } else {
            holder.setBackgroundRes(R.id.iv_icon, R.drawable.ic_baby);
        }
        holder.setText(R.id.tv_name, info.getBabyName());
        holder.setText(R.id.tv_age, info.getBabyAge());
        // The lambda captures the info passed to this convert call, so the tap uses the item bound
        // at that time.
        AbViewUtils.setOnclickLis(holder.getConvertView(), view -> {
            if (info.getType() == 1) {
                ARouter.getInstance()
                        .build("/app/mine/pre_pregnant_info")
                        .withString("pregnant_id", info.getTusBabyId())
                        .withBoolean("is_update", true)
                        .navigation();
            } else if(info.getType() == 2){
                ARouter.getInstance()
                        .build("/app/mine/add_or_update_pregnant")
                        .withString("pregnant_id", info.getTusBabyId())
                        .withBoolean("is_update", true)
                        .navigation();
            }else{
                // Types 1 and 2 send the id under "pregnant_id", while this branch sends it under
                // "baby_id"; each key has to match what its target screen reads.
                ARouter.getInstance()
                        .build("/app/mine/update_baby_info")
                        .withString("baby_id", info.getTusBabyId())
                        .withBoolean("is_update", true)
                        .navigation();
            }
        });
    }
}
