/*
 * Builds a filter panel from one of three filter value objects (album, store or product), turning
 * each price, discount and property section into a child of bodyLayout, in ascending sort order.
 * Each option section gets its own FilterCommonAdapter, registered in selectAdapterList, which the
 * cancel and confirm listeners later walk: cancel resets every adapter and empties the price
 * inputs, while confirm gathers the selections. Price text is captured live by text watchers into
 * mMinPrice and mMaxPrice. On confirm the prices, discount types and a property map grouped by
 * property type go to the FilterValueCallBack, if one is set. The text colour and background
 * setters affect only sections built after they are called.
 */
package com.solletia.mall.filter.view;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solletia.mall.filter.adapter.NewFilterOfferSelectAdapter;
import com.solletia.mall.filter.adapter.NewFilterSelectAdapter;
import com.solletia.mall.filter.vo.AlbumFilterVo;
import com.solletia.mall.filter.vo.FilterDiscountVo;
import com.solletia.mall.filter.vo.FilterItemVo;
import com.solletia.mall.filter.vo.FilterPriceVo;
import com.solletia.mall.filter.vo.FilterPropertyVo;
import com.solletia.mall.filter.vo.FilterPropertyVo.FilterPropertyValueVo;
import com.solletia.mall.filter.vo.FilterPropertyVo.FilterPropertyValueVo.FilterOptionVo;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.filter.vo.StoreFilterVo;
import com.norrorio.lib.utils.AInputMethodManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects its inflated layout to contain body_layout, cancle_btn and confrim_btn, which are bound
 * in initView.
 */
public class NewFilterView extends RelativeLayout {

    @BindView(R2.id.body_layout)
    LinearLayout bodyLayout;
    @BindView(R2.id.cancle_btn)
    TextView cancleBtn;
    @BindView(R2.id.confrim_btn)
    TextView confrimBtn;

    private LayoutInflater inflater;
    private Context mContext;
    private List<FilterItemVo> mData;
    /**
     * Raw text of the price inputs, written by the watchers in initConsumeFilterView; null after
     * setData until the user edits a field, and passed unparsed to the callback.
     */
    private String mMaxPrice;
    private String mMinPrice;
    /**
     * Discount types gathered on confirm. The same list instance is passed to the callback each
     * time and cleared at the next confirm, so a holder of the reference sees its contents change.
     */
    private List<Integer> mDiscount = new ArrayList<>();
    /**
     * Keyed by property type (0, 1 or 2, as set by the setData overloads); each value maps a
     * section's id or title to the chosen option ids or names. It is also passed by reference to
     * the callback and rebuilt on each confirm.
     */
    private SparseArray<ArrayMap<String, ArrayList<String>>> mPropertyFilter;
    private FilterValueCallBack filterValueCallBack;
    /**
     * These resource ids are read when sections are built, so a later change does not restyle
     * existing sections; only defBtnBg is applied at once, by its setter.
     */
    private int defBtnBg = R.drawable.mall_bg_new_filter_confirm_btn;
    private int defTextBg = R.drawable.mall_bg_new_filter_item_tab_red_selector;
    private int defTextColor = R.color.mall_selector_new_filter_text_color_red;
    private int defSubTitleColor = R.color.mall_selector_new_filter_text_color_red_sub_title;
    private int defMoreTextColor = R.color.service_cl_FF3B50;
    /**
     * One adapter per option section, in creation order; cancel and confirm act only on adapters
     * listed here, and the list is cleared at the start of each setData.
     */
    private List<FilterCommonAdapter> selectAdapterList = new ArrayList<>();

    /**
     * Read only by initOfferFilterView, so it affects discount sections built by a later setData
     * call.
     */
    public void setDefSubTitleColor(int defSubTitleColor) {
        this.defSubTitleColor = defSubTitleColor;
    }

    public NewFilterView(Context context) {
        super(context);
        initView(context);
    }

    public NewFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Touches confrimBtn immediately, so it works only after the constructor has bound the views.
     */
    public void setDefBtnBg(int defBtnBg) {
        this.defBtnBg = defBtnBg;
        confrimBtn.setBackgroundResource(defBtnBg);
    }

    /**
     * Takes effect for sections built by the next setData; adapters that already exist keep the
     * old value.
     */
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
     * Shared by all three constructors: inflates the panel into this view, binds the annotated
     * fields and prepares the property map.
     */
    private void initView(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mall_new_filter_view_layout, this, true);
        // Fixes the panel height at three quarters of the screen height; for example, a 1920 px
        // screen gives 1440 px.
        int screenHeight = AbDisplayUtil.getScreenHeight() * 3 / 4;
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight));
        // Must follow the inflate above, because the bound views come from the inflated layout.
        ButterKnife.bind(this);
        this.setBackgroundResource(R.drawable.mall_bg_white_lefttop_10_righttop_10);
        mPropertyFilter = new SparseArray<>();
        // Tapping the body area outside the inputs hides the soft keyboard.
        bodyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AInputMethodManagerUtils.hideSoftInputFromWindow(bodyLayout);
            }
        });
    }

    /**
     * Rebuilds the panel for an album filter. The album section is tagged property type 2 and the
     * store section type 1, and confirm reports option ids keyed by section id; this overload does
     * not collect discount types.
     */
    public void setData(AlbumFilterVo vo) {
        if(vo == null) return;

        // Clears the previous sections, adapters, prices and selections so nothing from an earlier
        // call carries over.
        bodyLayout.removeAllViews();
        selectAdapterList.clear();
        mMinPrice = null;
        mMaxPrice = null;
        mPropertyFilter.clear();
        // A SparseArray keeps its keys sorted, so sections appear in ascending sort order. Two
        // filters with the same sort value collide and the one put later wins; for example, if
        // both have sort 3, only the store filter remains.
        SparseArray<Object> data = new SparseArray<>();
        FilterPropertyVo albumFilter = vo.getAlbumPropertyFilter();
        FilterPropertyVo storeFilter = vo.getStorePropertyFilter();

        if(null != albumFilter) {
            albumFilter.setPropertyType(2);
            data.put(albumFilter.getSort(), albumFilter);
        }

        if(null != storeFilter) {
            storeFilter.setPropertyType(1);
            data.put(storeFilter.getSort(), storeFilter);
        }

        // In this overload the price and discount branches cannot match, since only property
        // filters are put in data.
        int size = data.size();
        for (int i = 0; i < size; i++) {
            Object iFilter = data.valueAt(i);
            if (iFilter instanceof FilterPriceVo) {
                bodyLayout.addView(initConsumeFilterView((FilterPriceVo) iFilter));
            } else if (iFilter instanceof FilterDiscountVo) {
                //我要优惠
                bodyLayout.addView(initOfferFilterView((FilterDiscountVo) iFilter));

            } else if (iFilter instanceof FilterPropertyVo) {
                FilterPropertyVo filterPropertyVo = (FilterPropertyVo) iFilter;
                List<FilterPropertyValueVo> filterPropertyValueVos = filterPropertyVo.getPropertyValue();
                // Empty property groups add nothing; each remaining property value with at least
                // one option becomes its own section.
                if (filterPropertyValueVos == null || filterPropertyValueVos.size() == 0) continue;
                for (FilterPropertyValueVo filterPropertyValueVo : filterPropertyValueVos) {
                    if (null == filterPropertyValueVo || CollectionUtils.isEmpty(filterPropertyValueVo.getOption())) {
                        continue;
                    }
                    bodyLayout.addView(initFilterView(filterPropertyValueVo, filterPropertyVo.getPropertyType()));
                }
            }
        }
        //取消或者确定按钮
        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only clears the on-screen choices through resetData; nothing is sent to
                // the callback. Both listeners are reassigned on each setData, replacing those of
                // the previous call.
                AnalysisUtils.getInstance().sendEventWithoutView("filter_cancel", null, "tap", null, null, null);
                resetData();
            }
        });
        // Confirm rebuilds mPropertyFilter from scratch out of the current adapter selections,
        // then reports it.
        confrimBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPropertyFilter.clear();
                mDiscount.clear();
                for (int i = 0; i < selectAdapterList.size(); i++) {
                    FilterCommonAdapter adapter = selectAdapterList.get(i);
                    // Sections with nothing selected are skipped, so a property type appears in
                    // the map only if at least one of its sections has a selection.
                    if (CollectionUtils.isEmpty(adapter.getSelectOptions())) continue;
                    // Several sections can share one property type. The first section seen creates
                    // the inner map and later ones add to it; for example, two type-2 sections
                    // with ids a and b yield {2: {a: [...], b: [...]}}.
                    boolean containsKey = (mPropertyFilter.indexOfKey(adapter.getPropertyType()) > -1);
                    if (containsKey) {
                        ArrayMap<String, ArrayList<String>> propertyMap = mPropertyFilter.get(adapter.getPropertyType());
                        ArrayList<String> list = new ArrayList<>();
                        for (FilterOptionVo filterPropertyValueVo : ((FilterCommonAdapter<FilterOptionVo>) adapter).getSelectOptions()) {
                            if (filterPropertyValueVo != null) {
                                // Options with a null or empty id are left out, so a section can
                                // still map to an empty list.
                                if (!TextUtils.isEmpty(filterPropertyValueVo.getId()))
                                    list.add(filterPropertyValueVo.getId());
                            }
                        }
                        // A second section with the same id under the same type replaces the
                        // earlier list.
                        propertyMap.put(adapter.getId(), list);
                    } else {
                        ArrayMap<String, ArrayList<String>> propertyMap = new ArrayMap<>();
                        ArrayList<String> list = new ArrayList<>();
                        for (FilterOptionVo filterPropertyValueVo : ((FilterCommonAdapter<FilterOptionVo>) adapter).getSelectOptions()) {
                            if (filterPropertyValueVo != null) {
                                if (!TextUtils.isEmpty(filterPropertyValueVo.getId()))
                                    list.add(filterPropertyValueVo.getId());
                            }
                        }
                        propertyMap.put(adapter.getId(), list);
                        mPropertyFilter.put(adapter.getPropertyType(), propertyMap);
                    }
                }
                // Without a callback, the selections are still gathered in the fields but are not
                // delivered anywhere.
                if (filterValueCallBack != null) {
                    filterValueCallBack.setFilterValue(mMinPrice, mMaxPrice, mDiscount, mPropertyFilter);
                }
                AnalysisUtils.getInstance().sendEventWithoutView("filter_confirm", null,"tap",null,null,null);
            }
        });
    }

    /**
     * Rebuilds the panel for a store filter, with price, discount and one property group of type
     * 1. Confirm reports option names keyed by section title and also gathers discount types.
     */
    public void setData(StoreFilterVo vo) {
        if(vo == null) return;

        bodyLayout.removeAllViews();
        selectAdapterList.clear();
        mMinPrice = null;
        mMaxPrice = null;
        // Uses the same sort-keyed ordering as the album overload. Here a discount filter with the
        // same sort value as the price filter replaces it, because discount is put last.
        SparseArray<Object> data = new SparseArray<>();
        FilterPriceVo priceFilter = vo.getPriceFilter();//价格筛选
        FilterDiscountVo discountFilter = vo.getDiscountFilter();//我要优惠
        FilterPropertyVo propertyFilter = vo.getPropertyFilter();//属性筛选

        if (null != priceFilter) {
            data.put(priceFilter.getSort(), priceFilter);
        }
        if (null != propertyFilter) {
            propertyFilter.setPropertyType(1);
            data.put(propertyFilter.getSort(), propertyFilter);
        }

        if (null != discountFilter) {
            data.put(discountFilter.getSort(), discountFilter);
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            Object iFilter = data.valueAt(i);
            if (iFilter instanceof FilterPriceVo) {
                bodyLayout.addView(initConsumeFilterView((FilterPriceVo) iFilter));
            } else if (iFilter instanceof FilterDiscountVo) {
                //我要优惠
                bodyLayout.addView(initOfferFilterView((FilterDiscountVo) iFilter));

            } else if (iFilter instanceof FilterPropertyVo) {
                FilterPropertyVo filterPropertyVo = (FilterPropertyVo) iFilter;
                List<FilterPropertyValueVo> filterPropertyValueVos = filterPropertyVo.getPropertyValue();
                if (filterPropertyValueVos == null || filterPropertyValueVos.size() == 0) continue;
                for (FilterPropertyValueVo filterPropertyValueVo : filterPropertyValueVos) {
                    if (null == filterPropertyValueVo || CollectionUtils.isEmpty(filterPropertyValueVo.getOption())) {
                        continue;
                    }
                    bodyLayout.addView(initFilterView(filterPropertyValueVo, filterPropertyVo.getPropertyType()));
                }
            }
        }
        //取消或者确定按钮
        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().sendEventWithoutView("filter_cancel", null, "tap", null, null, null);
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
                    // Discount types are collected from every adapter, including those with no
                    // option selection, before the empty-selection skip below.
                    if (!CollectionUtils.isEmpty(adapter.getDiscountTypes())) {
                        mDiscount.addAll(adapter.getDiscountTypes());
                    }
                    if (CollectionUtils.isEmpty(adapter.getSelectOptions())) continue;

                    boolean containsKey = mPropertyFilter.indexOfKey(adapter.getPropertyType()) > -1;
                    if (containsKey) {
                        ArrayMap<String, ArrayList<String>> propertyMap = mPropertyFilter.get(adapter.getPropertyType());
                        ArrayList<String> list = new ArrayList<>();
                        for (FilterOptionVo filterPropertyValueVo : ((FilterCommonAdapter<FilterOptionVo>) adapter).getSelectOptions()) {
                            if (filterPropertyValueVo != null) {
                                // Names, not ids, are reported here, and sections are keyed by
                                // title, so two sections with the same title under one type keep
                                // only the later list.
                                if (!TextUtils.isEmpty(filterPropertyValueVo.getName()))
                                    list.add(filterPropertyValueVo.getName());
                            }
                        }
                        propertyMap.put(adapter.getTitle(), list);
                    } else {
                        ArrayMap<String, ArrayList<String>> propertyMap = new ArrayMap<>();
                        ArrayList<String> list = new ArrayList<>();
                        for (FilterOptionVo filterPropertyValueVo : ((FilterCommonAdapter<FilterOptionVo>) adapter).getSelectOptions()) {
                            if (filterPropertyValueVo != null) {
                                if (!TextUtils.isEmpty(filterPropertyValueVo.getName()))
                                    list.add(filterPropertyValueVo.getName());
                            }
                        }
                        propertyMap.put(adapter.getTitle(), list);
                        mPropertyFilter.put(adapter.getPropertyType(), propertyMap);
                    }
                }
                if (filterValueCallBack != null) {
                    filterValueCallBack.setFilterValue(mMinPrice, mMaxPrice, mDiscount, mPropertyFilter);
                }
                //门店筛选
                AnalysisUtils.getInstance().sendEventWithoutView("filter_confirm", null,"tap",null,null,null);
            }
        });
    }

    /**
     * Builds sections for price, discount, basic properties (type 0) and store properties (type
     * 1). Confirm reports names keyed by title, plus discount types, in the same way as the store
     * overload.
     */
    public void setData(ProductFilterVo vo) {
        if (null == vo) return;

        bodyLayout.removeAllViews();
        selectAdapterList.clear();
        mMinPrice = null;
        mMaxPrice = null;
        mPropertyFilter.clear();
        SparseArray<Object> data = new SparseArray<>();
        FilterPriceVo priceFilter = vo.getPriceFilter();//价格筛选
        FilterDiscountVo discountFilter = vo.getDiscountFilter();//我要优惠
        FilterPropertyVo basicFilter = vo.getCatePropertyFilter();//基础属性
        FilterPropertyVo propertyFilter = vo.getStorePropertyFilter();//属性筛选

        if (null != priceFilter) {
            data.put(priceFilter.getSort(), priceFilter);
        }
        if (null !=discountFilter) {
            data.put(discountFilter.getSort(), discountFilter);
        }
        if (null != basicFilter) {
            // The distinct types 0 and 1 let the callback tell the two property groups apart in
            // the returned map.
            basicFilter.setPropertyType(0);
            data.put(basicFilter.getSort(), basicFilter);
        }

        if (null != propertyFilter) {
            propertyFilter.setPropertyType(1);
            // Put last, so it replaces any earlier filter that has the same sort value.
            data.put(propertyFilter.getSort(), propertyFilter);
        }

        int size = data.size();
        for (int i = 0; i < size; i++) {
            Object iFilter = data.valueAt(i);
            if (iFilter instanceof FilterPriceVo) {
                bodyLayout.addView(initConsumeFilterView((FilterPriceVo) iFilter));
            } else if (iFilter instanceof FilterDiscountVo) {
                //我要优惠
                bodyLayout.addView(initOfferFilterView((FilterDiscountVo) iFilter));

            } else if (iFilter instanceof FilterPropertyVo) {
                FilterPropertyVo filterPropertyVo = (FilterPropertyVo) iFilter;
                List<FilterPropertyValueVo> filterPropertyValueVos = filterPropertyVo.getPropertyValue();
                if (filterPropertyValueVos == null || filterPropertyValueVos.size() == 0) continue;
                for (FilterPropertyValueVo filterPropertyValueVo : filterPropertyValueVos) {
                    if (null == filterPropertyValueVo || CollectionUtils.isEmpty(filterPropertyValueVo.getOption())) {
                        continue;
                    }
                    bodyLayout.addView(initFilterView(filterPropertyValueVo, filterPropertyVo.getPropertyType()));
                }
            }
        }
        //取消或者确定按钮
        cancleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().sendEventWithoutView("filter_cancel", null, "tap", null, null, null);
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
                    // Discount types are taken before the selection check, so they are kept even
                    // when the adapter has no option selected.
                    if (!CollectionUtils.isEmpty(adapter.getDiscountTypes())) {
                        mDiscount.addAll(adapter.getDiscountTypes());
                    }
                    if (CollectionUtils.isEmpty(adapter.getSelectOptions())) continue;

                    boolean containsKey = mPropertyFilter.indexOfKey(adapter.getPropertyType()) > -1;
                    if (containsKey) {
                        ArrayMap<String, ArrayList<String>> propertyMap = mPropertyFilter.get(adapter.getPropertyType());
                        ArrayList<String> list = new ArrayList<>();
                        for (FilterOptionVo filterPropertyValueVo : ((FilterCommonAdapter<FilterOptionVo>) adapter).getSelectOptions()) {
                            if (filterPropertyValueVo != null) {
                                if (!TextUtils.isEmpty(filterPropertyValueVo.getName()))
                                    list.add(filterPropertyValueVo.getName());
                            }
                        }
                        propertyMap.put(adapter.getTitle(), list);
                    } else {
                        ArrayMap<String, ArrayList<String>> propertyMap = new ArrayMap<>();
                        ArrayList<String> list = new ArrayList<>();
                        for (FilterOptionVo filterPropertyValueVo : ((FilterCommonAdapter<FilterOptionVo>) adapter).getSelectOptions()) {
                            if (filterPropertyValueVo != null) {
                                if (!TextUtils.isEmpty(filterPropertyValueVo.getName()))
                                    list.add(filterPropertyValueVo.getName());
                            }
                        }
                        propertyMap.put(adapter.getTitle(), list);
                        mPropertyFilter.put(adapter.getPropertyType(), propertyMap);
                    }
                }
                if (filterValueCallBack != null) {
                    filterValueCallBack.setFilterValue(mMinPrice, mMaxPrice, mDiscount, mPropertyFilter);
                }
                //商品筛选确认
                AnalysisUtils.getInstance().sendEventWithoutView("filter_confirm", null,"tap",null,null,null);
            }
        });
    }

    /**
     * Resets every registered adapter and empties the price inputs. Emptying the inputs fires
     * their watchers, so mMinPrice and mMaxPrice are overwritten with the cleared text rather than
     * set back to null.
     */
    private void resetData() {
        for (FilterCommonAdapter adapter : selectAdapterList) {
            adapter.reset();
        }
        // findViewById returns null when the current data had no price section, which is why both
        // lookups are checked.
        EditText lowestPrice = bodyLayout.findViewById(R.id.tv_lowest_price);
        if (lowestPrice != null) {
            lowestPrice.setText("");
        }
        EditText highestPrice = bodyLayout.findViewById(R.id.tv_highest_price);
        if (highestPrice != null) {
            highestPrice.setText("");
        }
    }

    /**
     * 筛选
     */
    private View initFilterView(FilterPropertyValueVo filterPropertyValueVo, int propertyType) {
        // Each property section inflates the shared item layout and gets a new
        // NewFilterSelectAdapter, styled with the current def fields.
        View view = View.inflate(mContext, R.layout.mall_new_filter_view_item_layout, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        final TextView tvMore = view.findViewById(R.id.tv_more);
        tvMore.setTextColor(mContext.getResources().getColor(defMoreTextColor));
        RecyclerView rvFilter = view.findViewById(R.id.rv_filter);
        final NewFilterSelectAdapter filterSelectAdapter = new NewFilterSelectAdapter(mContext);
        filterSelectAdapter.setDefTextBg(defTextBg);
        filterSelectAdapter.setDefTextColor(defTextColor);
        // Uses a four-column, non-scrolling grid, with 10 dp item spacing converted to pixels.
        new RecyclerBuild(rvFilter).setGridLayoutNoScroll(4)
                .setItemSpace(AbDisplayUtil.dip2px(10), -1, -1)
                .bindAdapter(filterSelectAdapter, false);
        tvTitle.setText(filterPropertyValueVo.getName());
        // The id, title and property type stored on the adapter are what the confirm listeners
        // read back to key the result.
        filterSelectAdapter.setId(filterPropertyValueVo.getId());
        filterSelectAdapter.setTitle(filterPropertyValueVo.getName());
        filterSelectAdapter.setSelectedType(filterPropertyValueVo.getOptionType());
        filterSelectAdapter.setPropertyType(propertyType);

        filterSelectAdapter.replaceAll(filterPropertyValueVo.getOption());
        // The toggle is shown only when there are more than six options; for example, 7 options
        // show it, while 6 or none hide it.
        if (!AbPreconditions.checkNotEmptyList(filterPropertyValueVo.getOption()) || filterPropertyValueVo.getOption().size() <= 6) {
            tvMore.setVisibility(View.GONE);
        } else {
            tvMore.setVisibility(View.VISIBLE);
        }
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction is decided by the label currently shown, so this comparison must
                // match the text set in the other branch exactly.
                if ("更多".equals(tvMore.getText().toString())) {
                    filterSelectAdapter.setShowMore(true);
                    tvMore.setText("收起");
                } else {
                    filterSelectAdapter.setShowMore(false);
                    tvMore.setText("更多");
                }
            }
        });
        // Registering the adapter is what makes this section take part in cancel and confirm.
        selectAdapterList.add(filterSelectAdapter);
        return view;
    }

    /**
     * 优惠
     */
    private View initOfferFilterView(final FilterDiscountVo filterDiscountVo) {
        // Built like a property section but with NewFilterOfferSelectAdapter and no id or property
        // type set. Its choices reach the callback through getDiscountTypes in the store and
        // product confirm listeners.
        View view = View.inflate(mContext, R.layout.mall_new_filter_view_item_layout, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        final TextView tvMore = view.findViewById(R.id.tv_more);
        RecyclerView rvFilter = view.findViewById(R.id.rv_filter);
        final NewFilterOfferSelectAdapter filterSelectAdapter = new NewFilterOfferSelectAdapter(mContext);
        filterSelectAdapter.setDefTitleColor(defTextColor);
        filterSelectAdapter.setDefSubTitleColor(defSubTitleColor);
        filterSelectAdapter.setDefTextBg(defTextBg);
        new RecyclerBuild(rvFilter)
                .setGridLayoutNoScroll(4)
                .setItemSpace(AbDisplayUtil.dip2px(10), -1, -1)
                .bindAdapter(filterSelectAdapter, false);
        tvTitle.setText(filterDiscountVo.getName());
        filterSelectAdapter.setTitle(filterDiscountVo.getName());
        filterSelectAdapter.setSelectedType(filterDiscountVo.getOptionType());
        filterSelectAdapter.replaceAll(filterDiscountVo.getDiscountValue());
        // Uses the same more-than-six rule as the property sections.
        if (!AbPreconditions.checkNotEmptyList(filterDiscountVo.getDiscountValue()) || filterDiscountVo.getDiscountValue().size() <= 6) {
            tvMore.setVisibility(View.GONE);
        } else {
            tvMore.setVisibility(View.VISIBLE);
        }
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("更多".equals(tvMore.getText().toString())) {
                    filterSelectAdapter.setShowMore(true);
                    tvMore.setText("收起");
                } else {
                    filterSelectAdapter.setShowMore(false);
                    tvMore.setText("更多");
                }
            }
        });
        // Registered so cancel resets it and confirm reads its discount types.
        selectAdapterList.add(filterSelectAdapter);
        return view;
    }

    /**
     * 价格范围
     */
    private View initConsumeFilterView(FilterPriceVo filterPriceVo) {
        // Price range section; its two inputs feed mMinPrice and mMaxPrice on every edit.
        View view = View.inflate(mContext, R.layout.mall_new_filter_view_consume_item_layout, null);
        TextView tvPriceTitle = view.findViewById(R.id.tv_price_title);
        EditText lowestPrice = view.findViewById(R.id.tv_lowest_price);
        EditText highestPrice = view.findViewById(R.id.tv_highest_price);
        // A null name shows an empty title.
        tvPriceTitle.setText(filterPriceVo.getName() == null ? "" : filterPriceVo.getName());
        lowestPrice.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the raw text, so the callback may receive empty or non-numeric values,
                // and min is not compared with max.
                mMinPrice = editable.toString();
            }
        });
        highestPrice.addTextChangedListener(new MyTextWatch() {
            @Override
            public void afterTextChanged(Editable editable) {
                mMaxPrice = editable.toString();
            }
        });
        return view;
    }


    /**
     * Can be set before or after setData, because confirm reads the field at click time.
     */
    public void setFilterValueCallBack(FilterValueCallBack filterValueCallBack) {
        this.filterValueCallBack = filterValueCallBack;
    }

    /**
     * Called on confirm with the price texts (null if not edited since setData), the discount
     * types and the property map keyed by type. The two collections are the view's own instances
     * and are reused on the next confirm.
     */
    public interface FilterValueCallBack {
        void setFilterValue(String minPrice, String maxPrice, List<Integer> discount, SparseArray<ArrayMap<String, ArrayList<String>>> propertys);
    }
}
