/*
 * Builds the bottom button row of a goods details screen from a list of button descriptors, one
 * button per entry whose type is "1" to "5". Call setBottomBtn first and then setValue, which
 * clears the row, stores the store and product ids and adds buttons in list order. Each button
 * gets a MyListener that acts on its type and link when clicked. A type "2" button holds the
 * collect state in its image's selected flag, and clicking it calls back to a listener set through
 * setCollectLinsener.
 */
package com.selnerel.yingbasha.component.goodsdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.cashdetails.OrderCheck;
import com.selnerel.yingbasha.utils.LoginUtil;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.util.List;

public class BottomBarView extends LinearLayout {

	private Context context;
	private LayoutInflater inflater;
	private List<GoodDetailResult.GoodsInfo.BottomBtn> bottom_btn;
	private LinearLayout ll_content;
	/**
	 * Image of the most recently built type "2" button; it stays null until setValue builds one,
	 * so the collect-state methods need such a button first.
	 */
	private ImageView mIv_consult_type2;
	/**
	 * Set by setValue and read when a type "3" or "4" button is clicked, so a click uses whatever
	 * ids are current at that moment.
	 */
	private String productId;
	private String storeId;

	public BottomBarView(Context context) {
		super(context);
		init(context);
	}

	public BottomBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public BottomBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	private void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.bottom_bar_layout, this, true);
		ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
		// Removes the layout's own children so the row starts empty until setValue fills it.
		ll_content.removeAllViews();
	}

	public void setBottomBtn(List<GoodDetailResult.GoodsInfo.BottomBtn> bottom_btn) {
		this.bottom_btn = bottom_btn;
	}

	//回调接口
	Type2OnClick mType2OnClick;
	public interface Type2OnClick{
		public void  type2OnClick();
	}
	
	public void setCollectLinsener(Type2OnClick mType2OnClick){
		this.mType2OnClick = mType2OnClick;
	}

	/**
	 * Builds an icon-and-text button for types "1" and "2"; i indexes bottom_btn, and only type
	 * "2" keeps its image in a field for the collect state.
	 */
	private void setType12(String type, int i, int imgRes) {
		String link = bottom_btn.get(i).getLink();
		String desc = bottom_btn.get(i).getDesc();
		String bgColor = bottom_btn.get(i).getBg_color();
		String textColor = bottom_btn.get(i).getText_color();
		View v = inflater.inflate(R.layout.bottom_btn_type1layout,null);
		if("1".equals(type)){
			ImageView iv_consult = (ImageView) v.findViewById(R.id.iv_consult);
			iv_consult.setImageResource(imgRes);
		}else if("2".equals(type)){
			 mIv_consult_type2 = (ImageView) v.findViewById(R.id.iv_consult);
			 mIv_consult_type2.setImageResource(imgRes);
		
		}
		LinearLayout ll_consult = (LinearLayout) v.findViewById(R.id.ll_consult);
		TextView tv_consult = (TextView)v.findViewById(R.id.tv_consult);
		tv_consult.setText(desc);
		tv_consult.setTextColor(ParseUtil.parseColor(textColor));
		ll_consult.setBackgroundColor(ParseUtil.parseColor(bgColor));
		ll_consult.setOnClickListener(new MyListener(type, link));
		// Width 0 with weight 1 shares space by weight: types "1", "2", "3" give weights 1, 1 and
		// 3, so the type "3" button takes 3/5 of the row.
		LinearLayout.LayoutParams params = new LayoutParams(0,LayoutParams.WRAP_CONTENT, 1.0f);
		v.setLayoutParams(params);
		ll_content.addView(v);
	}

	private void setType345(String type, int i) {
		String link = bottom_btn.get(i).getLink();
		String desc = bottom_btn.get(i).getDesc();
		String bgColor = bottom_btn.get(i).getBg_color();
		String textColor = bottom_btn.get(i).getText_color();
		View v = inflater.inflate(R.layout.bottom_btn_type3_layout,null);
		TextView tv_btn3 = (TextView) v.findViewById(R.id.tv_btn3);
		tv_btn3.setText(desc);
		tv_btn3.setTextColor(ParseUtil.parseColor(textColor));
		tv_btn3.setBackgroundColor(ParseUtil.parseColor(bgColor));
		tv_btn3.setOnClickListener(new MyListener(type, link));
		// Weight 3 makes each text button three times as wide as an icon button in the same row.
		LinearLayout.LayoutParams params = new LayoutParams(0,LayoutParams.WRAP_CONTENT, 3.0f);
		v.setLayoutParams(params);
		ll_content.addView(v);
	} 

	class MyListener implements OnClickListener {

		private String type;
		private String link;

		public MyListener(String type, String link) {
			this.link = link;
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			// Types "1" and "5" open their link, "2" runs the collect callback, and "3" and "4"
			// run the store check with the stored ids.
			switch (type) {
			case "1":
				
				YbsJumpToOther.jumpToOtherPage((BaseActivity)context, link);
				break;
			case "2":
				//判断是否已登入
				if(LoginUtil.isLogin(context)){
					setCollectOnClick();
				}
				break;
			case "3":
			case "4":
				new OrderCheck(context).checkStoreTask(storeId, productId);
				break;
			case "5":
				YbsJumpToOther.jumpToOtherPage((BaseActivity)context, link);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * 设置内容的值
	 */
	public void setValue(String storeId, String productId) {
		this.productId = productId;
		this.storeId = storeId;
		// 先清除所有的显示内容
		ll_content.removeAllViews();
		// Entries with a null type, or a type outside "1" to "5", add no button, so the row may
		// have fewer buttons than the list.
		for(int i = 0; i < bottom_btn.size(); i++) {
			String type = bottom_btn.get(i).getType();
			if(type == null) {
				continue;
			}
			switch (type) {
			case "1":
				setType12(type, i,R.drawable.store_consult);
				break;
			case "2":
				setType12(type, i,R.drawable.selector_collection);
				break;
			case "3":
			case "4":
			case "5":
				setType345(type, i);
				break;
			}
		}

	}
	/**
	 * 设置收藏的状态
	 */
	public void setCollectState(boolean collectState) {
		// Selecting the image switches the collection drawable between its collected and
		// uncollected looks.
		mIv_consult_type2.setSelected(collectState);
	}
	/**
	 * 获取收藏的状态
	 */
	public boolean getCollectState() {
		return mIv_consult_type2.isSelected();
	}
	
	/**
	 * 触发收藏回调，具体的点击处理由外部实现
	 */
	public void setCollectOnClick() {
		// A listener must be set through setCollectLinsener before a type "2" button can be
		// clicked.
		mType2OnClick.type2OnClick();
	}
}
