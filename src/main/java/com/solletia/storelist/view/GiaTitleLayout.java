/*
 * A title cell with a text label and one of two indicators: a single image in normal mode, or an
 * up/down arrow pair in sort mode. setChecked marks the label selected. In sort mode it switches
 * the sort direction on each check and tracks the next direction in gia_layout's tag, and
 * getSortType reports the last direction chosen. Callers switch to sort mode with setSorMode
 * before checking.
 */
package com.solletia.storelist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.R;

public class GiaTitleLayout extends LinearLayout  {
    private TextView title;
    private ImageView nomal_img;

    private LinearLayout gia_layout;
    private LinearLayout sort_layout;
    private ImageView up_img;
    private ImageView down_img;
    private boolean isChecked;
    private int mode=0;  //0为普通模式 1为排序模式
    private String sortType="up";
    public GiaTitleLayout(Context context) {
        super(context);
      init(context);
    }

    public GiaTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
       init(context);
    }

    public GiaTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private void init(Context context) {
        // The layout is inflated without a parent and then added, so layout parameters declared on
        // the root of the inflated layout are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.gia_title_layout, null);
        gia_layout=(LinearLayout)view.findViewById(R.id.gia_layout);
        // Tag 1 means the next check sorts up; tag 0 means it sorts down.
        gia_layout.setTag(1);
        title=(TextView)view.findViewById(R.id. tv_zuanzhong);
        nomal_img=(ImageView) view.findViewById(R.id. nomal_img);
        sort_layout=(LinearLayout)view.findViewById(R.id.gia_sort_layout);
        up_img=(ImageView) view.findViewById(R.id. sort_up_img);
        down_img=(ImageView)view.findViewById(R.id. sort_down_img);
        addView(view);

    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        title.setSelected(checked);
        if(mode==1)
            setSort(checked);
        else
            setNormal(checked);
    }
    private void setSort(boolean checked){
        if (checked) {
            // Example: three checks in a row give up, down, up. Unchecking in between only clears
            // both arrows and leaves the tag as it is, so the switching carries on from where it
            // stopped.
            if(((int)gia_layout.getTag()==1)) {
                 sortType="up";
                up_img.setSelected(true);
                down_img.setSelected(false);
                gia_layout.setTag(0);
            }else {
                 sortType="down";
                gia_layout.setTag(1);
                down_img.setSelected(true);
                up_img.setSelected(false);
            }
        } else {
            up_img.setSelected(false);
            down_img.setSelected(false);
        }
    }
    private  void  setNormal(boolean checked){
        nomal_img.setSelected(checked);
    }
    public void setText(String val){
        title.setText(val);
    }
    public String getText(){
      return  title.getText().toString();
    }
    /**
     * No call switches back to normal mode, so once this is set the single indicator stays hidden
     * and the arrows stay visible.
     */
    public void setSorMode(){
        mode=1;
        nomal_img.setVisibility(GONE);
        sort_layout.setVisibility(VISIBLE);
    }

    public int getMode(){
        return mode;
    }
    public boolean isChecked(){
        return  isChecked;
    }
    public  String getSortType(){
        return sortType;
    }

}
