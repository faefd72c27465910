/*
 * Builds a grouped option picker from a list of DiyVo: each group gets a title and a FlowLayout of
 * option TextViews, and the chosen ids per group live in a SparseArray keyed by group position.
 * setData replaces the list, drops old choices and rebuilds. build redraws every group from the
 * current map, so reset only has to clear the map and rebuild. Tapping an option toggles its id in
 * its group's list, and select_type "0" empties the group first. Confirm hands the listener one
 * entry per group, using a single empty string for groups with nothing chosen.
 */
package com.selnerel.yingbasha.customview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹出层（分组多选）：每组一排选项，select_type "0" 单选、"1" 多选；点确定回调各组选中的 id
 * （按组序号，未选的组为 [""]），点重置清空
 */
public class ViewRight extends LinearLayout implements ViewBaseAction {

    private List<DiyVo> data = new ArrayList<DiyVo>();
    /**
     * Chosen option ids per group, keyed by the group's index in data; a group has no entry until
     * its first tap.
     */
    private SparseArray<ArrayList<String>> selected = new SparseArray<ArrayList<String>>();
    private LinearLayout groups;
    private ConfimListener confimListener;

    public interface ConfimListener {
        void onConfirm(SparseArray<ArrayList<String>> array);
    }

    public ViewRight(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_right_layout, this, true);
        // Options go into the ScrollView's single child, not the ScrollView itself, because a
        // ScrollView holds only one direct child.
        groups = (LinearLayout) ((ScrollView) findViewById(R.id.view_right_scroll)).getChildAt(0);
        findViewById(R.id.view_right_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the map and then rebuilding redraws every option as unselected, so the
                // existing views need no per-option reset.
                selected.clear();
                build();
            }
        });
        findViewById(R.id.view_right_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confimListener != null) {
                    // A new array is built on each confirm, but the id lists put into it are the
                    // same list objects held in selected, so later taps change lists the listener
                    // may still hold.
                    SparseArray<ArrayList<String>> result = new SparseArray<ArrayList<String>>();
                    for (int i = 0; i < data.size(); i++) {
                        ArrayList<String> ids = selected.get(i);
                        // Every group index from 0 to data.size()-1 gets an entry; with two groups
                        // and only ["7"] chosen in group 1, the result is {0:[""], 1:["7"]}.
                        if (ids == null || ids.isEmpty()) {
                            ids = new ArrayList<String>();
                            ids.add("");
                        }
                        result.put(i, ids);
                    }
                    confimListener.onConfirm(result);
                }
            }
        });
    }

    public void setData(List<DiyVo> data) {
        // A null list is stored as empty so build and the confirm loop can iterate without checks;
        // choices are cleared because the old group indexes may now point at other groups.
        this.data = data == null ? new ArrayList<DiyVo>() : data;
        selected.clear();
        build();
    }

    public void setConfimListener(ConfimListener confimListener) {
        this.confimListener = confimListener;
    }

    private void build() {
        groups.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final DiyVo vo = data.get(i);
            final int group = i;
            TextView title = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_right_group_title, groups, false);
            title.setText(vo.getGroup_name());
            groups.addView(title);
            final FlowLayout flow = new FlowLayout(getContext());
            // 8dp converted to pixels by screen density, e.g. 16 px at density 2.0.
            int space = (int) (8 * getResources().getDisplayMetrics().density);
            flow.setHorizontalSpacing(space);
            flow.setVerticalSpacing(space);
            if (vo.getData() != null) {
                for (final AddressItemVo item : vo.getData()) {
                    final TextView option = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_right_option, flow, false);
                    option.setText(item.getName());
                    ArrayList<String> ids = selected.get(group);
                    // The initial state comes from the map rather than from any old view, so a
                    // rebuild shows exactly what selected holds.
                    option.setSelected(ids != null && ids.contains(item.getId()));
                    option.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is looked up again at click time rather than captured,
                            // because reset and setData clear the map after this listener was
                            // created.
                            ArrayList<String> ids = selected.get(group);
                            if (ids == null) {
                                ids = new ArrayList<String>();
                                selected.put(group, ids);
                            }
                            if (ids.contains(item.getId())) {
                                ids.remove(item.getId());
                                option.setSelected(false);
                            } else {
                                // Single-choice group: clearing the ids and deselecting every
                                // sibling in this flow leaves only the tapped option; tapping an
                                // already selected option still deselects it and leaves the group
                                // empty.
                                if ("0".equals(vo.getSelect_type())) {
                                    ids.clear();
                                    for (int k = 0; k < flow.getChildCount(); k++) {
                                        flow.getChildAt(k).setSelected(false);
                                    }
                                }
                                ids.add(item.getId());
                                option.setSelected(true);
                            }
                        }
                    });
                    flow.addView(option);
                }
            }
            groups.addView(flow);
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
