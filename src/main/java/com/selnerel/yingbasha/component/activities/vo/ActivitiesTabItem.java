/*
 * Builds the view for one activities tab from a tag group and lets callers restyle its title
 * afterwards. getTabView inflates a fresh layout, stores its title and image views in fields, and
 * chooses the icon: four fixed ids map to bundled drawables, and any other id loads its image from
 * a URL. The title and colour setters act on the views from the most recent getTabView call, so
 * they must be called after it.
 */
package com.selnerel.yingbasha.component.activities.vo;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;

public class ActivitiesTabItem {
	SimpleDraweeView sdv;
	TextView mTvTitle;

	private Context context;

	public ActivitiesTabItem(Context context) {
		this.context = context;
	}

	public View getTabView(ActivitiesListVo.TagGroups data, int index) {
		View v = LayoutInflater.from(context).inflate(R.layout.acitivities_tab_item,
				null);
		mTvTitle = (TextView) v.findViewById(R.id.textView);
		sdv = (SimpleDraweeView) v.findViewById(R.id.sdv);
		if (data != null) {
			// The name becomes the title in every branch; only the image source depends on the id.
			if("-10001".equals(data.getId())){
				mTvTitle.setText(data.getName());
				sdv.setImageDrawable(context.getResources().getDrawable(R.drawable.activities_all_icon));
			}else if("-10004".equals(data.getId())){
				mTvTitle.setText(data.getName());
				sdv.setImageDrawable(context.getResources().getDrawable(R.drawable.show_tu));
			}else if("-10002".equals(data.getId())){
				mTvTitle.setText(data.getName());
				sdv.setImageDrawable(context.getResources().getDrawable(R.drawable.activities_yugao));
			}else if("-10003".equals(data.getId())){
				mTvTitle.setText(data.getName());
				sdv.setImageDrawable(context.getResources().getDrawable(R.drawable.wangqi_huigu));
			}else{
				mTvTitle.setText(data.getName());
				if(data.getImage_url() != null){
					sdv.setImageURI(Uri.parse((data.getImage_url())));
				}
			}

		}
		return v;
	}

	public void setTabTitle(CharSequence title) {
		mTvTitle.setText(title);
	}

	public void setTabRightColor() {
		mTvTitle.setTextColor(context.getResources()
				.getColor(R.color.common_white));
	}

	public void setTabBlackColor() {
		mTvTitle.setTextColor(context.getResources().getColor(
				R.color.text_back));
	}

}
