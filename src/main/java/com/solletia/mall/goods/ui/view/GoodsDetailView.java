/*
 * Inflates a container layout and, when a WebviewService is registered with ComponentManager under
 * its simple class name, adds the fragment returned by the service's loadHtml for the given url
 * into fl_web_view, using the activity's fragment manager. If no such service is registered, the
 * container is returned empty.
 */
package com.solletia.mall.goods.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.componentservice.service.WebviewService;
import com.solletia.mall.R;

/**
 * 商品详情H5
 */

public class GoodsDetailView {

    public static View getGoodsDetailView(Context context, String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.mall_layout_goods_detail, null);
        WebviewService mWebviewService = null;
        ComponentManager instance = ComponentManager.getInstance();
        // The service is looked up twice by the same name: once to check that it exists and once
        // to fetch it.
        if (instance.getService(WebviewService.class.getSimpleName()) != null) {
            mWebviewService = (WebviewService) instance.getService(WebviewService.class
                    .getSimpleName());
            // The context must be a BaseActivity, or the cast throws ClassCastException.
            FragmentTransaction mFragmentTransaction = ((BaseActivity) context)
                    .getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(R.id.fl_web_view, mWebviewService.loadHtml
                    (mWebviewService.getSubFragment(), url, true, false));
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, but that change can then be lost on restore.
            mFragmentTransaction.commitAllowingStateLoss();
        }
        return view;
    }
}
