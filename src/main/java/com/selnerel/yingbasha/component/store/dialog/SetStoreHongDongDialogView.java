/*
 * Builds the store-activity dialog body from a NewStoreDetailResult: a title, a list of gift
 * entries and an optional bottom action bar, then adds it to the dialog's container. getView fills
 * the list and storeId fields that the inner adapter and the click handlers read later, so taps
 * use whatever the last bind stored. Tapping a row opens its link, tapping the bar either runs a
 * store order check or opens a link, and the close icon dismisses the owning dialog.
 */
package com.selnerel.yingbasha.component.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.cashdetails.OrderCheck;
import com.selnerel.yingbasha.component.goodsdetails.GoodDetailResult;
import com.selnerel.yingbasha.component.store.result.NewStoreDetailResult;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置dialog 样式
 */
public class SetStoreHongDongDialogView extends AddViewInterface {
    private TextView tv_order;
    private LinearLayout mLl_option;
    private View view;
    private ListView lv;
    private String storeId;
    /**
     * Starts empty so the adapter shows zero rows when no data arrives; getView may replace it
     * with the server list, which can be null.
     */
    private List<NewStoreDetailResult.DataBean.StoreGiftBean.ListBean> list = new ArrayList<NewStoreDetailResult.DataBean.StoreGiftBean.ListBean>();
    private Context context;
    /**
     * Set only by the two-argument constructor; with the one-argument constructor the close icon
     * does nothing.
     */
    private CurrencyDialog dialog;

    public SetStoreHongDongDialogView(Context context) {
        super(context);
        this.context = context;

    }

    public SetStoreHongDongDialogView(Context context, CurrencyDialog dialog) {
        super(context);
        this.dialog = dialog;
        this.context = context;

    }


    @Override
    protected void getView(Object clazz, LinearLayout linear) {
        // Inflated without a parent, so the layout root's size attributes are ignored and the
        // container's default LinearLayout params apply when it is added below.
        view = mInflate.inflate(R.layout.store_hongdong_dialog_layout, null);
        tv_order = (TextView) view.findViewById(R.id.tv_order);
        mLl_option = (LinearLayout) view.findViewById(R.id.ll_option);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        lv = (ListView) view.findViewById(R.id.lv);
        ImageView img_dimiss = (ImageView) view.findViewById(R.id.img_dimiss);
        img_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // Any other input, including null, skips all data binding and leaves the views as
        // inflated, with an empty list.
        if (clazz instanceof NewStoreDetailResult) {
            if (clazz != null) {
                NewStoreDetailResult newStoreDetailResult = (NewStoreDetailResult) clazz;
                if (newStoreDetailResult.getData() != null) {
                    // Kept in a field because the bar's click handler reads it later to run the
                    // store check.
                    storeId = newStoreDetailResult.getData().getStore_id();
                    if (newStoreDetailResult.getData().getStore_gift() != null) {
                        NewStoreDetailResult.DataBean.StoreGiftBean storeGiftBean = newStoreDetailResult.getData().getStore_gift();
                        if (!TextUtils.isEmpty(storeGiftBean.getTitle())) {
                            tv_title.setText(storeGiftBean.getTitle());
                        }

                        // Replaces the field the adapter reads; a null here yields zero rows
                        // because getCount guards it.
                        list = storeGiftBean.getList();

                        if (list != null) {
                            lv.setAdapter(new MyAdapter());
                        }
                    }

                    // The bar is only changed when layout_btn is present; without it the bar keeps
                    // its inflated state.
                    GoodDetailResult.GoodsInfo.BottomBtn goodsbottom = newStoreDetailResult.getData().getLayout_btn();
                    if (goodsbottom != null) {
                        final String type = goodsbottom.getType();
                        // Only types 3, 4 and 5 show the bar; for example type 2 or an empty type
                        // hides it.
                        if (!TextUtils.isEmpty(type) && ("3".equals(type) || "4".equals(type) || "5".equals(type))) {

                            mLl_option.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(goodsbottom.getDesc())) {
                                tv_order.setVisibility(View.VISIBLE);
                                tv_order.setText(goodsbottom.getDesc());
                            } else {
                                tv_order.setVisibility(View.GONE);
                            }
                            // The same background color goes on both the text and its surrounding
                            // bar so they appear as one block.
                            tv_order.setTextColor(ParseUtil.parseColor(goodsbottom.getText_color()));
                            tv_order.setBackgroundColor(ParseUtil.parseColor(goodsbottom.getBg_color()));
                            mLl_option.setBackgroundColor(ParseUtil.parseColor(goodsbottom.getBg_color()));
                            // Copied into a final local so the click handler captures this value.
                            final String link = goodsbottom.getLink();
                            mLl_option.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Types 3 and 4 run the store check with the saved storeId;
                                    // type 5 falls to the link branch and does nothing when the
                                    // link is empty.
                                    if (type.equals("3") || type.equals("4")) {
                                        new OrderCheck(context).checkStoreTask(storeId, null);

                                    } else {
                                        if (!TextUtils.isEmpty(link)) {
                                            // Assumes the context is a BaseActivity; any other
                                            // context type fails this cast on click.
                                            YbsJumpToOther.jumpToOtherPage((BaseActivity) context, link);

                                        }
                                    }
                                }
                            });
                        } else {
                            mLl_option.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }
        // Set unconditionally so the list always has an adapter, even when no gift data was bound;
        // it reads the same list field as any adapter set above.
        lv.setAdapter(new MyAdapter());
        // The whole body is appended to the caller's container, so each call adds another copy.
        linear.addView(view);
    }

    /**
     * No-op here; this builder has no count to react to.
     */
    @Override
    public void getNumber(int number) {

    }

    /**
     * 列表项控件缓存
     */
    class ViewHolder {
        TextView tv_tag;
        TextView tv_tag_title;
        TextView tv_tag_desc;
        TextView tv_arrow;
        LinearLayout ll_item;

    }

    /**
     * Reads the outer list field on every call, so it reflects whatever getView last assigned.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so no rows are requested and getItem and getView
            // are not reached with it.
            return list == null ? 0 : list.size();

        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is offered; the holder stored as the
            // tag saves repeated findViewById lookups on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflate.inflate(R.layout.store_huodong_item, null);
                holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
                holder.tv_tag_title = (TextView) convertView.findViewById(R.id.tv_tag_title);
                holder.tv_tag_desc = (TextView) convertView.findViewById(R.id.tv_tag_desc);
                holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                holder.tv_arrow = (TextView) convertView.findViewById(R.id.tv_arrow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each field is shown only when non-empty and hidden otherwise, so a recycled row does
            // not keep an earlier row's text visible.
            if (!TextUtils.isEmpty(list.get(position).getMark())) {
                holder.tv_tag.setVisibility(View.VISIBLE);
                holder.tv_tag.setText(list.get(position).getMark());
            } else {
                holder.tv_tag.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                holder.tv_tag_title.setVisibility(View.VISIBLE);
                holder.tv_tag_title.setText(list.get(position).getTitle());
            } else {
                holder.tv_tag_title.setVisibility(View.GONE);
            }
            // The description is rendered as HTML through ParseUtil, while the mark and title are
            // set as plain text.
            if (list.get(position).getDesc() != null && !("").equals(list.get(position).getDesc())) {
                holder.tv_tag_desc.setVisibility(View.VISIBLE);
                holder.tv_tag_desc.setText(ParseUtil.parseHtml(list.get(position).getDesc()));
            } else {
                holder.tv_tag_desc.setVisibility(View.GONE);
            }
            // The arrow appears exactly when a link exists, matching the check in the click
            // handler below.
            if (!TextUtils.isEmpty(list.get(position).getLink())) {
                holder.tv_arrow.setVisibility(View.VISIBLE);

            } else {
                holder.tv_arrow.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so a recycled row opens the link for its current
            // position, not the one it was first built for.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(list.get(position).getLink())) {
                        YbsJumpToOther.jumpToOtherPage((BaseActivity) context, list.get(position).getLink());
                    }
                }
            });
            return convertView;

        }
    }
}
