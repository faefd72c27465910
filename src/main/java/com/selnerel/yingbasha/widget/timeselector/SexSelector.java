/*
 * Shows a list of strings in a full-width dialog anchored to the bottom of the screen. Tapping a
 * row highlights it, passes its string to the ResultHandler and closes the dialog. selectData
 * holds one flag per entry and is rebuilt all false before each selection, so at most one row is
 * pink. The dialog and list are built once in the constructor; show and dismiss only toggle the
 * dialog, and setSelect pre-highlights an entry by value.
 */
package com.selnerel.yingbasha.widget.timeselector;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.timeselector.Utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 性别选择器
 */
public class SexSelector {
    private Activity mContext;
    private Dialog seletorDialog;
    private MyAdapter adapter;
    private ResultHandler handler;
    /**
     * getCount and setSelect read this list directly, so it must be non-null. An empty list leaves
     * selectData null, but then no row is ever drawn.
     */
    private List<String>  mDates;
    private List<Boolean> selectData;


    public SexSelector(Activity context, List<String> dates, ResultHandler handler) {
        this.mContext = context;
        this.handler = handler;
        this.mDates = dates;

        //初始化数据
        initSelectData();
        //初始化弹出框
        initDialog();
        //初始化布局
        initViews();
    }


    /**
     * 初始化选中状态列表
     */
    private void initSelectData() {
        if (mDates != null && mDates.size() > 0) {
            selectData = new ArrayList<>();
            for (int i = 0; i < mDates.size(); i++) {
                selectData.add(false);
            }
        }
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        if (seletorDialog == null) {
            seletorDialog = new Dialog(mContext, R.style.time_dialog);
            seletorDialog.setCancelable(false);
            seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            seletorDialog.setContentView(R.layout.sex_selector_dialog_layout);
            Window dialogWindow = seletorDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // The width is set to ScreenUtil's screen width so the bottom dialog spans the screen.
            lp.width = ScreenUtil.getInstance(mContext).getScreenWidth(); // 宽度
            dialogWindow.setAttributes(lp);
            seletorDialog.setCancelable(true);
        }
    }


    /**
     * 初始化布局
     */
    private void initViews() {
        ListView listView = (ListView) seletorDialog.findViewById(R.id.list);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The highlight is applied before the callback and dismiss, so showing the same
                // selector again displays the last choice.
                adapter.setSelct(position);
                handler.handle(mDates.get(position));
                seletorDialog.dismiss();
            }
        });
    }


    public void dismiss() {
        if (seletorDialog != null) {
            if (seletorDialog.isShowing()) {
                seletorDialog.dismiss();
            }
        }
    }

    public void show() {
        if (seletorDialog != null) {
            seletorDialog.show();
        }
    }

    public void setSelect(String val) {
        for (int i = 0; i < mDates.size(); i++) {
            // Every match is marked in turn and each one resets the rest, so with duplicate values
            // the last match stays highlighted. A null val or no match leaves the current
            // highlight unchanged.
            if (mDates.get(i).equals(val)) {
                adapter.setSelct(i);
            }
        }
    }


    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDates.size();
        }

        @Override
        public Object getItem(int position) {
            return mDates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sex_selector_item_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(mDates.get(position));
            // selectData has one flag per mDates entry, so position indexes both lists.
            if (selectData.get(position)) {
                textView.setTextColor(mContext.getResources().getColor(R.color.pink));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_back));
            }

            return view;
        }

        public void setSelct(int postion) {
            // Clearing first keeps a single selection: with two entries, selecting 1 gives [false,
            // true], then selecting 0 gives [true, false].
            initSelectData();//更新颜色数据
            selectData.set(postion, true);
            notifyDataSetChanged();
        }
    }

    public interface ResultHandler {
        public void handle(String sex);
    }
}
