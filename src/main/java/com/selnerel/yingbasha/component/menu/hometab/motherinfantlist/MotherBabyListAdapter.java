/*
 * Renders CmsRecommend entries as recommendation rows, each with a title, a banner sized from the
 * screen width and a strip of up to three product cells showing image, name and price. getView
 * reuses or inflates mb_list_item_type2_layout, recomputes the sizes, then fills the strip from
 * the entry's Tmpl list. Cells the list does not fill are hidden, so a recycled row drops the
 * previous entry's extras. setTextValues shows a value as plain text or as a ￥ price, and hides
 * the view when the value is empty. Tapping the row passes the entry's link to YbsJumpToOther.
 */
package com.selnerel.yingbasha.component.menu.hometab.motherinfantlist;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.image.FImage;
import com.obrirex.hunbasha.utils.DensityUtil;

import java.util.List;

public class MotherBabyListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MotherBabyListResult.MotherBabyListInfo.CmsRecommend> cms_recommend;

    public MotherBabyListAdapter(Context context, List<MotherBabyListResult.MotherBabyListInfo.CmsRecommend> cms_recommend){
        this.context = context;
        // With a null context both the inflater and the list stay null, so getCount reports zero
        // and no row is ever built.
        if(context == null){
            return;
        }
        inflater= LayoutInflater.from(context);
        this.cms_recommend = cms_recommend;
    }
    @Override
    public int getCount() {
        if(cms_recommend == null){
            return 0;
        }
        return cms_recommend.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed: every row reports null here and id 0 below.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.mb_list_item_type2_layout, null);
            holder.tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
            holder.sdv = (SimpleDraweeView) convertView.findViewById(R.id.sdv);
            holder.llItem = (LinearLayout) convertView.findViewById(R.id.llItem);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            holder.sdvItem0 = (SimpleDraweeView) convertView.findViewById(R.id.sdvItem0);
            holder.sdvItem1 = (SimpleDraweeView) convertView.findViewById(R.id.sdvItem1);
            holder.sdvItem2 = (SimpleDraweeView) convertView.findViewById(R.id.sdvItem2);
            holder.tvItemName0 = (TextView) convertView.findViewById(R.id.tvItemName0);
            holder.tvItemName1 = (TextView) convertView.findViewById(R.id.tvItemName1);
            holder.tvItemName2 = (TextView) convertView.findViewById(R.id.tvItemName2);
            holder.tvPrice0 = (TextView) convertView.findViewById(R.id.tvPrice0);
            holder.tvPrice1 = (TextView) convertView.findViewById(R.id.tvPrice1);
            holder.tvPrice2 = (TextView) convertView.findViewById(R.id.tvPrice2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // Binding runs only for a non-null entry. For a null entry the row is returned as it was
        // inflated or recycled.
        if(cms_recommend.get(position) != null){
            holder.tvtitle.setText(cms_recommend.get(position).getTitle());
            ViewGroup.LayoutParams layoutParams = holder.sdv.getLayoutParams();
            // The banner keeps a 690:370 shape against the screen width. For example, 1080 px
            // gives 1080*370/690 = 579 px, because integer division drops the .13.
            layoutParams.height = Constants.DISPLAY_WIDTH*370/690;
            holder.sdv.setLayoutParams(layoutParams);
            if(cms_recommend.get(position).getImg_url()!= null && !"".equals(cms_recommend.get(position).getImg_url())){
                holder.sdv.setImageURI(Uri.parse(cms_recommend.get(position).getImg_url()));
            }else {
                holder.sdv.setImageURI((Uri) null);
            }
            List<MotherBabyListResult.MotherBabyListInfo.CmsRecommend.Tmpl> tmpl= cms_recommend.get(position).getTmpl();
            ViewGroup.LayoutParams params0 = holder.sdvItem0.getLayoutParams();
            ViewGroup.LayoutParams params1 = holder.sdvItem1.getLayoutParams();
            ViewGroup.LayoutParams params2 = holder.sdvItem2.getLayoutParams();
            // Each product image takes a third of the screen width left after 46 dp. If dp2px
            // returns 138 px for 46 dp on a 1080 px screen, each width is (1080-138)/3 = 314 px.
            params0.width = (Constants.DISPLAY_WIDTH-DensityUtil.dp2px(context,46))/3;
            params1.width = (Constants.DISPLAY_WIDTH-DensityUtil.dp2px(context,46))/3;
            params2.width = (Constants.DISPLAY_WIDTH-DensityUtil.dp2px(context,46))/3;
            holder.sdvItem0.setLayoutParams(params0);
            holder.sdvItem1.setLayoutParams(params1);
            holder.sdvItem2.setLayoutParams(params2);
            // An empty or null product list hides the whole strip. Otherwise the strip is shown
            // again, since a recycled row may have hidden it.
            if(tmpl == null || tmpl.size() <= 0){
                holder.ll.setVisibility(View.GONE);
            }else {
                holder.ll.setVisibility(View.VISIBLE);
                // With one product, only cell 0 is filled, and the image, name and price of cells
                // 1 and 2 are hidden.
                if(tmpl.size() == 1){
                    FImage.displayImage(holder.sdvItem0,tmpl.get(0).getImg_url());
                    setTextValues(holder.tvItemName0,tmpl.get(0).getTitle(),"1");
                    setTextValues(holder.tvPrice0,tmpl.get(0).getPrice(),"2");
                    holder.sdvItem1.setVisibility(View.GONE);
                    holder.sdvItem2.setVisibility(View.GONE);
                    holder.tvItemName1.setVisibility(View.GONE);
                    holder.tvItemName2.setVisibility(View.GONE);
                    holder.tvPrice1.setVisibility(View.GONE);
                    holder.tvPrice2.setVisibility(View.GONE);
                }else if(tmpl.size() == 2){
                    FImage.displayImage(holder.sdvItem0,tmpl.get(0).getImg_url());
                    setTextValues(holder.tvItemName0,tmpl.get(0).getTitle(),"1");
                    setTextValues(holder.tvPrice0,tmpl.get(0).getPrice(),"2");
                    // a recycled row may have hidden this image before
                    holder.sdvItem1.setVisibility(View.VISIBLE);
                    FImage.displayImage(holder.sdvItem1,tmpl.get(1).getImg_url());
                    setTextValues(holder.tvItemName1,tmpl.get(1).getTitle(),"1");
                    setTextValues(holder.tvPrice1,tmpl.get(1).getPrice(),"2");
                    holder.sdvItem2.setVisibility(View.GONE);
                    holder.tvItemName2.setVisibility(View.GONE);
                    holder.tvPrice2.setVisibility(View.GONE);
                }else if(tmpl.size() >= 3){
                    FImage.displayImage(holder.sdvItem0,tmpl.get(0).getImg_url());
                    setTextValues(holder.tvItemName0,tmpl.get(0).getTitle(),"1");
                    setTextValues(holder.tvPrice0,tmpl.get(0).getPrice(),"2");
                    // a recycled row may have hidden these images before
                    holder.sdvItem1.setVisibility(View.VISIBLE);
                    holder.sdvItem2.setVisibility(View.VISIBLE);
                    FImage.displayImage(holder.sdvItem1,tmpl.get(1).getImg_url());
                    setTextValues(holder.tvItemName1,tmpl.get(1).getTitle(),"1");
                    setTextValues(holder.tvPrice1,tmpl.get(1).getPrice(),"2");
                    FImage.displayImage(holder.sdvItem2,tmpl.get(2).getImg_url());
                    setTextValues(holder.tvItemName2,tmpl.get(2).getTitle(),"1");
                    setTextValues(holder.tvPrice2,tmpl.get(2).getPrice(),"2");
                }

            }
            // The click reads the list at the captured position when the tap happens. The context
            // must be a BaseActivity for the cast.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = cms_recommend.get(position).getLink();
                    YbsJumpToOther.jumpToOtherPage((BaseActivity) context, link);
                }
            });
        }
        return convertView;
    }
    /**
     * Type "1" sets the value unchanged, and any other type prefixes the yuan sign, so a price
     * "59" shows as ￥59. A null or empty value hides the view, and a later non-empty value makes
     * it visible again, which recycled rows rely on.
     */
    private void setTextValues(TextView view,String value,String type){
        if(value==null||"".equals(value)){
            view.setVisibility(View.GONE);

        }else{
            if("1".equals(type)){
                view.setText(value);
            }else{
                view.setText("￥"+value);
            }
            view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The suffixes 0 to 2 match a product's index in the Tmpl list.
     */
    class ViewHolder2{
        private TextView tvtitle;
        private SimpleDraweeView sdv;
        private LinearLayout llItem;
        private LinearLayout ll;
        private SimpleDraweeView sdvItem0,sdvItem1,sdvItem2;
        private TextView tvItemName0,tvItemName1,tvItemName2,tvPrice0,tvPrice1,tvPrice2;
    }
}
