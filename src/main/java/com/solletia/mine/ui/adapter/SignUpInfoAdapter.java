/*
 * Binds each sign-up title/value pair to one row of a list-based adapter.
 */
package com.solletia.mine.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solletia.R;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.mine.model.MyActivityDetailVo;
import com.norrorio.adapter.util.ViewHolderHelper;

import java.util.List;

public class SignUpInfoAdapter extends ListBasedAdapterWrap<MyActivityDetailVo.SignUpInfo, ViewHolderHelper> {

    /**
     * Registers the single row layout that every item uses.
     */
    public SignUpInfoAdapter(List<MyActivityDetailVo.SignUpInfo> data) {
        super(data);
        addItemLayout(R.layout.view_my_detail_activity_item_info);
    }

    /**
     * 数据绑定
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolderHelper helper, @Nullable MyActivityDetailVo.SignUpInfo item, int position) {
        if (item != null){
            // Both fields must be non-empty for the row to show. If either is empty, both views
            // are hidden. A null item leaves the views as they were.
            if (AbStringUtils.isNullOrEmpty(item.getTitle()) || AbStringUtils.isNullOrEmpty(item.getValue())){
                helper.setVisibility(R.id.tv_title,View.GONE);
                helper.setVisibility(R.id.tv_content,View.GONE);
            }else {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getValue());
                // Makes the views visible again in case this holder was hidden for an earlier
                // incomplete item.
                helper.setVisible(R.id.tv_title);
                helper.setVisible(R.id.tv_content);
            }
        }
    }
}
