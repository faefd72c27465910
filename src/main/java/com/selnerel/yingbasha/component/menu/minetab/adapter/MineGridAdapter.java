/*
 * Adapter for a grid of items taken from MineLayoutVo.getData(). Each cell shows an icon, a title
 * and an optional corner badge looked up in cornerDatas by pos_id. getView reuses recycled cell
 * views through a ViewHolder stored in the view tag, then rebinds content and the click listener
 * for the position. A click opens the item's link when the user is logged in, and LoginActivity
 * otherwise.
 */
package com.selnerel.yingbasha.component.menu.minetab.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.minetab.vo.LayoutItmDataVo;
import com.selnerel.yingbasha.component.menu.minetab.vo.MineLayoutItemVo;
import com.selnerel.yingbasha.component.menu.minetab.vo.MineLayoutVo;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.utils.LoginUtil;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.image.FImage;

import java.util.List;

/**
 * 我的模块：GridView 适配器
 */
public class MineGridAdapter extends BaseAdapter {
    /**
     * Must be a BaseActivity, because the click handler casts it to one before jumping to a link.
     */
    private Context mContext;
    /**
     * getCount and getItem read its data list directly, so both it and getData() must be non-null.
     */
    private MineLayoutVo mineLayoutVo;
    /**
     * Badge entries matched to items by pos_id; null or empty means no badges.
     */
    private List<LayoutItmDataVo> cornerDatas;

    public MineGridAdapter(Context mContext, MineLayoutVo mineLayoutVo, List<LayoutItmDataVo> cornerDatas) {
        this.mContext = mContext;
        this.mineLayoutVo = mineLayoutVo;
        this.cornerDatas = cornerDatas;
    }

    @Override
    public int getCount() {
        return mineLayoutVo.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return mineLayoutVo.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; items have no stable ids of their own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        MineLayoutItemVo itemVo = mineLayoutVo.getData().get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_grid_item_layout, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled convertView skip the findViewById
            // work.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mineLayoutVo == null) {
            return convertView;
        }
        //设置GridView每个Item的边框
        if (mineLayoutVo != null && mineLayoutVo.getLine() != null && mineLayoutVo.getLine().equals("1")) {
            holder.ll_ItemLayout.setBackgroundResource(R.drawable.shape_mine_grid_layout_item_frame);
        }
        if (mineLayoutVo.getData() == null || mineLayoutVo.getData().get(position) == null) {
            return convertView;
        }
        // The icon is loaded from the item's img_url into the SimpleDraweeView.
        FImage.displayImage(holder.sdv_ItemIcon, itemVo.getImg_url());
        //item名称
        if (mineLayoutVo.getData().get(position).getTitle() != null) {
            holder.tv_ItemText.setText(mineLayoutVo.getData().get(position).getTitle());
        } else {
            holder.tv_ItemText.setText("");
        }
        //item右上角new或者数字图标
        holder.tv_TextIcon.setVisibility(View.GONE);
        holder.tv_NumIcon.setVisibility(View.GONE);
        if (cornerDatas != null && cornerDatas.size() > 0) {
            for (LayoutItmDataVo vo : cornerDatas) {
                // The first entry with an equal pos_id decides the badge, and the break below
                // stops the search. The item's pos_id must be non-null.
                if (mineLayoutVo.getData().get(position).getPos_id().equals(vo.getPos_id())) {
                    // Type "is_num" shows a number badge only for non-empty text other than "0".
                    // Text "3" shows "3", and "0" shows nothing. Any other non-empty type with
                    // non-empty text shows a text badge.
                    if (!TextUtils.isEmpty(vo.getType()) && vo.getType().equals("is_num")) {
                        //数字角标不为空且不为0时才显示
                        if (vo.getText() != null && !vo.getText().equals("") && !vo.getText().equals("0")) {
                            holder.tv_NumIcon.setVisibility(View.VISIBLE);
                            holder.tv_NumIcon.setText(vo.getText());
                        }
                    } else if (!TextUtils.isEmpty(vo.getType()) && !TextUtils.isEmpty(vo.getText())) {
                        //显示文字作为角标
                        holder.tv_TextIcon.setVisibility(View.VISIBLE);
                        holder.tv_TextIcon.setText(vo.getText());
                    }
                    break;
                }
            }
        }
        // A new listener replaces the recycled view's old one, so each click uses the current
        // position.
        holder.ll_ItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is checked at click time, not at bind time.
                if (LoginUtil.isOnlyLogin()) {
                    //已经登录
                    YbsJumpToOther.jumpToOtherPage((BaseActivity) mContext, mineLayoutVo.getData().get(position).getLink());
                } else {
                    //没有登录
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        return convertView;
    }


    /**
     * The annotated fields are filled by ButterKnife.bind through
     * MineGridAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.mine_item_layout)
        LinearLayout ll_ItemLayout;
        @BindView(R.id.mine_sub_layout_gridview_item_icon)
        SimpleDraweeView sdv_ItemIcon;
        @BindView(R.id.mine_layout_item_new_icon)
        TextView tv_TextIcon;
        @BindView(R.id.mine_layout_item_num_icon)
        TextView tv_NumIcon;
        @BindView(R.id.mine_sub_layout_gridview_item_text)
        TextView tv_ItemText;

        ViewHolder(View view) {
            // Binding happens once per inflated view; recycled views reuse this holder from the
            // tag.
            ButterKnife.bind(this, view);
        }
    }
}
