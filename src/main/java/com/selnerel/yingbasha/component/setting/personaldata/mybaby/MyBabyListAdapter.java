/*
 * Binds each baby in a list to a row showing avatar, name, birthday and age, and opens
 * AddBabyActivity with that baby's id when the row is tapped. Rows are recycled through a
 * ViewHolder stored in each view's tag. The adapter keeps the caller's list reference rather than
 * a copy, so it reflects that list as it stands at draw time.
 */
package com.selnerel.yingbasha.component.setting.personaldata.mybaby;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.setting.personaldata.addbaby.AddBabyActivity;
import com.selnerel.yingbasha.component.setting.personaldata.mybaby.MyBabyListResult.MyBabyListResultData.Babies;
import com.obrirex.hunbasha.image.FImage;

import java.util.List;

/**
 * 我的宝贝列表
 *
 */
public class MyBabyListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Babies> babies;
    private Context context;

    public MyBabyListAdapter(Context context,List<Babies> babies) {
        super();
        this.context=context;
        this.babies=babies;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list produces zero rows, so getView is never asked for a position.
        if(babies==null)return 0;
        return babies.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows look up their child views once and store them in the tag. Recycled rows get the
        // same holder back from the tag, so findViewById is not repeated.
        final ViewHolder holder;
        if(convertView == null){

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_baby_list_item_layout, null);
            holder.sdv= (SimpleDraweeView) convertView.findViewById(R.id.sdv);
            holder.ll_item= (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_bir= (TextView) convertView.findViewById(R.id.tv_bir);
            holder.tv_age= (TextView) convertView.findViewById(R.id.tv_age);
            holder.line= (ImageView) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();

        }

        if(babies!=null){
            if (babies.size()>0) {

                // baby_head_image is passed to FImage together with the face URL as the default
                // image.
                FImage.displayImage(holder.sdv, babies.get(position).getFace_url(), R.drawable.baby_head_image);
                holder.tv_name.setText(babies.get(position).getName_line());
                holder.tv_bir.setText(babies.get(position).getBirthday_line());
                holder.tv_age.setText(babies.get(position).getAge());
                // A new listener is set on every bind, replacing the one left from the row's
                // previous position. This way a recycled row opens the baby now shown in it, not
                // an earlier one.
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, AddBabyActivity.class);
                        // The extra key here is "BabyId", and the value is the baby's id string as
                        // received from the server.
                        intent.putExtra("BabyId",babies.get(position).getBaby_id());
                        context.startActivity(intent);

                    }
                });
            }
        }

        // Applied on every bind, to both new and recycled rows.
        holder.line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it caches the six child views of one
     * row.
     */
    static class ViewHolder {
        SimpleDraweeView sdv;
        TextView tv_name;
        TextView tv_bir;
        TextView tv_age;
        ImageView line;
        LinearLayout ll_item;
    }



}
