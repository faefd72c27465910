/*
 * Single-choice list popup: shows the name of each Selected_vo in a ListView, marks the row at
 * selectedPosition as selected, and on a tap moves the mark to that row and reports the item's id,
 * name and paramName to the listener. The adapter reads the data field on every call, so setData
 * and setSelectedPosition only swap state and ask the list to redraw. show refreshes the list and
 * hide does nothing.
 */
package com.selnerel.yingbasha.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;

import java.util.ArrayList;

/**
 * 筛选弹出层（单列单选）：点中一项即回调 id 与名称
 */
public class ViewLeft extends LinearLayout implements ViewBaseAction {

    private ArrayList<Selected_vo> data = new ArrayList<Selected_vo>();
    /**
     * Starts at 0, so the first row is marked before any tap; a value outside the list marks no
     * row.
     */
    private int selectedPosition = 0;
    private OnSelectListener onSelectListener;
    private ListView listView;
    private BaseAdapter adapter;

    public interface OnSelectListener {
        /**
         * @param id   选中项 id
         * @param name 选中项名称（显示在标签上）
         */
        void getValue(String id, String name);

        void getParamValue(String paramName, String id, String name);
    }

    public ViewLeft(Context context) {
        super(context);
        // Inflated with attach true, so the layout becomes this view's child and findViewById
        // below can reach the list.
        LayoutInflater.from(context).inflate(R.layout.view_left_layout, this, true);
        listView = (ListView) findViewById(R.id.view_left_list);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public Object getItem(int position) {
                return data.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_left_item, parent, false);
                }
                TextView tv = (TextView) convertView.findViewById(R.id.view_left_item_text);
                tv.setText(data.get(position).getName());
                // Set on every bind, so a recycled row view does not keep an older mark.
                tv.setSelected(position == selectedPosition);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mark moves and the list refreshes before the callbacks; with no listener the
                // mark still moves. getValue is called before getParamValue.
                selectedPosition = position;
                adapter.notifyDataSetChanged();
                Selected_vo vo = data.get(position);
                if (onSelectListener != null) {
                    onSelectListener.getValue(vo.getId(), vo.getName());
                    onSelectListener.getParamValue(vo.getParamName(), vo.getId(), vo.getName());
                }
            }
        });
    }

    public void setData(ArrayList<Selected_vo> data) {
        // null becomes an empty list; a given list is kept itself, not copied, so later changes to
        // it show only after another refresh.
        this.data = data == null ? new ArrayList<Selected_vo>() : data;
        adapter.notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void show() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hide() {
    }
}
