/*
 * Shows a pull-to-refresh layout that refreshes itself on start. Each refresh shows the footer's
 * progress bar. After 1500 ms a posted runnable ends the refresh and switches the footer to its
 * no-more state.
 */
package com.selnerel.yingbasha;

import android.os.Bundle;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrirex.hunbasha.View.LoadingMoreFootView;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.pulltorefresh.MyPtrFramLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MainActivity extends BaseActivity {

    private MyPtrFramLayout myPtrFramLayout;

    private LoadingMoreFootView loading_foot_view;
    SimpleDraweeView simg;
    private String http_tag="oao";
    String url = "http://img15.3lian.com/2015/f2/50/d/71.jpg";

    public static String CAR_BASE_URL = "/common/city/lists";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        myPtrFramLayout= (MyPtrFramLayout) this.findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        loading_foot_view= (LoadingMoreFootView) this.findViewById(R.id.loading_foot_view);
        // No data is loaded in this handler; the fixed 1500 ms delay alone decides when the
        // refresh ends.
        myPtrFramLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                loading_foot_view.showBar();
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myPtrFramLayout.refreshComplete();
                            loading_foot_view.showNoMore();
                    }
                }, 1500);
            }
        });
        // Triggers the handler above at once, so setPtrHandler must be called before this.
        myPtrFramLayout.autoRefresh();
    }
}
