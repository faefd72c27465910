/*
 * Collects an adapter and a view group through a builder, then hands both to
 * UniversalConverterFactory.createGeneric when the wrap is built. Builder configuration methods
 * change the view group as soon as they are called, not at build time. They act only when the
 * bound group is a RecyclerView, and do nothing otherwise. So bindAdapter has to come before them.
 */
package com.solletia.component.widgets.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.widgets.recycleview.itemdecorator.DividerItemDecoration;
import com.norrorio.adapter.converter.UniversalConverterFactory;

public class UniversalWrap<T extends ListBasedAdapterWrap> {

    private T mAdapter;
    private ViewGroup mViewGroup;

    /**
     * Package-private, so outside the package instances come from Builder.build(). The fields are
     * copied before the converter call, and both can still be null if bindAdapter was never
     * called.
     */
    UniversalWrap(Builder<T> builder) {
        mAdapter = builder.mAdapter;
        mViewGroup = builder.mViewGroup;

        UniversalConverterFactory.createGeneric(mAdapter,mViewGroup);
    }

    public T getAdapter(){
        return mAdapter;
    }

    public ViewGroup getViewGroup() {
        return mViewGroup;
    }

    public static class Builder<T extends ListBasedAdapterWrap> {
        private T mAdapter;
        private ViewGroup mViewGroup;

        /**
         * Every configuration method below reads the view group stored here and silently does
         * nothing while it is null. Calling this again replaces both the adapter and the group.
         */
        public Builder bindAdapter(T adapter, ViewGroup viewGroup){
            this.mAdapter = adapter;
            this.mViewGroup = viewGroup;
            return this;
        }

        /**
         * Each layout-manager method replaces whatever layout manager the RecyclerView had, so the
         * last one called wins.
         */
        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager){
            if(mViewGroup != null && mViewGroup instanceof RecyclerView){
                ((RecyclerView) mViewGroup).setLayoutManager(layoutManager);
            }
            return this;
        }

        //默认LinearLayoutManager.VERTICAL
        public Builder setLinearLayoutManager(){
            if(mViewGroup != null && mViewGroup instanceof RecyclerView){
                ((RecyclerView) mViewGroup).setLayoutManager(new LinearLayoutManager(null));
            }
            return this;
        }

        /**
         * The orientation is passed with reverseLayout fixed to false.
         */
        public Builder setLinearLayoutManager(int orientation){
            if(mViewGroup != null && mViewGroup instanceof RecyclerView){
                ((RecyclerView) mViewGroup).setLayoutManager(new LinearLayoutManager(null,orientation,false));
            }
            return this;
        }

        public Builder setGridLayoutManager(int spanCount){
            if(mViewGroup != null && mViewGroup instanceof RecyclerView){
                ((RecyclerView) mViewGroup).setLayoutManager(new GridLayoutManager(null,spanCount));
            }
            return this;
        }

        /**
         * Span count comes first here, then orientation.
         */
        public Builder setStaggeredGridLayoutManager(int spanCount, int orientation){
            if(mViewGroup != null && mViewGroup instanceof RecyclerView){
                ((RecyclerView) mViewGroup).setLayoutManager(new StaggeredGridLayoutManager(spanCount,orientation));
            }
            return this;
        }

        /**
         * Decorations build up rather than replace: calling this twice adds two decorations to the
         * RecyclerView.
         */
        public Builder addItemDecoration(DividerItemDecoration itemDecoration){
            if(mViewGroup != null && mViewGroup instanceof RecyclerView) {
                ((RecyclerView) mViewGroup).addItemDecoration(itemDecoration);
            }
            return this;
        }

        public Builder addItemDecoration(RecyclerView.ItemDecoration itemDecoration){
            if(mViewGroup != null && mViewGroup instanceof RecyclerView) {
                ((RecyclerView) mViewGroup).addItemDecoration(itemDecoration);
            }
            return this;
        }

        public Builder setNestedScrollingEnabled(boolean enabled){
            if(mViewGroup != null && mViewGroup instanceof RecyclerView) {
                ((RecyclerView) mViewGroup).setNestedScrollingEnabled(enabled);
            }
            return this;
        }

        /**
         * The converter factory call in the constructor runs here, after all the configuration
         * calls have already been applied.
         */
        public UniversalWrap build(){
            return new UniversalWrap<>(this);
        }

    }

}
