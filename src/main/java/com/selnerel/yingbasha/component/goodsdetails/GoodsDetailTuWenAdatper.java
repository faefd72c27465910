/*
 * Renders a product's rich description as list rows, one per content entry, choosing the layout by
 * the entry's type string. getView reuses one inflated row per recycled view and, for every type,
 * hides all four sub-views before showing the one that type needs. The spec-table type builds its
 * groups on the fly, giving each group a nested TypeFiveAdapter that lists title and HTML
 * description pairs. Both adapters inflate through the outer class's inflater.
 */
package com.selnerel.yingbasha.component.goodsdetails;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.obrirex.hunbasha.View.UnscrollableListView;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailTuWenAdatper extends BaseAdapter {
	
	private Context context;
	/**
	 * The constructor replaces this list with its argument, which may be null; getCount returns 0
	 * in that case.
	 */
	public List<GoodDetailResult.GoodsInfo.ProdectContent> pctLists = new ArrayList<GoodDetailResult.GoodsInfo.ProdectContent>();
	private LayoutInflater inflater;
	/**
	 * A shared field, overwritten by each spec-table row as it is bound, so it only holds the
	 * groups of the last such row.
	 */
	private List<GoodDetailResult.GoodsInfo.ProdectContent.Groups> groupsList;
	
	
	public GoodsDetailTuWenAdatper(Context context,List<GoodDetailResult.GoodsInfo.ProdectContent> pctLists) {
		this.pctLists = pctLists;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	    @Override
	    public int getCount() {
		if (pctLists ==null) {
		    return 0;
		}else {
		    return pctLists.size();
		}
	    }

	    @Override
	    public Object getItem(int position) {
		// getItem and getItemId carry no data, so callers must read entries from pctLists
		// directly.
		return null;
	    }

	    @Override
	    public long getItemId(int position) {
		return 0;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
		    viewHolder = new ViewHolder();
		    convertView = inflater.inflate(R.layout.goodsdetail_item, null);
		    viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		    viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
		    viewHolder.sdv = (SimpleDraweeView) convertView.findViewById(R.id.sdv);
		    viewHolder.ll_typefive = (LinearLayout) convertView.findViewById(R.id.ll_typefive);
		    convertView.setTag(viewHolder);
		}else {
		 viewHolder = (ViewHolder) convertView.getTag();   
		}
		// A null entry, or a type outside 1, 2, 4 and 5, skips binding, so a recycled row keeps
		// whatever its previous binding showed.
		if (pctLists.get(position) != null){
		    if ("1".equals(pctLists.get(position).getType())) {//1:文本，2：图片，4：标题  5.规格参数表 
			    hideView(viewHolder.tv_title, viewHolder.tv_content, viewHolder.sdv,viewHolder.ll_typefive);
			    viewHolder.tv_content.setVisibility(View.VISIBLE);
			    viewHolder.tv_content.setText(ParseUtil.parseHtml(pctLists.get(position).getContent()));
			    
			} else if ("2".equals(pctLists.get(position).getType())){
			    hideView(viewHolder.tv_title, viewHolder.tv_content, viewHolder.sdv,viewHolder.ll_typefive);
			    viewHolder.sdv.setVisibility(View.VISIBLE);
			   if (pctLists.get(position).getOrigin() != null) {
			       Uri uri = Uri.parse(pctLists.get(position).getOrigin().getUrl());
			       float width = ParseUtil.parseFloat(pctLists.get(position).getOrigin().getWidth());
			       float height  = ParseUtil.parseFloat(pctLists.get(position).getOrigin().getHeight());
			       // The ratio is width over height: an origin of 750 by 500 gives 1.5. A height
			       // of zero or below gives 0 rather than dividing by zero.
			       viewHolder.sdv.setAspectRatio(height > 0 ? width/height : 0);
			       // Auto-play makes Fresco start an animated image as soon as it loads.
			       AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(uri).build();
			       viewHolder.sdv.setController(controller);
			   }
			} else if ("4".equals(pctLists.get(position).getType())){
			    hideView(viewHolder.tv_title, viewHolder.tv_content, viewHolder.sdv,viewHolder.ll_typefive);
			    viewHolder.tv_title.setVisibility(View.VISIBLE);
			    viewHolder.tv_title.setText(pctLists.get(position).getContent());
			} else if ("5".equals(pctLists.get(position).getType())){
			    hideView(viewHolder.tv_title, viewHolder.tv_content, viewHolder.sdv,viewHolder.ll_typefive);
			    viewHolder.ll_typefive.setVisibility(View.VISIBLE);
			    // A recycled row may still hold group views from an earlier binding, and without
			    // this clear they would pile up on every rebind.
			    viewHolder.ll_typefive.removeAllViews();
			    groupsList = pctLists.get(position).getGroups();
			    for (int j = 0; groupsList != null && j < groupsList.size(); j++) {
				View view = inflater.inflate(R.layout.goods_tuwen_typefinve_layout, null);
				TextView tv_big_title = (TextView) view.findViewById(R.id.tv_big_title);
				UnscrollableListView unlv = (UnscrollableListView) view.findViewById(R.id.unlv);
				// A null group still has its empty title and list added, so it takes up a blank
				// block.
				if (pctLists.get(position).getGroups() != null ) {
				    if (pctLists.get(position).getGroups().get(j) != null) {
					unlv.setAdapter(new TypeFiveAdapter(pctLists.get(position).getGroups().get(j).getAttrs()));
					tv_big_title.setText(pctLists.get(position).getGroups().get(j).getTitle());
				    }
				}
				viewHolder.ll_typefive.addView(view);
			    }
			    
			}
		}
		return convertView;
	    }
	    
	    
	    /**
	     * Sets all four views to GONE so that each type branch can then show only its own view.
	     */
	    public void  hideView(TextView tv_title,TextView tv_content,SimpleDraweeView sdv,LinearLayout ll_typefive){
		tv_title.setVisibility(View.GONE);
		tv_content.setVisibility(View.GONE);
		sdv.setVisibility(View.GONE);
		ll_typefive.setVisibility(View.GONE);
	    }
	    
	    
	    
	    class ViewHolder{
		TextView tv_title;
		TextView tv_content;
		SimpleDraweeView sdv;
		LinearLayout ll_typefive;
	    }

	     /**
	      * Holder for the rows of TypeFiveAdapter; only the title and description views are
	      * cached.
	      */
	     class MyViewHolder{
		TextView tv_title;
		TextView tv_content;
	    }
	    
	    
	    /**
	     * A null attrsList shows as an empty list.
	     */
	    class  TypeFiveAdapter extends BaseAdapter{
		
		/**
		 * Attribute rows of one spec group, shown inside a non-scrolling list that sits in the
		 * outer row.
		 */
		private List<com.selnerel.yingbasha.component.goodsdetails.GoodDetailResult.GoodsInfo.ProdectContent.Groups.Attrs> attrsList;
		
		public TypeFiveAdapter( List<com.selnerel.yingbasha.component.goodsdetails.GoodDetailResult.GoodsInfo.ProdectContent.Groups.Attrs> attrsList) {
		    this.attrsList =attrsList;
		}
	    
		@Override
		public int getCount() {
		    return attrsList == null ? 0 : attrsList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
		    MyViewHolder mHolder = null;
		    if (convertView == null) {
			mHolder = new MyViewHolder();
			// This inner class uses the enclosing adapter's inflater, so it depends on that
			// adapter's context.
			convertView = inflater.inflate(R.layout.type_five_item_layout, null);
			mHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			mHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(mHolder);
		    }else {
			  mHolder = (MyViewHolder) convertView.getTag();
		    }
		    // A null attribute leaves the recycled row's old text in place.
		    if (attrsList.get(position) != null) {
			mHolder.tv_title.setText(attrsList.get(position).getTitle());
			mHolder.tv_content.setText(ParseUtil.parseHtml(attrsList.get(position).getDesc()));
		    }
		    return convertView;
		}
	    }
}
