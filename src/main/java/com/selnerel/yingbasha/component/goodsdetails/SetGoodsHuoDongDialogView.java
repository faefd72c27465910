/*
 * Builds the content of a promotions dialog from a product detail result. getView reads the store
 * id, product id, activity list and bottom button from the result, then fills the title, the list
 * and the button. Click handlers read these fields when clicked, so they act on the values from
 * the last getView. The bottom button runs an order check for two button types and opens the
 * button's link for every other type. Each list row opens its own link.
 */
package com.selnerel.yingbasha.component.goodsdetails;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.cashdetails.OrderCheck;
import com.selnerel.yingbasha.component.store.dialog.AddViewInterface;
import com.selnerel.yingbasha.component.store.dialog.CurrencyDialog;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class SetGoodsHuoDongDialogView extends AddViewInterface {
	private ListView lv;
	private View view;
	private TextView tv_order;
	/**
	 * Starts empty and may be replaced by a null list from the result; MyAdapter's count treats
	 * null as zero.
	 */
	private List<GoodDetailResult.GoodsInfo.ProductAcitvity.ActivityItem> list = new ArrayList<GoodDetailResult.GoodsInfo.ProductAcitvity.ActivityItem>();
	private String mCate_type = "";
	private String storeId;
	private String productId;
	private Context context;
	private GoodDetailResult.GoodsInfo.LayoutBtn layout_btn;
	private String gift;
	private String mType;
	private CurrencyDialog dialog;
	/**
	 * Without a dialog, the close icon's handler finds dialog null and does nothing.
	 */
	public SetGoodsHuoDongDialogView(Context context) {
		super(context);
		this.context = context;
	}

	public SetGoodsHuoDongDialogView(Context context,CurrencyDialog dialog) {
		super(context);
		this.dialog = dialog;
		this.context = context;
	}
	@Override
	protected void getView(Object o, LinearLayout contentLayout) {
		view = mInflate.inflate(R.layout.store_hongdong_dialog_layout, null);
		tv_order = (TextView) view.findViewById(R.id.tv_order);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		lv = (ListView) view.findViewById(R.id.lv);
		ImageView img_dimiss = (ImageView) view
				.findViewById(R.id.img_dimiss);
		img_dimiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				
			}
		});
		if (o instanceof GoodDetailResult) {
			GoodDetailResult result = (GoodDetailResult) o;
			if (result != null && result.getData() != null) {
				storeId = result.getData().getStore_id();
				productId = result.getData().getProduct_id();
				if (result.getData().getActivity() != null) {
					GoodDetailResult.GoodsInfo.ProductAcitvity activity = result.getData().getActivity();
					if (activity != null) {
						tv_title.setText(activity.getTitle());
						list = activity.getList();
						if (list != null) {
							lv.setAdapter(new MyAdapter());
						}
					}
				}
				// The button type is kept in mType so the click handler can choose between the
				// order check and the link.
				layout_btn = result.getData().getLayout_btn();
				if (layout_btn != null) {
					mType = layout_btn.getType();
					tv_order.setText(layout_btn.getDesc());
					tv_order.setTextColor(ParseUtil.parseColor(layout_btn.getText_color()));
					tv_order.setBackgroundColor(ParseUtil.parseColor(layout_btn.getBg_color()));
					tv_order.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 3、4 走下单校验，其余按链接跳转
							if ("3".equals(mType) || "4".equals(mType)) {
								new OrderCheck(context).checkStoreTask(storeId,productId);
							}else {
								// The context must be a BaseActivity here, otherwise the cast
								// throws when the button is clicked.
								YbsJumpToOther.jumpToOtherPage((BaseActivity)context, layout_btn.getLink());
							}
						}
					});
				}
			}
		}
		// Runs on every path, so the list always has an adapter, showing no rows when no activity
		// list was read.
		lv.setAdapter(new MyAdapter());
		contentLayout.addView(view);
	}

	@Override
	public void getNumber(int time) {
	}

	class ViewHolder {
		TextView tv_tag;
		TextView tv_tag_title;
		TextView tv_tag_desc ;
		LinearLayout ll_item ;
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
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
			ViewHolder mHolder = null;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = mInflate.inflate(R.layout.store_huodong_item, null);
				mHolder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
				mHolder.tv_tag_title = (TextView) convertView.findViewById(R.id.tv_tag_title);
				mHolder.tv_tag_desc = (TextView) convertView.findViewById(R.id.tv_tag_desc);
				mHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
				convertView.setTag(mHolder);
			}else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			mHolder.tv_tag.setText(list.get(position).getMark());
			mHolder.tv_tag_title.setText(list.get(position).getTitle());
			// A null or empty description hides its view, so a recycled row does not keep an
			// earlier description.
			if (list.get(position).getDesc() != null && !"".equals(list.get(position).getDesc())) {
				mHolder.tv_tag_desc.setVisibility(View.VISIBLE);
				mHolder.tv_tag_desc.setText(ParseUtil.parseHtml(list.get(position).getDesc()));
			} else {
				mHolder.tv_tag_desc.setVisibility(View.GONE);
			}
			// The listener is replaced on each bind, so a recycled row opens the link of the item
			// it currently shows. It reads list at click time, and the context must be a
			// BaseActivity.
			mHolder.ll_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					YbsJumpToOther.jumpToOtherPage((BaseActivity) context, list.get(position).getLink(),list.get(position).getTitle());
				}
			});
			return convertView;
		}
	}
}
