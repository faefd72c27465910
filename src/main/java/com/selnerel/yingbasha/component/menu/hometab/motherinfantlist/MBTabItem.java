/*
 * Builds a tab's custom view with a title and an underline and switches it between a highlighted
 * look and a plain look. getTabView must run before the other methods, because it sets the fields
 * they use. Each call replaces those fields, so an instance controls only the last tab view it
 * built.
 */
package com.selnerel.yingbasha.component.menu.hometab.motherinfantlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnerel.yingbasha.R;

public class MBTabItem {
    private Context context;
    TextView mTvTitle;
    View vLine;

    public MBTabItem(Context context){
        this.context = context;
    }

    public  View getTabView(String title,int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.mb_tab_item, null);
        mTvTitle = (TextView) view.findViewById(R.id.textView);
        vLine = view.findViewById(R.id.vLine);

        mTvTitle.setText(title);
        // The first tab starts highlighted.
        if(position == 0){
            setTabRightColor();
        }
        return view;
    }

    public void setTabTitle(CharSequence title){
        mTvTitle.setText(title);
    }

    public void setTabRightColor(){
        mTvTitle.setTextColor(context.getResources().getColor(R.color.light_red));
        vLine.setVisibility(View.VISIBLE);
    }
    public void setTabBlackColor(){
        mTvTitle.setTextColor(context.getResources().getColor(R.color.text_back));
        vLine.setVisibility(View.INVISIBLE);
    }

}
