/*
 * Binds coupon entries to ListView rows through a view holder. CashListPersenter hands it the same
 * list it fills from the server, so each loaded page shows after notifyDataSetChanged. Each row
 * shows title, logo or a default image, use condition, price, expiry and a type label coloured
 * from the data; status then picks the price colour and which used or expired stamp appears.
 */
package com.selnerel.yingbasha.component.mine.mineitem.mycash;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.vo.MineCashResult.CashList;

import java.util.List;

/*红包界面listView的适配器*/
public class MyCashListAdapter extends BaseAdapter{
	
	private Context                mContext;
	private List<CashList>     datas;

    public MyCashListAdapter(Context mContext, List<CashList> datas){
        this.mContext = mContext;
        this.datas = datas;
    }

	@Override
	public int getCount() {
		// A null list is shown as empty.
		return datas!=null?datas.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry itself; position must lie within the list.
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across removals.
		return position;
	}

	class ViewHolder {
		SimpleDraweeView img_store_logo;
		TextView  tv_store_name;
		TextView  tv_use_condition;
		TextView  tv_Amount_of_money;
		TextView  tv_cash_type;
		TextView  tv_cash_expiry_date;
		ImageView iv_line;
		ImageView iv_cash_expired_icon;
		ImageView iv_cash_used_icon;
		TextView  tv_ren_min_bi_icon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder  holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView= LayoutInflater.from(mContext).inflate(R.layout.my_cash_list_item_layout, null);
			holder.img_store_logo  =(SimpleDraweeView)  convertView.findViewById(R.id.store_logo);
			holder.tv_store_name   =(TextView)  convertView.findViewById(R.id.store_name);
			holder.tv_use_condition=(TextView)  convertView.findViewById(R.id.use_condition);
			holder.tv_Amount_of_money=(TextView)  convertView.findViewById(R.id.Amount_of_money);
			holder.tv_cash_type=(TextView)  convertView.findViewById(R.id.cash_type);
			holder.tv_cash_expiry_date=(TextView)  convertView.findViewById(R.id.cash_expiry_date);
			holder.iv_line=(ImageView)  convertView.findViewById(R.id.line);
			holder.iv_cash_expired_icon=(ImageView)  convertView.findViewById(R.id.cash_expired_icon);
			holder.iv_cash_used_icon=(ImageView)  convertView.findViewById(R.id.cash_used_icon);
			holder.tv_ren_min_bi_icon=(TextView)  convertView.findViewById(R.id.ren_min_bi_icon);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		// Software rendering is applied to the divider image on every bind.
		holder.iv_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);  
		
		if(datas!=null&&datas.get(position)!=null){
			CashList   vo=datas.get(position);
			
			// Null fields skip setText, so a recycled row keeps the previous entry's text for that
			// field.
			if(vo.getTitle()!=null){
				holder.tv_store_name.setText(vo.getTitle());
			}
			// TextUtils.isEmpty covers both null and "", either of which shows the default image.
			if(!TextUtils.isEmpty(vo.getImg_url())){
				holder.img_store_logo.setImageURI(Uri.parse(vo.getImg_url()));
			}else{
				holder.img_store_logo.setImageResource(R.drawable.image_defult);
			}
			
			if(vo.getSpecial_note()!=null){
				holder.tv_use_condition.setText(vo.getSpecial_note());
			}
			if(vo.getPrice()!=null){
				holder.tv_Amount_of_money.setText(vo.getPrice());
			}
			if(vo.getValid_date()!=null){
				holder.tv_cash_expiry_date.setText(vo.getValid_date());
			}
			if(vo.getType_desc()!=null){
				if(vo.getType_desc().getTitle()!=null){
					holder.tv_cash_type.setText(vo.getType_desc().getTitle());
				}
				if(vo.getType_desc().getColor()!=null){
					// Color.parseColor accepts forms such as "#ff6600" and throws
					// IllegalArgumentException on a string it cannot parse.
					holder.tv_cash_type.setTextColor(Color.parseColor(vo.getType_desc().getColor()));
				}
			}
			
			//先将用完，过期的图标隐藏
			holder.iv_cash_expired_icon.setVisibility(View.GONE);
			holder.iv_cash_used_icon.setVisibility(View.GONE);
			// Every row is reset to hidden stamps and grey price text first, so a recycled row
			// cannot carry pink or a stamp from an earlier entry.
			holder.tv_Amount_of_money.setTextColor(Color.parseColor("#bbbbbb"));
			holder.tv_ren_min_bi_icon.setTextColor(Color.parseColor("#bbbbbb"));
			if(!TextUtils.isEmpty(vo.getStatus())){
               // Example: "1" turns price and currency sign pink with no stamp; "2" shows the used
               // stamp; "3" shows the expired stamp; other values stay grey with no stamp.
               if (vo.getStatus().equals("1")) {
            	   holder.tv_Amount_of_money.setTextColor(mContext.getResources().getColor(R.color.pink));
            	   holder.tv_ren_min_bi_icon.setTextColor(mContext.getResources().getColor(R.color.pink));
			}else if (vo.getStatus().equals("2")) {
				//已使用
				holder.iv_cash_used_icon.setVisibility(View.VISIBLE);
			}
               // A separate check, but "3" cannot match "1" or "2", so at most one stamp is
               // visible.
               if (vo.getStatus().equals("3")) {
            	 //已过期
            	   holder.iv_cash_expired_icon.setVisibility(View.VISIBLE);
               }
			}
		}
		
		return convertView;
	}

}
