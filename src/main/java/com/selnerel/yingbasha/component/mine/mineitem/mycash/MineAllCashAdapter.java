/*
 * Binds cash-coupon rows to a ListView through a view holder, styling each row by its status.
 * Status "1" gets the red background, white text and a full-colour store logo; any other status
 * gets the grey background, light-grey text and a logo with saturation cut to 0.2. Rows with a use
 * notice show a tappable label that opens CashUseDescActivity with that notice. The list is the
 * caller's own object, so its changes appear after notifyDataSetChanged.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashResult.CashList;
import com.obrirex.hunbasha.image.FImage;

import java.util.List;

public class MineAllCashAdapter  extends  BaseAdapter {

	private List<CashList>     list;
	
	private Context            context;
	
	private LayoutInflater     inflater;
	
	public MineAllCashAdapter(Context context,List<CashList>  list){
		this.context    =context;
		this.inflater   =LayoutInflater.from(context);
		this.list       =list;
	}
	
	@Override
	public int getCount() {
		// A null list is shown as empty.
		if(list!=null)
		return list.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		// No row data is exposed here; code needing an item must read the list itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	/**
	 * Holds the row's child views so findViewById runs only when a row is first inflated, not on
	 * each recycle.
	 */
	class   ViewHolder{
		TextView 		   tv_price;
		TextView 		   tv_valid_date;
		TextView 		   tv_user_desc;
		TextView           tv_cash_title;
		TextView        tv_special_note;
		TextView        tv_use_explain;
		SimpleDraweeView sdv_img;
		LinearLayout   ll_welfare;
		TextView       tv_fuhao;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder   viewHolder;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.mine_cash_item_layout, null);
			viewHolder.tv_price=(TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.tv_valid_date=(TextView) convertView.findViewById(R.id.tv_valid_date);
			viewHolder.tv_user_desc=(TextView) convertView.findViewById(R.id.tv_user_desc);
			viewHolder.tv_cash_title=(TextView) convertView.findViewById(R.id.tv_cash_title);
			viewHolder.tv_special_note=(TextView) convertView.findViewById(R.id.tv_special_note);
			viewHolder.tv_use_explain=(TextView)convertView.findViewById(R.id.tv_use_explain);
			viewHolder.sdv_img=(SimpleDraweeView) convertView.findViewById(R.id.sdv_img);
			viewHolder.ll_welfare=(LinearLayout) convertView.findViewById(R.id.ll_welfare);
			viewHolder.tv_fuhao=(TextView) convertView.findViewById(R.id.tv_fuhao);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		// A null entry skips all binding, so a recycled view keeps what it last showed.
		if(list.get(position)!=null){
		viewHolder.tv_price.setText(list.get(position).getPrice());
		viewHolder.tv_valid_date.setText(list.get(position).getValid_date());
		viewHolder.tv_user_desc.setText(list.get(position).getValid_notice());
		viewHolder.tv_special_note.setText(list.get(position).getSpecial_note());
		viewHolder.tv_cash_title.setText(list.get(position).getTitle());
		
		String  status=list.get(position).getStatus();
		// Only the exact string "1" picks the active style; "2", null or anything else falls to
		// the grey branch.
		if("1".equals(status)){
			viewHolder.ll_welfare.setBackgroundResource(R.drawable.cash_red_bag);   //使用背景切图文件
			
			viewHolder.tv_use_explain.setBackgroundResource(R.drawable.use_desc_tag_bg);
			viewHolder.tv_fuhao.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.tv_price.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.tv_cash_title.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.tv_special_note.setTextColor(context.getResources().getColor(R.color.white));
			
		}else {
			viewHolder.ll_welfare.setBackgroundResource(R.drawable.cash_over_bg);   //使用背景切图文件
		
			viewHolder.tv_use_explain.setBackgroundResource(R.drawable.use_desc_tag_over_bg); 
			viewHolder.tv_fuhao.setTextColor(context.getResources().getColor(R.color.light_gray));
			viewHolder.tv_price.setTextColor(context.getResources().getColor(R.color.light_gray));
			viewHolder.tv_cash_title.setTextColor(context.getResources().getColor(R.color.light_gray));
			viewHolder.tv_special_note.setTextColor(context.getResources().getColor(R.color.light_gray)); 
		}
		
		String    use_notice=list.get(position).getUse_notice();
		// Null or empty notice hides the label with INVISIBLE, which keeps its space in the
		// layout.
		if(use_notice==null||"".equals(use_notice)){
			viewHolder.tv_use_explain.setVisibility(View.INVISIBLE);
		}else {
			viewHolder.tv_use_explain.setVisibility(View.VISIBLE);
			// The listener is set again on every bind and captures this call's position, so a
			// recycled label opens the notice of the row it now shows.
			viewHolder.tv_use_explain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//主要跳转的页面是 CashUseDescActivity 的界面
					Intent    intent=new Intent(context,CashUseDescActivity.class);
					intent.putExtra("UserDesc", list.get(position).getUse_notice());
					context.startActivity(intent);
				}
			});
		}
		// The image and filter are cleared first, so without a store or logo a recycled row
		// shows no old picture.
		viewHolder.sdv_img.setImageURI((Uri) null);
		viewHolder.sdv_img.clearColorFilter();
		// Without a store, or with a null or empty logo URL, the image stays cleared from the
		// lines above.
		if(list.get(position).getStore()!=null){
			String   url=list.get(position).getStore().getLogo();
			if(url!=null&&!"".equals(url)){
				FImage.displayImage(viewHolder.sdv_img,url);
				ColorMatrix cm = new ColorMatrix();  
				if("1".equals(status)){
					// Saturation 1 leaves colours unchanged; the filter is still set so both
					// branches replace the filter the same way.
					cm.setSaturation(1);  //改变饱和度
					ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);  
					
					viewHolder.sdv_img.setColorFilter(f);
				}else {
					// 0.2 keeps a fifth of the colour saturation, giving a mostly grey logo for
					// inactive coupons.
					cm.setSaturation((float) 0.2);
					ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);  
					
					viewHolder.sdv_img.setColorFilter(f);
				}
			}
		}
		
		}
		
		return convertView;
	}
}
