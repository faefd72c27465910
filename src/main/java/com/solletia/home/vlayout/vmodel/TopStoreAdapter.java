/*
 * Supplies one full-width row for a vlayout list, and that row holds a nested RecyclerView. The
 * view type given at construction picks one of three inner adapters, each with its own item
 * layout. On every bind the row's RecyclerView gets a new inner adapter through RecyclerBuild,
 * which is then filled from the lists field.
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.home.model.entity.HomeHScrollVo;
import com.solletia.home.vlayout.ComDelegateAdapter;

import java.util.List;

public class TopStoreAdapter extends ComDelegateAdapter {
    /**
     * Recognised view types, compared with TYPE when binding. Any other value leaves the inner
     * RecyclerView without a new adapter.
     */
    private static int TOP_STORE = 10;
    private static int ALL_PHOTO = 20;
    private static int GONG_LUE = 30;

    private Context context;
    private List<HomeHScrollVo> lists;
    private int TYPE;

    /**
     * The view type is passed to the base class and also kept as TYPE, which selects the inner
     * adapter.
     */
    protected TopStoreAdapter(Context context,int layout, int viewType) {
        super(context, R.layout.home_model_topstore_layout, viewType);
        this.context = context;
        this.TYPE = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        return new LinearLayoutHelper();
    }

    /**
     * The whole strip is a single row of the outer list; the items scroll inside the nested
     * RecyclerView.
     */
    @Override
    public int getItemCount() {
        return 1;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The inner RecyclerView comes from the row's layout, and a new inner adapter is created
        // for it on each bind.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        if(TYPE == TOP_STORE){
            TopStoreItemAdapter topStoreItemAdapter = new TopStoreItemAdapter(context);
            new RecyclerBuild(recyclerView)
                    .bindAdapter(topStoreItemAdapter, true)
                    .setLinerLayout(false);
            // Fills the inner adapter from the lists field after binding it.
            topStoreItemAdapter.replaceAll(lists);
        }else if(TYPE == ALL_PHOTO){
            AllPhotoItemAdapter allPhotoItemAdapter = new AllPhotoItemAdapter(context);
            new RecyclerBuild(recyclerView)
                    .bindAdapter(allPhotoItemAdapter, true)
                    .setLinerLayout(false);
            allPhotoItemAdapter.replaceAll(lists);
        }else if(TYPE == GONG_LUE){
            GongLueItemAdapter gongLueItemAdapter = new GongLueItemAdapter(context);
            new RecyclerBuild(recyclerView)
                    .bindAdapter(gongLueItemAdapter, true)
                    .setLinerLayout(false);
            gongLueItemAdapter.replaceAll(lists);
        }
    }





    /**
     * The three inner adapters differ only in the item layout passed to the base adapter.
     */
    private class TopStoreItemAdapter extends CommonRecyclerViewAdapter<HomeHScrollVo>{
        public TopStoreItemAdapter(Context context){
            super(context, R.layout.home_model_topstore_item_layout);
        }

        @Override
        protected void convert(ViewRecycleHolder holder, HomeHScrollVo item, int position) {

        }
    }

    private class AllPhotoItemAdapter extends CommonRecyclerViewAdapter<HomeHScrollVo>{
        public AllPhotoItemAdapter(Context context){
            super(context, R.layout.home_model_topstore_item_layout2);
        }

        @Override
        protected void convert(ViewRecycleHolder holder, HomeHScrollVo item, int position) {

        }
    }

    private class GongLueItemAdapter extends CommonRecyclerViewAdapter<HomeHScrollVo>{
        public GongLueItemAdapter(Context context){
            super(context, R.layout.home_model_topstore_item_layout3);
        }

        @Override
        protected void convert(ViewRecycleHolder holder, HomeHScrollVo item, int position) {

        }
    }


}
