/*
 * Lists product attribute groups, each shown as a title above name and value rows. Each binding
 * rebuilds the group's child rows from scratch inside its container, so recycled views never keep
 * stale rows. A trailing view is shown only under the final group.
 */
package com.selnerel.yingbasha.component.goodsdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerel.yingbasha.R;

import java.util.List;

public class GoodsParameterAdapter extends BaseAdapter {

	private Context context;
	private List<GoodDetailResult.GoodsInfo.ProductAttrs> product_attrs;
	private LayoutInflater inflater;

	public GoodsParameterAdapter(Context context,
			List<GoodDetailResult.GoodsInfo.ProductAttrs> product_attrs) {
		this.context = context;
		this.product_attrs = product_attrs;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list rather than failing.
		if (product_attrs != null) {
			return product_attrs.size();
		} else {
			return 0;
		}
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
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.goods_detail_attrs_item_layout, null);
			viewHolder.tv_attrs_title = (TextView) convertView
					.findViewById(R.id.tv_attrs_title);
			viewHolder.ll_attrs_content = (LinearLayout) convertView
					.findViewById(R.id.ll_attrs_content);
			viewHolder.v_last = convertView.findViewById(R.id.v_last);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only the final row shows the trailing view: with three groups, position 2 shows it and
		// positions 0 and 1 hide it.
		if (position == product_attrs.size() - 1) {
			viewHolder.v_last.setVisibility(View.VISIBLE);
		} else {
			viewHolder.v_last.setVisibility(View.GONE);
		}
		viewHolder.tv_attrs_title.setText(product_attrs.get(position)
				.getTitle());
		// Clearing here, before the data check, means a group with no data shows no rows left over
		// from a recycled view.
		viewHolder.ll_attrs_content.removeAllViews();
		if (product_attrs.get(position) != null
				&& product_attrs.get(position).getData() != null
				&& product_attrs.get(position).getData().size() > 0) {
			viewHolder.ll_attrs_content.removeAllViews();
			// One name and value row is inflated per data entry. An entry list of four therefore
			// adds four children on every bind.
			for (int i = 0; i < product_attrs.get(position).getData().size(); i++) {
				View view = inflater.inflate(R.layout.attrs_content_item_layout,
						null);
				TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
				TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
				if (product_attrs.get(position).getData() != null) {
					tv_name.setText(product_attrs.get(position).getData().get(i).getName());
					tv_value.setText(product_attrs.get(position).getData().get(i).getValue());
				}
				viewHolder.ll_attrs_content.addView(view);
			}
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_attrs_title;
		private LinearLayout ll_attrs_content;
		View v_last;
	}

}
