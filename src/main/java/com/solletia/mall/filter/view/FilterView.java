/*
 * A filter panel for a mall screen: it builds a scrolling column of sections for a price range,
 * discount choices and property options from one of three filter data objects, keeps what the user
 * picks, and reports the result through a callback when the confirm button is tapped. Each setData
 * variant clears the previous sections and orders the new ones by each section's sort key. Option
 * sections register their adapters in selectAdapterList, and price inputs write straight into
 * mMinPrice and mMaxPrice. The confirm handler rebuilds mDiscount and mPropertyFilter from those
 * adapters, and cancel resets the adapters and empties the price inputs. Style setters only affect
 * sections built after they are called.
 */
package com.solletia.mall.filter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.CollectionUtils;
import com.solletia.component.utils.MyTextWatch;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.mall.R;
import com.solletia.mall.R2;
import com.solletia.mall.filter.adapter.FilterCommonAdapter;
import com.solletia.mall.filter.adapter.FilterOfferSelectAdapter;
import com.solletia.mall.filter.adapter.FilterSelectAdapter;
import com.solletia.mall.filter.vo.AlbumFilterVo;
import com.solletia.mall.filter.vo.FilterDiscountVo;
import com.solletia.mall.filter.vo.FilterItemVo;
import com.solletia.mall.filter.vo.FilterPriceVo;
import com.solletia.mall.filter.vo.FilterPropertyVo;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.filter.vo.StoreFilterVo;
import com.norrorio.lib.utils.AInputMethodManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends RelativeLayout {

    @BindView(R2.id.mall_product_filter_bodyLayout)
    LinearLayout bodyLayout;
    @BindView(R2.id.mall_product_filter_confirm)
    TextView confrimBtn;
    @BindView(R2.id.mall_product_filter_cancle)
    TextView cancleBtn;
    @BindView(R2.id.mall_product_filter_containerLl)
    LinearLayout mContainerLl;

    /**
     * Raw text of the lowest-price input, written by its text watcher; null after setData until
     * the user types, and "" after a reset.
     */
    private String mMinPrice;
    /**
     * Raw text of the highest-price input, with the same life cycle as mMinPrice.
     */
    private String mMaxPrice;
    /**
     * One list object reused for every confirm: it is cleared and refilled each time, and the same
     * instance is handed to the callback, so a receiver that keeps it will see it change on the
     * next confirm.
     */
    private List<Integer> mDiscount = new ArrayList<>();
    /**
     * Rebuilt on every confirm. The key is the property type set in setData: 0 for category
     * properties, 1 for store properties and 2 for album properties. Each value maps an adapter's
     * title, or its id for album data, to the selected option names or ids.
     */
    private SparseArray<ArrayMap<String, ArrayList<String>>> mPropertyFilter;
    private List<FilterItemVo> mData;
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Default resource ids, read when a section is built, so changing them later does not restyle
     * sections that already exist.
     */
    private int defBtnBg = R.drawable.mall_bg_filter_confirm_btn_bg;
    private Drawable defTextBgDrawable;
    private int defTextBg = R.drawable.mall_bg_filter_item_tab_red_selector;
    private int defTextColor = R.color.mall_selector_filter_text_color_red;
    private int defSubTitleColor = R.color.mall_selector_filter_text_color_red_sub_title;
    private int defMoreTextColor =R.color.service_cl_FF3B50;

    /**
     * Adapters of every option and discount section in build order; the confirm handler reads
     * selections only from these, and cancel resets them.
     */
    private List<FilterCommonAdapter> selectAdapterList = new ArrayList<>();

    public void setDefSubTitleColor(int defSubTitleColor) {
        this.defSubTitleColor = defSubTitleColor;
    }

    public void setDefBtnBg(int defBtnBg) {
        // Applied to the button at once as well as stored, which works because the button is bound
        // in initView during construction.
        this.defBtnBg = defBtnBg;
        confrimBtn.setBackgroundResource(defBtnBg);
    }
    /**
     * Sets the background directly without touching defBtnBg.
     */
    public void setDefBtnBg(Drawable drawable) {
        confrimBtn.setBackground(drawable);
    }

    public void setDefTextBg(int defTextBg) {
        this.defTextBg = defTextBg;
    }

    public void setDefTextBg(Drawable defTextBgDrawable) {
        this.defTextBgDrawable = defTextBgDrawable;
    }

    public void setDefTextColor(int defTextColor) {
        this.defTextColor = defTextColor;
    }

    public void setDefMoreTextColor(int defMoreTextColor) {
        this.defMoreTextColor = defMoreTextColor;
    }

    /**
     * Receives min and max price text (either may be null or ""), the collected discount types,
     * and the property selections keyed by property type.
     */
    public interface FilterValueCallBack{
        void setFilterValue(String minValue, String maxValue, List<Integer> discount, SparseArray<ArrayMap<String, ArrayList<String>>> propertyFilter);
    }
    private FilterValueCallBack filterValueCallBack;


    public FilterView(Context context) {
        super(context);
        initView(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all constructors: it inflates the layout into this view, binds the annotated
     * fields, and sizes the scrolling container.
     */
    private void initView(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mall_filter_view_layout, this, true);
        // Binding has to follow inflation, because the bound views exist only once the layout is
        // attached to this view.
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.white));
        mPropertyFilter = new SparseArray<>();
        // The panel takes four fifths of the screen height, e.g. a 2000 px screen gives 1600.
        int height = (int)(AbDisplayUtil.getScreenHeight()*4/5f);//处理方式为 页面占4/5的屏幕,
        // The container gets that height minus the status bar and 44 dp converted by dip2px, e.g.
        // 1600 - 60 - 132 = 1408 px when the bar is 60 px and 44 dp is 132 px.
        mContainerLl.getLayoutParams().height = height -AbDisplayUtil.getStatusBarHeight(mContext) -AbDisplayUtil.dip2px(44);
        // A tap on an empty part of the body hides the soft keyboard left open by a price field,
        // and the listener also keeps the tap from reaching views behind the panel.
        bodyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AInputMethodManagerUtils.hideSoftInputFromWindow(bodyLayout);
            }
        });//锁住点击事件
    }

    /**
     * Builds property sections only, so no price or discount section appears. Album selections are
     * reported by option id and keyed by the property group's id, unlike the other two variants,
     * which use names and titles.
     */
    public void setData(AlbumFilterVo mData) {
        if (mData == null) {
            return;
        }
        // Old sections, adapters, selections and prices are dropped first so that calling setData
        // again does not mix two data sets.
        bodyLayout.removeAllViews();
        selectAdapterList.clear();
        mPropertyFilter.clear();
        mMinPrice = null;
        mMaxPrice = null;
        // Keyed by each section's sort value; SparseArray iterates keys in ascending order, which
        // sets the on-screen order. Two sections with the same sort value share one slot, and only
        // the one put last is kept.
        SparseArray<Object> objectSparseArray = new SparseArray<>();
        FilterPropertyVo productProp = mData.getAlbumPropertyFilter();
        FilterPropertyVo storeProp = mData.getStorePropertyFilter();
        if(productProp != null) {
            // Type 2 marks album properties and type 1 store properties; the adapters carry these
            // types, and they become the keys of mPropertyFilter.
            productProp.setPropertyType(2);
            objectSparseArray.put(productProp.getSort(), productProp);
        }
        if (storeProp != null) {
            storeProp.setPropertyType(1);
            objectSparseArray.put(storeProp.getSort(), storeProp);
        }

        int size = objectSparseArray.size();
        for (int i =0; i < size; i++){
            Object obj = objectSparseArray.valueAt(i);
            if (obj instanceof FilterPriceVo) {
                bodyLayout.addView(initConsumeFilterView((FilterPriceVo) obj));
            } else if (obj instanceof FilterDiscountVo) {
                bodyLayout.addView(initOfferFilterView((FilterDiscountVo) obj));
            } else if (obj instanceof FilterPropertyVo) {
                FilterPropertyVo propertyVo = (FilterPropertyVo) obj;
                List<FilterPropertyVo.FilterPropertyValueVo> optionList = propertyVo.getPropertyValue();
                // Property groups with no values, null values, or values with no options produce
                // no section.
                if (optionList == null || optionList.size() == 0) {
                    continue;
                }
                for (FilterPropertyVo.FilterPropertyValueVo option : optionList) {
                    if (option == null) {
                        continue;
                    }
                    if (CollectionUtils.isEmpty(option.getOption())) {
                        continue;
                    }
                    bodyLayout.addView(initFilterView(option,propertyVo.getPropertyType()));
                }
            }
        }

        // Each setData call replaces the earlier click listeners, so the handlers always match the
        // most recently loaded data kind.
        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalysisUtils.getInstance().sendEventWithoutView("filter_cancel",null,"tap",null,null,null);
                resetData();
            }
        });

        confrimBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Results are rebuilt from scratch on each confirm. This variant never adds
                // discount types, so the callback gets an empty discount list.
                mPropertyFilter.clear();
                mDiscount.clear();

                for (int i = 0; i < selectAdapterList.size(); i++) {
                    FilterCommonAdapter<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> adapter = selectAdapterList.get(i);
                    // An adapter with nothing selected adds no entry, so a property type with no
                    // selections has no key at all.
                    if (CollectionUtils.isEmpty(adapter.getSelectOptions())) {
                        continue;
                    }
                    // If this property type already has a map, the group is added to it; otherwise
                    // a new map is created and stored. For example, two store groups with ids "a"
                    // and "b" end up as {1: {a: [...], b: [...]}}. A second group with the same id
                    // replaces the first one's list.
                    if (mPropertyFilter.indexOfKey(adapter.getPropertyType()) > -1) {
                        ArrayMap<String, ArrayList<String>> filterMap = mPropertyFilter.get(adapter.getPropertyType());
                        ArrayList<String> selectList = new ArrayList<>();
                        for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo vo : adapter.getSelectOptions()) {
                            if (vo == null) {
                                continue;
                            }
                            // Selected options without an id are skipped, yet the group is still
                            // put with whatever remains, possibly an empty list.
                            if (TextUtils.isEmpty(vo.getId())) {
                                continue;
                            }
                            selectList.add(vo.getId());
                        }
                        filterMap.put(adapter.getId(), selectList);
                    } else {
                        ArrayMap<String, ArrayList<String>> newFilterMap = new ArrayMap<>();
                        ArrayList<String> newSelectList = new ArrayList<>();
                        for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo vo : adapter.getSelectOptions()) {
                            if (vo == null) {
                                continue;
                            }
                            if (TextUtils.isEmpty(vo.getId())) {
                                continue;
                            }
                            newSelectList.add(vo.getId());
                        }
                        newFilterMap.put(adapter.getId(), newSelectList);
                        mPropertyFilter.put(adapter.getPropertyType(), newFilterMap);
                    }

                }
                if (filterValueCallBack != null) {
                    filterValueCallBack.setFilterValue(mMinPrice, mMaxPrice, mDiscount, mPropertyFilter);
                }
                AnalysisUtils.getInstance().sendEventWithoutView("filter_confirm",null,"tap",null,null,null);
            }
        });

    }

    /**
     * Builds price, store-property and discount sections. Store selections are reported by option
     * name under the group's title.
     */
    public void setData(StoreFilterVo data) {
        if (data == null) {
            return;
        }
        bodyLayout.removeAllViews();
        // mPropertyFilter is not cleared here, but the confirm handler clears it before use, so
        // stale entries never reach the callback.
        selectAdapterList.clear();
        mMinPrice = null;
        mMaxPrice = null;
        SparseArray<Object> objectSparseArray = new SparseArray<>();

        FilterPriceVo filterPriceVo = data.getPriceFilter();
        FilterDiscountVo filterNumDiscountsVo = data.getDiscountFilter();
        FilterPropertyVo storeProp = data.getPropertyFilter();

        if(filterPriceVo != null){
            objectSparseArray.put(filterPriceVo.getSort(), filterPriceVo);
        }

        if(storeProp != null) {
            // Store properties always use type 1 for the result key.
            storeProp.setPropertyType(1);
            objectSparseArray.put(storeProp.getSort(), storeProp);
        }

        if(filterNumDiscountsVo != null){
            objectSparseArray.put(filterNumDiscountsVo.getSort(), filterNumDiscountsVo);
        }

        int size = objectSparseArray.size();

        for (int i =0; i < size; i++){
            Object obj = objectSparseArray.valueAt(i);
            if (obj instanceof FilterPriceVo) {
                bodyLayout.addView(initConsumeFilterView((FilterPriceVo) obj));
            } else if (obj instanceof FilterDiscountVo) {
                bodyLayout.addView(initOfferFilterView((FilterDiscountVo) obj));
            } else if (obj instanceof FilterPropertyVo) {
                FilterPropertyVo propertyVo = (FilterPropertyVo) obj;
                List<FilterPropertyVo.FilterPropertyValueVo> optionList = propertyVo.getPropertyValue();
                if (optionList == null || optionList.size() == 0) {
                    continue;
                }
                for (FilterPropertyVo.FilterPropertyValueVo option : optionList) {
                    if (option == null) {
                        continue;
                    }
                    if (CollectionUtils.isEmpty(option.getOption())) {
                        continue;
                    }
                    bodyLayout.addView(initFilterView(option, propertyVo.getPropertyType()));
                }
            }
        }

        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalysisUtils.getInstance().sendEventWithoutView("filter_cancel",null,"tap",null,null,null);
                resetData();
            }
        });

        confrimBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPropertyFilter.clear();
                mDiscount.clear();
                for (int i = 0; i < selectAdapterList.size(); ++i) {
                    FilterCommonAdapter<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> adapter = selectAdapterList.get(i);
                    // Discount types are collected from every adapter before the empty-selection
                    // check, so discount sections add to the list even though they carry no
                    // selected options.
                    if(!CollectionUtils.isEmpty(adapter.getDiscountTypes())) {
                        mDiscount.addAll(adapter.getDiscountTypes());
                    }
                    if (CollectionUtils.isEmpty(adapter.getSelectOptions())) {
                        continue;
                    }
                    if (mPropertyFilter.indexOfKey(adapter.getPropertyType()) > -1) {
                        ArrayMap<String, ArrayList<String>> filterMap = mPropertyFilter.get(adapter.getPropertyType());
                        ArrayList<String> selectList = new ArrayList<>();
                        for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo vo : adapter.getSelectOptions()) {
                            if (vo == null) {
                                continue;
                            }
                            // Options are identified by name here, and those without a name are
                            // left out of the list.
                            if (TextUtils.isEmpty(vo.getName())) {
                                continue;
                            }
                            selectList.add(vo.getName());
                        }
                        // The group's title is the map key, so two groups with the same title
                        // under one type keep only the later selection.
                        filterMap.put(adapter.getTitle(), selectList);
                    } else {
                        ArrayMap<String, ArrayList<String>> newFilterMap = new ArrayMap<>();
                        ArrayList<String> newSelectList = new ArrayList<>();
                        for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo vo : adapter.getSelectOptions()) {
                            if (vo == null) {
                                continue;
                            }
                            if (TextUtils.isEmpty(vo.getName())) {
                                continue;
                            }
                            newSelectList.add(vo.getName());
                        }
                        newFilterMap.put(adapter.getTitle(), newSelectList);
                        mPropertyFilter.put(adapter.getPropertyType(), newFilterMap);
                    }

                }

                if (filterValueCallBack != null) {
                    filterValueCallBack.setFilterValue(mMinPrice, mMaxPrice, mDiscount, mPropertyFilter);
                }
                AnalysisUtils.getInstance().sendEventWithoutView("filter_confirm",null,"tap",null,null,null);

            }
        });
    }

    /**
     * Handles every section kind: price, discount, category properties (type 0) and store
     * properties (type 1). Selections are reported by option name under each group's title.
     */
    public void setData(ProductFilterVo data) {
        if (data == null) {
            return;
        }
        bodyLayout.removeAllViews();
        selectAdapterList.clear();
        mPropertyFilter.clear();
        mMinPrice = null;
        mMaxPrice = null;
        SparseArray<Object> objectSparseArray = new SparseArray<>();

        FilterPriceVo filterPriceVo = data.getPriceFilter();
        FilterDiscountVo filterNumDiscountsVo = data.getDiscountFilter();
        FilterPropertyVo productProp = data.getCatePropertyFilter();
        FilterPropertyVo storeProp = data.getStorePropertyFilter();

        if(filterPriceVo != null){
            objectSparseArray.put(filterPriceVo.getSort(), filterPriceVo);
        }
        if(filterNumDiscountsVo != null){
            objectSparseArray.put(filterNumDiscountsVo.getSort(), filterNumDiscountsVo);
        }
        if(productProp != null) {
            // Category properties use type 0, which keeps them separate from store properties
            // (type 1) in the result.
            productProp.setPropertyType(0);
            objectSparseArray.put(productProp.getSort(), productProp);
        }
        if (storeProp != null) {
            storeProp.setPropertyType(1);
            objectSparseArray.put(storeProp.getSort(), storeProp);
        }

        int size = objectSparseArray.size();
        for (int i =0; i < size; i++){
            Object obj = objectSparseArray.valueAt(i);
            if (obj instanceof FilterPriceVo) {
                bodyLayout.addView(initConsumeFilterView((FilterPriceVo) obj));
            } else if (obj instanceof FilterDiscountVo) {
                bodyLayout.addView(initOfferFilterView((FilterDiscountVo) obj));
            } else if (obj instanceof FilterPropertyVo) {
                FilterPropertyVo propertyVo = (FilterPropertyVo) obj;
                List<FilterPropertyVo.FilterPropertyValueVo> optionList = propertyVo.getPropertyValue();
                if (optionList == null || optionList.size() == 0) {
                    continue;
                }
                for (FilterPropertyVo.FilterPropertyValueVo option : optionList) {
                    if (option == null) {
                        continue;
                    }
                    if (CollectionUtils.isEmpty(option.getOption())) {
                        continue;
                    }
                    bodyLayout.addView(initFilterView(option, propertyVo.getPropertyType()));
                }
            }
        }

        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalysisUtils.getInstance().sendEventWithoutView("filter_cancel",null,"tap",null,null,null);
                resetData();
            }
        });

        confrimBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPropertyFilter.clear();
                mDiscount.clear();
                // Same collection as in the store variant: discount types from every adapter, then
                // named selections grouped by property type and title.
                for (int i = 0; i < selectAdapterList.size(); ++i) {
                    FilterCommonAdapter<FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo> adapter = selectAdapterList.get(i);
                    if(!CollectionUtils.isEmpty(adapter.getDiscountTypes())) {
                        mDiscount.addAll(adapter.getDiscountTypes());
                    }
                    if (CollectionUtils.isEmpty(adapter.getSelectOptions())) {
                        continue;
                    }
                    if (mPropertyFilter.indexOfKey(adapter.getPropertyType()) > -1) {
                        ArrayMap<String, ArrayList<String>> filterMap = mPropertyFilter.get(adapter.getPropertyType());
                        ArrayList<String> selectList = new ArrayList<>();
                        for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo vo : adapter.getSelectOptions()) {
                            if (vo == null) {
                                continue;
                            }
                            if (TextUtils.isEmpty(vo.getName())) {
                                continue;
                            }
                            selectList.add(vo.getName());
                        }
                        filterMap.put(adapter.getTitle(), selectList);
                    } else {
                        ArrayMap<String, ArrayList<String>> newFilterMap = new ArrayMap<>();
                        ArrayList<String> newSelectList = new ArrayList<>();
                        for (FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo vo : adapter.getSelectOptions()) {
                            if (vo == null) {
                                continue;
                            }
                            if (TextUtils.isEmpty(vo.getName())) {
                                continue;
                            }
                            newSelectList.add(vo.getName());
                        }
                        newFilterMap.put(adapter.getTitle(), newSelectList);
                        mPropertyFilter.put(adapter.getPropertyType(), newFilterMap);
                    }

                }

                if (filterValueCallBack != null) {
                    filterValueCallBack.setFilterValue(mMinPrice, mMaxPrice, mDiscount, mPropertyFilter);
                }
                AnalysisUtils.getInstance().sendEventWithoutView("filter_confirm",null,"tap",null,null,null);

            }
        });
    }

    /**
     * Clears the on-screen choices but does not call the callback, so the consumer keeps its last
     * confirmed values until the next confirm.
     */
    private void resetData() {
        for(FilterCommonAdapter adapter : selectAdapterList) {
            adapter.reset();
        }

        // The price inputs are looked up under bodyLayout by id because only initConsumeFilterView
        // holds them. The lookup returns null when the current data had no price section, as with
        // album data.
        EditText tvLowesPrice = (EditText) bodyLayout.findViewById(R.id.tv_lowest_price);
        if (tvLowesPrice != null) {
            // Setting the text fires the watchers, so mMinPrice and mMaxPrice become "" rather
            // than null after a cancel.
            tvLowesPrice.setText("");
        }
        EditText tvHighestPrice = (EditText) bodyLayout.findViewById(R.id.tv_highest_price);
        if (tvHighestPrice != null) {
            tvHighestPrice.setText("");
        }
    }

    /**
     * Inflates one property group as a title plus a grid of selectable options, and configures its
     * adapter with the group id, name, selection type and property type that the confirm handler
     * reads back.
     */
    private View initFilterView(final FilterPropertyVo.FilterPropertyValueVo option,int propertyType) {
        final View view = View.inflate(mContext, R.layout.mall_filter_view_item_layout, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
        // Reads defMoreTextColor at build time, so call setDefMoreTextColor before setData.
        tvMore.setTextColor(mContext.getResources().getColor(defMoreTextColor));
        final RecyclerView rvFilterList = (RecyclerView) view.findViewById(R.id.rv_filter);
        final FilterSelectAdapter filterSelectAdapter = new FilterSelectAdapter(mContext);
        filterSelectAdapter.setDefTextBg(defTextBg);
        filterSelectAdapter.setDefTextColor(defTextColor);
        // The grid is set up with 3 columns, 15 dp spacing and scrolling turned off, so it grows
        // inside the outer body instead of scrolling by itself.
        new RecyclerBuild(rvFilterList)
                .setGridLayoutNoScroll(3)
                .setItemSpace(AbDisplayUtil.dip2px(15), -1, -1)
                .bindAdapter(filterSelectAdapter, false);
        tvTitle.setText(option.getName());
        filterSelectAdapter.setId(option.getId());
        filterSelectAdapter.setTitle(option.getName());
        // The option type is passed as the adapter's selected type and decides how the adapter
        // handles picks.
        filterSelectAdapter.setSelectedType(option.getOptionType());
        filterSelectAdapter.setPropertyType(propertyType);
        filterSelectAdapter.replaceAll(option.getOption());

        // The toggle appears only for more than six options, e.g. seven options show it and six
        // hide it.
        if (AbPreconditions.checkNotEmptyList(option.getOption()) && option.getOption().size() > 6) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }

        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current label holds the state: "更多" expands the list and switches the label
                // to "收起", and any other label collapses it again, so the label in the layout must
                // start as "更多" for the first tap to expand.
                String text = tvMore.getText().toString();
                if ("更多".equals(text)) {
                    filterSelectAdapter.setShowMore(true);
                    tvMore.setText("收起");
                } else {
                    filterSelectAdapter.setShowMore(false);
                    tvMore.setText("更多");
                }
            }
        });
        // Registration makes the group visible to confirm and cancel, and list order follows build
        // order.
        selectAdapterList.add(filterSelectAdapter);

        return view;
    }

    /**
     * Builds a discount section in the same item layout. Its adapter gets a title and selection
     * type but no id or property type, and confirm reads its chosen discount types through
     * getDiscountTypes.
     */
    private View initOfferFilterView(final FilterDiscountVo option) {
        final View view = View.inflate(mContext, R.layout.mall_filter_view_item_layout, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
        final RecyclerView rvFilterList = (RecyclerView) view.findViewById(R.id.rv_filter);
        final FilterOfferSelectAdapter filterSelectAdapter = new FilterOfferSelectAdapter(mContext);
        // The discount adapter takes the text color as its title color and uses a separate color
        // for subtitles.
        filterSelectAdapter.setDefTitleColor(defTextColor);
        filterSelectAdapter.setDefSubTitleColor(defSubTitleColor);

        filterSelectAdapter.setDefTextBg(defTextBg);
        new RecyclerBuild(rvFilterList)
                .setGridLayoutNoScroll(3)
                .setItemSpace(AbDisplayUtil.dip2px(15), -1, -1)
                .bindAdapter(filterSelectAdapter, false);
        tvTitle.setText(option.getName());
        filterSelectAdapter.setTitle(option.getName());
        filterSelectAdapter.setSelectedType(option.getOptionType());
        filterSelectAdapter.replaceAll(option.getDiscountValue());

        // The same rule of more than six entries controls the toggle, counted on the discount
        // values.
        if (AbPreconditions.checkNotEmptyList(option.getDiscountValue()) && option.getDiscountValue().size() > 6) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }

        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = tvMore.getText().toString();
                if ("更多".equals(text)) {
                    filterSelectAdapter.setShowMore(true);
                    tvMore.setText("收起");
                } else {
                    filterSelectAdapter.setShowMore(false);
                    tvMore.setText("更多");
                }
            }
        });
        // Without this registration, chosen discounts would never reach mDiscount on confirm.
        selectAdapterList.add(filterSelectAdapter);
        return view;
    }

    /**
     * Builds the price range inputs. They are not registered as an adapter; each keystroke writes
     * the current text into the price fields, which confirm then reads as they are.
     */
    private View initConsumeFilterView(FilterPriceVo option) {
        final View view = View.inflate(mContext, R.layout.mall_filter_view_consume_item_layout, null);
        final TextView tvPriceTile = (TextView) view.findViewById(R.id.tv_price_title);
        final EditText tvLowestPrice = (EditText) view.findViewById(R.id.tv_lowest_price);
        final EditText tvHighestPrice = (EditText) view.findViewById(R.id.tv_highest_price);
        // A null title shows as empty text instead of the word "null".
        tvPriceTile.setText(option.getName() == null ? "" : option.getName());
        tvLowestPrice.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text exactly as typed, with no parsing, so an empty or partly typed
                // value is passed on unchanged.
                mMinPrice = s.toString();
            }
        });
        tvHighestPrice.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable s) {
                mMaxPrice = s.toString();
            }
        });
        return view;
    }

    /**
     * With no callback set, confirm still rebuilds the selections and logs the event, but the
     * result goes nowhere.
     */
    public void setFilterValueCallBack(FilterValueCallBack filterValueCallBack) {
        this.filterValueCallBack = filterValueCallBack;
    }
}
