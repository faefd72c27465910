/*
 * A tab title made of text plus either one plain arrow image in normal mode 0, or up and down sort
 * arrows in sort mode 1. setChecked selects the title. In sort mode it also flips the direction
 * each time the title is checked, tracked by a tag on gia_layout and exposed as sortType.
 */
package com.selnerel.yingbasha.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerel.yingbasha.R;

public class GiaTitleLayout extends LinearLayout{
    private TextView title;
    private boolean isChecked;
    private ImageView nomal_img;
    private LinearLayout sort_layout;
    private ImageView up_img;
    private ImageView down_img;
    private LinearLayout gia_layout;


    /**
     * 0 is normal and 1 is sort; only setSorMode changes it, always to 1.
     */
    private int  mode = 0;

    /**
     * The direction of the last checked sort; it starts as up and keeps its value while unchecked.
     */
    private String sortType = "up";


    public GiaTitleLayout(Context context) {
        super(context);
        init(context);
    }

    public GiaTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiaTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent and then added, so layout params from the XML root are not
        // applied.
        View  view = LayoutInflater.from(context).inflate(R.layout.gia_title_layout, null);
        gia_layout = (LinearLayout) view.findViewById(R.id.gia_layout);
        // Tag 1 means the next check sorts up, and 0 means it sorts down.
        gia_layout.setTag(1);
        title = (TextView) view.findViewById(R.id.tv_zuanzhong);
        nomal_img = (ImageView) view.findViewById(R.id.nomal_img);
        sort_layout = (LinearLayout) view.findViewById(R.id.gia_sort_layout);
        up_img = (ImageView) view.findViewById(R.id.sort_up_img);
        down_img = (ImageView) view.findViewById(R.id.sort_down_img);

        addView(view);
    }

    public void setTextRedColor() {
        title.setTextColor(getResources().getColor(R.color.red));
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        title.setSelected(checked);
        if (mode == 1) {
            setSort(checked);
        }else {
            setNormal(checked);
        }
    }

    private void setSort(boolean isChecked) {
        if (isChecked) {
            // For example, the first check sets up and tag 0, an uncheck leaves tag 0, and the
            // next check sets down and tag 1.
            int type = (Integer) gia_layout.getTag();
            if (type == 1) {
                sortType = "up";
                up_img.setSelected(true);
                down_img.setSelected(false);
                gia_layout.setTag(0);
            }else {
                sortType = "down";
                gia_layout.setTag(1);
                down_img.setSelected(true);
                up_img.setSelected(false);
            }
        }else {
            up_img.setSelected(false);
            down_img.setSelected(false);
        }
    }

    private void setNormal(boolean isChecked) {
        nomal_img.setSelected(isChecked);
    }

    public void setText(String sorceText) {
        title.setText(sorceText);
    }

    public String getText(){
        return title.getText().toString();
    }

    /**
     * Checks made before this call only touched the plain arrow image.
     */
    public void setSorMode() {
        this.mode = 1;
        nomal_img.setVisibility(View.GONE);
    }

    public int getMode() {
        return mode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String getSortType() {
        return sortType;
    }
}
