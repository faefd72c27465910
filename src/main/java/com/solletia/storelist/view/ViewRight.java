/*
 * Builds a filter panel in which setData inflates one item view per DiyVo group into body_layout,
 * each holding a grid of AddressItemVo options that shows at most six until expanded. Each group's
 * selected ids live in one ArrayList that the grid adapter, the item click listener and
 * selected_Sarray (keyed by group index) all share. Confirm passes selected_Sarray to the
 * registered ConfimListener, while cancel rebuilds every group with reset true, clearing checked
 * flags. The buttons only respond after setData has run, because setData attaches their listeners.
 */
package com.solletia.storelist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.component.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewRight extends RelativeLayout implements ViewBaseAction {
    private LinearLayout root_layout;
    private List<DiyVo> mData;
    private DiyVo diyVo;
    private Context mContext;
    /**
     * Maps each group's index in mData to the list of ids currently selected in it; entries are
     * replaced whenever the groups are rebuilt.
     */
    private SparseArray<ArrayList<String>> selected_Sarray;
    private TextView cancle_btn, confirm_btn;

    public interface ConfimListener {
        void onConfirm(SparseArray<ArrayList<String>> array);
    }

    private ConfimListener mConfimListener;

    public ViewRight(Context context) {
        super(context);
        initView(context);
    }

    public ViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewRight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's children become children of this view
        // and the findViewById calls below can find them.
        inflater.inflate(R.layout.view_right, this, true);
        setBackgroundColor(getResources().getColor(R.color.white));

        this.root_layout = (LinearLayout) findViewById(R.id.body_layout);
        this.cancle_btn = (TextView) findViewById(R.id.cancle_btn);
        this.confirm_btn = (TextView) findViewById(R.id.confrim_btn);
        selected_Sarray = new SparseArray<>();
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    /**
     * Attaches the button listeners and builds the groups with reset false, so items already
     * flagged checked start out selected.
     */
    public void setData(List<DiyVo> list) {
        // 设置按钮监听事件
        setBtnListener();

        this.mData = list;
        /**
         * 没有重置
         */
        resetData(this.mData, false);
    }

    /**
     * Rebuilds every group view from scratch; with reset true the items' checked flags are cleared
     * and each group starts with an empty selection, while a null list leaves the current views
     * untouched.
     */
    private void resetData(List<DiyVo> list, boolean reset) {
        if (list == null) {
            return;
        }
        this.root_layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            this.root_layout.addView(addView(list.get(i), i, reset));
        }
    }

    /**
     * Creates one group view; positon is the group's index in the list and becomes its key in
     * selected_Sarray.
     */
    private View addView(final DiyVo diyVo, final int positon, boolean reset) {
        this.diyVo = diyVo;
        //存放己选中的ID
        final ArrayList<String> selected_list = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.selcect_resion_item_layout, null);
        TextView title_txt = (TextView) view.findViewById(R.id.title_txt);
        final ImageView expandBtn = (ImageView) view.findViewById(R.id.expand_btn);
        final ImageView expandBtn2 = (ImageView) view.findViewById(R.id.expand_btn2);
        final UnscrollableGridView gridview = (UnscrollableGridView) view
                .findViewById(R.id.gridview);

        title_txt.setText(diyVo.getGroup_name());
        final GridViewAdapter adapter = new GridViewAdapter();
        gridview.setAdapter(adapter);
        //对title的颜色进行处理
        if (this.diyVo.isChecked()) {
            title_txt.setTextColor(ParseUtil.parseColor("#e02020"));
        }
        //绑定数据
        if (diyVo.getData() != null) {
            // Example: items with ids a and b checked give selected_list [a, b] when reset is
            // false; when reset is true their flags become false and the list stays empty.
            for (AddressItemVo addressItemVo : diyVo.getData()) {
                if (addressItemVo.isChecked()) {
                    if (reset) {
                        addressItemVo.setChecked(false);
                    } else {
                        selected_list.add(addressItemVo.getId());
                    }
                }
            }
        }
        adapter.setSelected_list(selected_list);
        adapter.setData(diyVo.getData());

        //界定是否需要展开隐藏部分
        if (diyVo.getData() != null  && diyVo.getData().size() > 6) {
            expandBtn.setVisibility(View.VISIBLE);
            expandBtn.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void doOnClick(View v) {
                    // A count equal to the full size means the grid is expanded, so a tap
                    // collapses it to six and shows the down arrow; otherwise it shows every item
                    // with the up arrow.
                    if (adapter.getCount() == diyVo.getData().size()) {
                        //展开状态
                        adapter.setCount(6);
                        expandBtn.setImageDrawable(mContext.getResources()
                                .getDrawable(R.drawable.icon_arrow_down));
                    } else {
                        //闭合状态
                        adapter.setCount(diyVo.getData().size());
                        expandBtn.setImageDrawable(mContext.getResources()
                                .getDrawable(R.drawable.icon_arrow_up));
                    }
                }
            });
        } else {
            expandBtn.setVisibility(View.GONE);
        }

        // Stored before any click, so confirming without touching a group still reports the ids
        // that were checked at build time.
        selected_Sarray.put(positon, selected_list);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //单选
                if (diyVo.getSelect_type() != null && diyVo.getSelect_type().equals("0")) {
                    //清空旧数据
                    selected_list.clear();
                    // Select type "0" keeps exactly one id: the tapped item's id replaces whatever
                    // was selected.
                    AddressItemVo addressItemVo = (AddressItemVo) adapter
                            .getItem(position);
                    selected_list.add(addressItemVo.getId());
                } else if (diyVo.getSelect_type() != null && diyVo.getSelect_type().equals("1")) {
                    //多选 但是如果选择是0 00000  做相反处理
                    String id_temp = ((AddressItemVo) adapter.getItem(position)).getId();
                    // A null, empty or "0" id acts as a catch-all option: picking it drops every
                    // other selection, e.g. [3, 5] becomes ["0"].
                    if (id_temp == null || id_temp.equals("") || "0".equals(id_temp)) {
                        selected_list.clear();
                        selected_list.add(id_temp);
                    } else {
                        // Picking a normal id while the catch-all is the only selection removes
                        // the catch-all first, e.g. ["0"] then tapping 5 gives [5].
                        if (selected_list.size() == 1 &&
                            (selected_list.get(0) == null ||
                            selected_list.get(0).equals("") ||
                            selected_list.get(0).equals("0"))) {
                            selected_list.clear();
                        }

                        // In multi-select, tapping an id that is already selected toggles it off.
                        if (selected_list.contains(id_temp)) {
                            selected_list.remove(id_temp);
                        } else {
                            selected_list.add(id_temp);
                        }
                    }
                }

                // The list was edited in place, so these calls chiefly make the grid redraw its
                // highlights; any other select type leaves the list unchanged but still triggers a
                // redraw.
                adapter.setSelected_list(selected_list);
                adapter.notifyDataSetChanged();
                selected_Sarray.put(positon, selected_list);
            }
        });
        return view;
    }

    /**
     * 设置创建按钮监听事件
     */
    public void setBtnListener() {
        // Cancel rebuilds from mData with reset true, giving each group a new empty list and
        // replacing its selected_Sarray entry; the confirm listener is not called.
        this.cancle_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                //重置数据状态
                resetData(mData, true);
            }
        });
        this.confirm_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (mConfimListener != null) {
                    // The live map is passed directly, so later taps change the lists the receiver
                    // holds.
                    mConfimListener.onConfirm(selected_Sarray);
                }
            }
        });
    }

    public void setConfimListener(ConfimListener mConfimListener) {
        this.mConfimListener = mConfimListener;
    }

    /**
     * @Description:GridView的Adapter
     */
    private class GridViewAdapter extends BaseAdapter {
        /**
         * Number of cells the grid shows, set to at most six by setData and changed by the expand
         * toggle.
         */
        private int count = 0;
        private List<AddressItemVo> list;
        private boolean isChoose = false;
        private ArrayList<String> selected_list;

        /**
         * Caps the visible count at six; a null list leaves count unchanged and skips the refresh.
         */
        public void setData(List<AddressItemVo> list) {
            this.list = list;
            if (this.list != null) {
                if (this.list.size() > 6) {
                    this.count = 6;
                } else {
                    this.count = this.list.size();
                }
                notifyDataSetChanged();
            }
        }

        public void setSelected_list(ArrayList<String> list) {
            this.selected_list = list;
        }

        public void setCount(int count) {
            this.count = count;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Indexes the full list, so an item beyond the visible count is still reachable once
            // the grid is expanded.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView name = (TextView) View.inflate(mContext,
                    R.layout.seclect_onetoone_item, null);
            name.setText(list.get(position).getName());
            AddressItemVo addressItem = list.get(position);
            String id = addressItem.getId();
            //如果选中就高亮
            if (selected_list != null && selected_list.size() > 0) {
                for (String selectedId : selected_list) {
                    if (id != null && id.equals(selectedId)) {
                        name.setBackgroundResource(R.drawable.shape_onetoone_red);
                        name.setTextColor(ParseUtil.parseColor("#e02020"));
                    }
                }
            } else {
                // With nothing selected, only the first cell can be highlighted, and only when its
                // id is null, empty or "0", which marks the catch-all option as the default.
                if (position == 0) {
                    if (addressItem.getId() == null || addressItem.getId().equals("")
                            || addressItem.getId().equals("0")) {
                        name.setBackgroundResource(R.drawable.shape_onetoone_red);
                        name.setTextColor(ParseUtil.parseColor("#e02020"));
                    }
                }
            }
            return name;
        }
    }
}
