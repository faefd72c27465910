/*
 * Feeds the goods grid. Each cell shows a product's image, name, mall price, struck-through market
 * price and an optional colored label, and a tap opens GoodDetailsActivity with the product id.
 * The adapter keeps the caller's list by reference, so the activity changes that list and then
 * calls notifyDataSetChanged. Cells are recycled, and each keeps its ViewHolder as the view's tag.
 */
package com.selnerel.yingbasha.component.goodslist;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.goodsdetails.GoodDetailsActivity;
import com.selnerel.yingbasha.component.store.result.IconVo;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.image.FImage;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsListAdapter extends BaseAdapter{

    /**
     * The same list object the activity fills; the adapter never copies or changes it.
     */
    private List<GoodsListResult.DataList> dataList;
    private BaseActivity baseActivity;

    public GoodsListAdapter(List<GoodsListResult.DataList> dataList, BaseActivity baseActivity) {
        this.dataList=dataList;
        this.baseActivity=baseActivity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return dataList==null? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is rebuilt.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and binds only when no recycled view is given; the holder is stored as the tag
        // so later calls skip the view lookups.
        if (convertView==null){
            convertView = baseActivity.getLayoutInflater().inflate(R.layout.goods_list_item_layout,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Each field gets an else branch because a recycled cell still shows the text, image,
        // visibility and click listener of the item it displayed before.
        if (dataList!=null){
            final GoodsListResult.DataList data = dataList.get(position);
            if (data!=null){
                IconVo icon = data.getIcon();
                if (icon != null) {
                    if (!TextUtils.isEmpty(icon.getText())) {
                        viewHolder.tv_icon.setVisibility(View.VISIBLE);
                        viewHolder.tv_icon.setText(icon.getText());
                    } else {
                        viewHolder.tv_icon.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(icon.getColor())) {
                        // The label's background is cast to GradientDrawable and recolored with
                        // the parsed icon color.
                        GradientDrawable solidDrawable = (GradientDrawable) viewHolder.tv_icon.getBackground();
                        solidDrawable.setColor(ParseUtil.parseColor(icon.getColor()));
                    }
                } else {
                    viewHolder.tv_icon.setVisibility(View.GONE);
                }
                if (data.getImg_url()!=null){
                    FImage.displayImage(viewHolder.goodslist_item_icon,data.getImg_url());
                }else {
                    // A null Uri clears the previous item's image from a recycled cell.
                    viewHolder.goodslist_item_icon.setImageURI((Uri) null);
                }
                if (data.getProduct_name()!=null){
                    viewHolder.goodslist_item_name.setText(data.getProduct_name());
                }else {
                    viewHolder.goodslist_item_name.setText("");
                }
                if (data.getPrice_area()!=null){
                    if (data.getPrice_area().getMall_price()!=null){
                        viewHolder.goodslist_item_price1.setText(data.getPrice_area().getMall_price());
                    }else {
                        viewHolder.goodslist_item_price1.setText("");
                    }
                    if (data.getPrice_area().getMarket_price()!=null){
                        viewHolder.goodslist_item_price2.setText(data.getPrice_area().getMarket_price());
                        // Draws the market price with a line through it, next to the mall price in
                        // goodslist_item_price1.
                        viewHolder.goodslist_item_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }else {
                        viewHolder.goodslist_item_price2.setText("");
                    }
                }else {
                    viewHolder.goodslist_item_price1.setText("");
                    viewHolder.goodslist_item_price2.setText("");
                }

                final String product_id = data.getProduct_id();
                // A click opens the details screen with product_id. When the id is null, the
                // listener is cleared.
                if (product_id!=null){
                    viewHolder.ll_goods_list.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(baseActivity, GoodDetailsActivity.class);
                            intent.putExtra("product_id", product_id);
                            baseActivity.startActivity(intent);
                        }
                    });
                }else {
                    // Removes the listener a recycled cell may carry, so a tap cannot open the
                    // previous item's product.
                    viewHolder.ll_goods_list.setOnClickListener(null);
                }
            }
        }

        return convertView;
    }

    /**
     * Holds one cell's views; ButterKnife.bind in the constructor fills the annotated fields from
     * the inflated view.
     */
    class ViewHolder {

        @BindView(R.id.goodslist_item_icon)
        SimpleDraweeView goodslist_item_icon;
        @BindView(R.id.goodslist_item_name)
        TextView goodslist_item_name;
        @BindView(R.id.goodslist_item_price1)
        TextView goodslist_item_price1;
        @BindView(R.id.goodslist_item_price2)
        TextView goodslist_item_price2;
        @BindView(R.id.ll_goods_list)
        LinearLayout ll_goods_list;
        @BindView(R.id.tv_icon)
        TextView tv_icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
