/*
 * Builds a filter panel from an album, store or product filter model, stacking one section per
 * price range, discount list or property group into bodyLayout in ascending sort order. Each
 * setData call clears the panel, rebuilds the sections and rewires the cancel and confirm buttons.
 * Section builders register their adapters in selectAdapterList, and the price fields copy typed
 * text into mMinPrice and mMaxPrice. Cancel resets every registered adapter and empties the price
 * fields. Confirm walks the adapters, gathers discount types and selected options grouped by
 * property type, and passes them with the price text to the callback.
 */
package com.solletia.filter.view;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solletia.R;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.component.utils.MyTextWatch;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.filter.adapter.FilterCommonAdapter;
import com.solletia.filter.adapter.FilterOfferSelectAdapter;
import com.solletia.filter.adapter.FilterSelectAdapter;
import com.solletia.filter.vo.AlbumFilterVo;
import com.solletia.filter.vo.FilterDiscountVo;
import com.solletia.filter.vo.FilterItemVo;
import com.solletia.filter.vo.FilterPriceVo;
import com.solletia.filter.vo.FilterPropertyVo;
import com.solletia.filter.vo.ProductFilterVo;
import com.solletia.filter.vo.StoreFilterVo;
import com.norrorio.lib.utils.AInputMethodManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends RelativeLayout {
    @BindView(R.id.body_layout)
    LinearLayout bodyLayout;
    @BindView(R.id.cancle_btn)
    TextView cancleBtn;
    @BindView(R.id.confrim_btn)
    TextView confrimBtn;

    private LayoutInflater inflater;
    private List<FilterItemVo> mData;
    /**
     * Holds every option adapter built by the latest setData, both property and discount ones, so
     * cancel can reset them all and confirm can read their selections; each setData clears it
     * before building.
     */
    private List<FilterCommonAdapter> selectAdapterList;//用于重置所有item
    /**
     * Confirm output: the key is the property type assigned in setData (0, 1 or 2, depending on
     * the model), and the value maps a section id or title to the chosen option ids or names.
     */
    private SparseArray<ArrayMap<String, ArrayList<String>>> mPropertyFilter;
    /**
     * Discount types gathered on confirm; the callback receives this same list, not a copy, and
     * the next confirm clears and refills it.
     */
    private List<Integer> mDiscount = new ArrayList<>();
    private FilterValueCallBack filterValueCallBack;

    /**
     * Style resources read while sections are built, so the setters below only affect sections
     * made by a later setData; the button background is the one value applied at once.
     */
    private int defBtnBg = R.drawable.bg_filter_confirm_btn_bg;
    private int defTextBg = R.drawable.bg_filter_item_tab_red_selector;
    private int defTextColor = R.color.selector_filter_text_color_red;
    private int defSubTitleColor = R.color.selector_filter_text_color_red_sub_title;
    private int defMoreTextColor = R.color.cl_ff6363;

    private Context mContext;
    //价格
    private String mMinPrice;
    private String mMaxPrice;

    public void setDefSubTitleColor(int defSubTitleColor) {
        this.defSubTitleColor = defSubTitleColor;
    }

    public void setDefBtnBg(int defBtnBg) {
        this.defBtnBg = defBtnBg;
        // Applied immediately, which works because the constructors bind confrimBtn before any
        // setter can be called.
        confrimBtn.setBackgroundResource(defBtnBg);
    }

    public void setDefTextBg(int defTextBg) {
        this.defTextBg = defTextBg;
    }

    public void setDefTextColor(int defTextColor) {
        this.defTextColor = defTextColor;
    }

    public void setDefMoreTextColor(int defMoreTextColor) {
        this.defMoreTextColor = defMoreTextColor;
    }

    /**
     * Every constructor creates the adapter list and inflates the layout, so bodyLayout and both
     * buttons are bound before any setter or setData runs.
     */
    public FilterView(Context context) {
        super(context);
        selectAdapterList = new ArrayList<>();
        initView(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectAdapterList = new ArrayList<>();
        initView(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectAdapterList = new ArrayList<>();
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // is what lets ButterKnife.bind(this) find body_layout and the two buttons by id.
        inflater.inflate(R.layout.filter_view_layout, this, true);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.white));
        // Created once and reused; confirm clears it instead of replacing it, so the callback
        // always receives this same instance.
        mPropertyFilter = new SparseArray<>();
        // A tap on the body area hides the soft keyboard that the price fields may have opened.
        bodyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AInputMethodManagerUtils.hideSoftInputFromWindow(bodyLayout);
            }
        });
    }

    /**
     * Album variant: store properties get type 2 and album properties type 1, reversed as set
     * below (album 2, store 1). Confirm reports option ids keyed by section id. No price or
     * discount section is built from this model, so the callback gets null price text and an empty
     * discount list.
     */
    public void setData(AlbumFilterVo albumFilterVo) {
        if (albumFilterVo == null) {
            return;
        }
        bodyLayout.removeAllViews();
        selectAdapterList.clear();
        mPropertyFilter.clear();
        mMinPrice = null;
        mMaxPrice = null;
        // SparseArray keeps keys sorted, so reading valueAt from 0 adds sections in ascending
        // sort; e.g. album sort 3 and store sort 1 puts the store groups first. Two models with
        // the same sort share a key, and the later put replaces the earlier one.
        SparseArray<Object> sparseArray = new SparseArray<>();
        FilterPropertyVo filterAlbum = albumFilterVo.getAlbumPropertyFilter();
        FilterPropertyVo filterStore = albumFilterVo.getStorePropertyFilter();//按照sort值逐个加入view
        if (filterAlbum != null) {
            // The property type travels into each section's adapter, and confirm groups that
            // section's selections under it.
            filterAlbum.setPropertyType(2);
            sparseArray.put(filterAlbum.getSort(), filterAlbum);
        }
        if (filterStore != null) {
            filterStore.setPropertyType(1);
            sparseArray.put(filterStore.getSort(), filterStore);
        }
        for (int i = 0, size = sparseArray.size(); i < size; i++) {
            Object object = sparseArray.valueAt(i);
            if (object instanceof FilterPriceVo) {
                bodyLayout.addView(initConsumeFilterView((FilterPriceVo) object));
            } else if (object instanceof FilterDiscountVo) {
                bodyLayout.addView(initOfferFilterView((FilterDiscountVo) object));
            } else if (object instanceof FilterPropertyVo) {
                FilterPropertyVo propertyLisVo = (FilterPropertyVo) object;
                List<FilterPropertyVo.FilterPropertyValueVo> filterPropertyValue = propertyLisVo.getPropertyValue();
                if (filterPropertyValue == null || filterPropertyValue.size() == 0) {
                    continue;
                }
                for (FilterPropertyVo.FilterPropertyValueVo vo : filterPropertyValue) {
                    if (vo == null) {
                        continue;
                    }
                    // A property value with no options is skipped, so no empty section is shown
                    // and no adapter is registered for it.
                    if (CollectionUtils.isEmpty(vo.getOption())) {//空时不添加
                        continue;
                    }
                    // One section per property value, each with its own adapter added to
                    // selectAdapterList.
                    bodyLayout.addView(initFilterView(vo, propertyLisVo.getPropertyType()));
                }
            }
        }
        // Listeners are replaced on every setData so the buttons act on the sections just built.
        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
            }
        });
        confrimBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt from scratch on each confirm, so options deselected since the last
                // confirm do not linger.
                mPropertyFilter.clear();
                mDiscount.clear();
                for (int i = 0; i < selectAdapterList.size(); i++) {
                    FilterCommonAdapter adapter = selectAdapterList.get(i);
                    if (!CollectionUtils.isEmpty(adapter.getSelectOptions())) {//没有选中项直接忽略
                        // Example: two type-1 sections with ids "a" and "b" give {1: {a: [...], b:
                        // [...]}}; the first creates the inner map, the second adds to it. A later
                        // section with the same id replaces the earlier list.
                        if (mPropertyFilter.indexOfKey(adapter.getPropertyType()) > -1) {
                            //当前筛选类型存在
                            ArrayMap<String, ArrayList<String>> arrayMap = mPropertyFilter.get(adapter.getPropertyType());
                            ArrayList<String> optionIds = new ArrayList<>();
                            for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo option : adapter.getSelectOptions()) {
                                // Options with a null or empty id are dropped, so a section whose
                                // selected options all lack ids still reports an empty list.
                                if (option != null && !TextUtils.isEmpty(option.getId())) {
                                    optionIds.add(option.getId());
                                }
                            }
                            arrayMap.put(adapter.getId(), optionIds);
                        } else {
                            //当前筛选类型不存在  添加构建一个map
                            ArrayMap<String, ArrayList<String>> arrayMap = new ArrayMap<>();
                            ArrayList<String> optionIds = new ArrayList<>();
                            for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo option : adapter.getSelectOptions()) {
                                if (option != null && !TextUtils.isEmpty(option.getId())) {
                                    optionIds.add(option.getId());
                                }
                            }
                            arrayMap.put(adapter.getId(), optionIds);
                            mPropertyFilter.put(adapter.getPropertyType(), arrayMap);
                        }
                    }
                }

                // The callback gets the view's own list and map; with no callback set, confirm
                // only rebuilds them.
                if (filterValueCallBack != null)
                    filterValueCallBack.setFilterValue(mMinPrice, mMaxPrice, mDiscount, mPropertyFilter);
            }
        });
    }

    /**
     * Store variant: store properties are typed 1 and sit beside optional price and discount
     * sections; confirm reports option names keyed by section title.
     */
    public void setData(StoreFilterVo storeFilterVo) {
        if (storeFilterVo == null) {
            return;
        }
        bodyLayout.removeAllViews();
        selectAdapterList.clear();
        mMinPrice = null;
        mMaxPrice = null;
        SparseArray<Object> sparseArray = new SparseArray<>();
        FilterPriceVo priceFilter = storeFilterVo.getPriceFilter();
        FilterDiscountVo discountFilter = storeFilterVo.getDiscountFilter();
        FilterPropertyVo filterProperty = storeFilterVo.getPropertyFilter();

        // Insertion order here does not decide the layout; the sort keys do.
        if (priceFilter != null) {
            sparseArray.put(priceFilter.getSort(), priceFilter);
        }
        if (filterProperty != null) {
            filterProperty.setPropertyType(1);
            sparseArray.put(filterProperty.getSort(), filterProperty);
        }
        if (discountFilter != null) {
            sparseArray.put(discountFilter.getSort(), discountFilter);
        }
        for (int i = 0, size = sparseArray.size(); i < size; i++) {
            Object object = sparseArray.valueAt(i);
            if (object instanceof FilterPriceVo) {
                bodyLayout.addView(initConsumeFilterView((FilterPriceVo) object));
            } else if (object instanceof FilterDiscountVo) {
                bodyLayout.addView(initOfferFilterView((FilterDiscountVo) object));
            } else if (object instanceof FilterPropertyVo) {
                FilterPropertyVo propertyLisVo = (FilterPropertyVo) object;
                List<FilterPropertyVo.FilterPropertyValueVo> filterPropertyValue = propertyLisVo.getPropertyValue();
                if (filterPropertyValue == null || filterPropertyValue.size() == 0) {
                    continue;
                }
                for (FilterPropertyVo.FilterPropertyValueVo vo : filterPropertyValue) {
                    if (vo == null) {
                        continue;
                    }
                    if (CollectionUtils.isEmpty(vo.getOption())) {//空时不添加
                        continue;
                    }
                    bodyLayout.addView(initFilterView(vo, propertyLisVo.getPropertyType()));
                }
            }
        }
        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
            }
        });
        confrimBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPropertyFilter.clear();
                mDiscount.clear();
                for (int i = 0; i < selectAdapterList.size(); i++) {
                    FilterCommonAdapter adapter = selectAdapterList.get(i);
                    // Discount types from every adapter are appended in section order, so several
                    // discount sections merge into one list.
                    if (!CollectionUtils.isEmpty(adapter.getDiscountTypes())) {
                        mDiscount.addAll(adapter.getDiscountTypes());
                    }
                    if (!CollectionUtils.isEmpty(adapter.getSelectOptions())) {
                        //没有选中项直接忽略
                        if (mPropertyFilter.indexOfKey(adapter.getPropertyType()) > -1) {
                            //当前筛选类型存在
                            ArrayMap<String, ArrayList<String>> arrayMap = mPropertyFilter.get(adapter.getPropertyType());
                            ArrayList<String> optionIds = new ArrayList<>();
                            for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo option : adapter.getSelectOptions()) {
                                // Names, not ids, are collected here, and the inner map is keyed
                                // by section title.
                                if (option != null && !TextUtils.isEmpty(option.getName())) {
                                    optionIds.add(option.getName());
                                }
                            }
                            arrayMap.put(adapter.getTitle(), optionIds);
                        } else {
                            //当前筛选类型不存在  添加构建一个map
                            ArrayMap<String, ArrayList<String>> arrayMap = new ArrayMap<>();
                            ArrayList<String> optionIds = new ArrayList<>();
                            for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo option : adapter.getSelectOptions()) {
                                if (option != null && !TextUtils.isEmpty(option.getName())) {
                                    optionIds.add(option.getName());
                                }
                            }
                            arrayMap.put(adapter.getTitle(), optionIds);
                            mPropertyFilter.put(adapter.getPropertyType(), arrayMap);
                        }
                    }
                }
                if (filterValueCallBack != null)
                    filterValueCallBack.setFilterValue(mMinPrice, mMaxPrice, mDiscount, mPropertyFilter);
            }
        });
    }

    /**
     * Product variant: category properties get type 0 and store properties type 1, beside optional
     * price and discount sections; confirm reports names keyed by title, as in the store variant.
     * Example: price sort 1, discount sort 2, category sort 3 gives price, then discount, then the
     * category groups.
     */
    public void setData(ProductFilterVo productFilterVo) {
        if (productFilterVo == null) {
            return;
        }
        bodyLayout.removeAllViews();
        selectAdapterList.clear();
        mPropertyFilter.clear();
        mMinPrice = null;
        mMaxPrice = null;
        SparseArray<Object> sparseArray = new SparseArray<>();
        FilterPriceVo price = productFilterVo.getPriceFilter();
        FilterDiscountVo discount = productFilterVo.getDiscountFilter();
        FilterPropertyVo filterCate = productFilterVo.getCatePropertyFilter();
        FilterPropertyVo filterStore = productFilterVo.getStorePropertyFilter();//按照sort值逐个加入view
        if (price != null) {
            sparseArray.put(price.getSort(), price);
        }
        if (discount != null) {
            sparseArray.put(discount.getSort(), discount);
        }
        if (filterCate != null) {
            filterCate.setPropertyType(0);
            sparseArray.put(filterCate.getSort(), filterCate);
        }
        if (filterStore != null) {
            filterStore.setPropertyType(1);
            sparseArray.put(filterStore.getSort(), filterStore);
        }
        for (int i = 0, size = sparseArray.size(); i < size; i++) {
            Object object = sparseArray.valueAt(i);
            if (object instanceof FilterPriceVo) {
                bodyLayout.addView(initConsumeFilterView((FilterPriceVo) object));
            } else if (object instanceof FilterDiscountVo) {
                bodyLayout.addView(initOfferFilterView((FilterDiscountVo) object));
            } else if (object instanceof FilterPropertyVo) {
                FilterPropertyVo propertyLisVo = (FilterPropertyVo) object;
                List<FilterPropertyVo.FilterPropertyValueVo> filterPropertyValue = propertyLisVo.getPropertyValue();
                if (filterPropertyValue == null || filterPropertyValue.size() == 0) {
                    continue;
                }
                for (FilterPropertyVo.FilterPropertyValueVo vo : filterPropertyValue) {
                    if (vo == null) {
                        continue;
                    }
                    if (CollectionUtils.isEmpty(vo.getOption())) {//空时不添加
                        continue;
                    }
                    bodyLayout.addView(initFilterView(vo, propertyLisVo.getPropertyType()));
                }
            }
        }
        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
            }
        });
        confrimBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPropertyFilter.clear();
                mDiscount.clear();
                for (int i = 0; i < selectAdapterList.size(); i++) {
                    FilterCommonAdapter adapter = selectAdapterList.get(i);
                    if (!CollectionUtils.isEmpty(adapter.getDiscountTypes())) {
                        mDiscount.addAll(adapter.getDiscountTypes());
                    }
                    if (!CollectionUtils.isEmpty(adapter.getSelectOptions())) {
                        //没有选中项直接忽略
                        if (mPropertyFilter.indexOfKey(adapter.getPropertyType()) > -1) {
                            //当前筛选类型存在
                            ArrayMap<String, ArrayList<String>> arrayMap = mPropertyFilter.get(adapter.getPropertyType());
                            ArrayList<String> optionIds = new ArrayList<>();
                            for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo option : adapter.getSelectOptions()) {
                                if (option != null && !TextUtils.isEmpty(option.getName())) {
                                    optionIds.add(option.getName());
                                }
                            }
                            arrayMap.put(adapter.getTitle(), optionIds);
                        } else {
                            //当前筛选类型不存在  添加构建一个map
                            ArrayMap<String, ArrayList<String>> arrayMap = new ArrayMap<>();
                            ArrayList<String> optionIds = new ArrayList<>();
                            for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo option : adapter.getSelectOptions()) {
                                if (option != null && !TextUtils.isEmpty(option.getName())) {
                                    optionIds.add(option.getName());
                                }
                            }
                            arrayMap.put(adapter.getTitle(), optionIds);
                            mPropertyFilter.put(adapter.getPropertyType(), arrayMap);
                        }
                    }
                }
                if (filterValueCallBack != null)
                    filterValueCallBack.setFilterValue(mMinPrice, mMaxPrice, mDiscount, mPropertyFilter);
            }
        });
    }

    /**
     * Clears every adapter's selection and empties the price fields without calling the callback,
     * so a listener only sees the change on the next confirm.
     */
    private void resetData() {
        for (FilterCommonAdapter adapter : selectAdapterList) {
            adapter.reset();
        }
        //重置输入框
        EditText lowest = (EditText) bodyLayout.findViewById(R.id.tv_lowest_price);
        if (lowest != null) {
            lowest.setText("");
        }
        EditText highest = (EditText) bodyLayout.findViewById(R.id.tv_highest_price);
        if (highest != null) {
            highest.setText("");
        }
    }


    /**
     * Builds one property section: a title, a three-column option grid and a more/less toggle. The
     * adapter receives the section id, title, selection type and property type that confirm later
     * reads back.
     */
    private View initFilterView(FilterPropertyVo.FilterPropertyValueVo filterPropertyValueVo, int propertyType) {
        View item = View.inflate(mContext, R.layout.filter_view_item_layout, null);
        TextView title = (TextView) item.findViewById(R.id.tv_title);
        // 只显示6条,多余6条点击更多显示全部，否则不显示更多控件
        TextView textView = (TextView) item.findViewById(R.id.tv_more);
        // The style fields are read now, so changing them later does not restyle this section.
        textView.setTextColor(mContext.getResources().getColor(defMoreTextColor));
        RecyclerView recyclerView = (RecyclerView) item.findViewById(R.id.rv_filter);
        final FilterSelectAdapter filterSelectAdapter = new FilterSelectAdapter(mContext);
        filterSelectAdapter.setDefTextBg(defTextBg);
        filterSelectAdapter.setDefTextColor(defTextColor);
        // The grid does not scroll by itself since the body stacks many sections; the 15 dp item
        // space is converted to pixels.
        new RecyclerBuild(recyclerView).setGridLayoutNoScroll(3)
                .setItemSpace(AbDisplayUtil.dip2px(15), -1, -1).bindAdapter(filterSelectAdapter, false);
        title.setText(filterPropertyValueVo.getName());
        filterSelectAdapter.setId(filterPropertyValueVo.getId());
        filterSelectAdapter.setTitle(filterPropertyValueVo.getName());
        filterSelectAdapter.setSelectedType(filterPropertyValueVo.getOptionType());
        filterSelectAdapter.setPropertyType(propertyType);
        filterSelectAdapter.replaceAll(filterPropertyValueVo.getOption());
        // The toggle shows only for more than six options: 7 options shows it, 6 or fewer hide it.
        if (AbPreconditions.checkNotEmptyList(filterPropertyValueVo.getOption()) && filterPropertyValueVo
                .getOption().size() > 6) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text holds the toggle state: while it reads "更多" a tap expands the
                // adapter and switches the label, and the next tap collapses it and switches back.
                if ("更多".equals(textView.getText().toString())) {
                    filterSelectAdapter.setShowMore(true);
                    textView.setText("收起");
                } else {
                    filterSelectAdapter.setShowMore(false);
                    textView.setText("更多");
                }
            }
        });
        // Registering here is what lets cancel reset this section and confirm read its choices.
        selectAdapterList.add(filterSelectAdapter);
        return item;
    }

    /**
     * Builds a discount section with the same layout and toggle as a property section; the adapter
     * gets the discount values and a title but no id or property type, and confirm reads its
     * discount types into mDiscount.
     */
    private View initOfferFilterView(FilterDiscountVo filterDiscountVo) {
        View item = View.inflate(mContext, R.layout.filter_view_item_layout, null);
        TextView title = (TextView) item.findViewById(R.id.tv_title);
        // 只显示6条,多余6条点击更多显示全部，否则不显示更多控件
        TextView textView = (TextView) item.findViewById(R.id.tv_more);
        RecyclerView recyclerView = (RecyclerView) item.findViewById(R.id.rv_filter);
        final FilterOfferSelectAdapter filterSelectAdapter = new FilterOfferSelectAdapter(mContext);
        // defTextColor serves as the title colour of each discount item, with a separate sub-title
        // colour.
        filterSelectAdapter.setDefTitleColor(defTextColor);
        filterSelectAdapter.setDefSubTitleColor(defSubTitleColor);
        filterSelectAdapter.setDefTextBg(defTextBg);
        new RecyclerBuild(recyclerView).setGridLayoutNoScroll(3)
                .setItemSpace(AbDisplayUtil.dip2px(15), -1, -1).bindAdapter(filterSelectAdapter, false);
        title.setText(filterDiscountVo.getName());
        filterSelectAdapter.setTitle(filterDiscountVo.getName());
        filterSelectAdapter.setSelectedType(filterDiscountVo.getOptionType());
        filterSelectAdapter.replaceAll(filterDiscountVo.getDiscountValue());
        if (AbPreconditions.checkNotEmptyList(filterDiscountVo.getDiscountValue()) && filterDiscountVo.getDiscountValue()
                .size() > 6) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("更多".equals(textView.getText().toString())) {
                    filterSelectAdapter.setShowMore(true);
                    textView.setText("收起");
                } else {
                    filterSelectAdapter.setShowMore(false);
                    textView.setText("更多");
                }
            }
        });
        selectAdapterList.add(filterSelectAdapter);
        return item;
    }


    /**
     * Builds the price section: two fields whose watchers copy the text into mMinPrice and
     * mMaxPrice on every change, unparsed, so the callback receives exactly what was typed.
     */
    private View initConsumeFilterView(FilterPriceVo filterPriceVo) {
        View consumeLayout = View.inflate(mContext, R.layout.filter_view_consume_item_layout, null);
        TextView consume_title = (TextView) consumeLayout.findViewById(R.id.tv_price_title);
        EditText lowest = (EditText) consumeLayout.findViewById(R.id.tv_lowest_price);
        EditText highest = (EditText) consumeLayout.findViewById(R.id.tv_highest_price);
        // A null name shows an empty title.
        consume_title.setText(filterPriceVo.getName() == null ? "" : filterPriceVo.getName());

        lowest.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                mMinPrice = s.toString();
            }
        });
        highest.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                mMaxPrice = s.toString();
            }
        });
        return consumeLayout;
    }

    /**
     * Called from the confirm button; passing null leaves confirm rebuilding its fields with no
     * listener told.
     */
    public void setFilterValueCallBack(FilterValueCallBack filterValueCallBack) {
        this.filterValueCallBack = filterValueCallBack;
    }

    /**
     * Receives the price bounds as raw text (null if no field was edited since setData), the
     * discount types and the property map described on mPropertyFilter.
     */
    public interface FilterValueCallBack {
        void setFilterValue(String minPrice, String maxPrice, List<Integer> discount,
                            SparseArray<ArrayMap<String, ArrayList<String>>> propertyFilter);
    }
}
