/*
 * Supplies the load-more footer for the ILoadMoreViewFactory list component. The constructor
 * inflates the loading image once. init() adds the footer layout through the adder and puts that
 * image into a hidden switcher. The show methods then change the tip text and spinner visibility
 * for each state. init() must run before any show method or setFooterVisibility, because they use
 * fields that only it assigns.
 */
package com.solletia.componentservice.base.jhrefesh.footer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.widgets.pullrefresh.loadmore.ILoadMoreViewFactory;
import com.solletia.component.widgets.pullrefresh.utils.SimpleViewSwitcher;
import com.solletia.componentservice.R;

public class JHLoadMoreHelper implements ILoadMoreViewFactory.ILoadMoreView {
    private Context mContext;
    private ImageView progressView;
    protected View footerView;
    private TextView tv_loadmore_tip ;
    private SimpleViewSwitcher svs_loadmore_progress;
    public JHLoadMoreHelper(Context context){
        this.mContext = context;
        // Inflated with no parent, so the root of common_tips_loading must itself be an ImageView,
        // or this cast throws.
        progressView = (ImageView) View.inflate(mContext, R.layout.common_tips_loading, null);
    }
    @Override
    public void init(ILoadMoreViewFactory.FootViewAdder footViewAdder, View.OnClickListener onLoadMoreListener) {
        footerView = footViewAdder.addFootView(R.layout.service_jh_load_more_layout);
        tv_loadmore_tip = footerView.findViewById(R.id.tv_load_more_tip);
        svs_loadmore_progress = footerView.findViewById(R.id.svs_load_more_progress);
        // The same image view created in the constructor is reused for every loading state, and it
        // starts hidden.
        svs_loadmore_progress.setView(progressView);
        svs_loadmore_progress.setVisibility(View.GONE);
    }

    @Override
    public void showNormal() {
        svs_loadmore_progress.setVisibility(View.GONE);
        // Tip strings are read through BaseLibConfig.getContext() rather than the stored mContext.
        tv_loadmore_tip.setText(BaseLibConfig.getContext().getText(R.string.service_pull_loadmore_compile));
    }

    @Override
    public void showNomore() {
        tv_loadmore_tip.setText(BaseLibConfig.getContext().getText(R.string.service_pull_loadmore_nomore));
        svs_loadmore_progress.setVisibility(View.GONE);
    }

    @Override
    public void noShowNoMore() {
        // Only clears the text and leaves spinner visibility as it was.
        tv_loadmore_tip.setText("");
    }

    @Override
    public void showLoading() {
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) progressView.getDrawable();
        animationDrawable.start();
        svs_loadmore_progress.setVisibility(View.VISIBLE);
        tv_loadmore_tip.setText(BaseLibConfig.getContext().getText(R.string.service_pull_loadmore_loading_tip));
    }

    @Override
    public void showFail(Exception e) {
        tv_loadmore_tip.setText(BaseLibConfig.getContext().getText(R.string.service_pull_loadmore_fail));
        svs_loadmore_progress.setVisibility(View.GONE);
    }
    @Override
    public void setFooterVisibility(boolean visible) {
        // GONE, rather than INVISIBLE, also removes the footer's space from the layout.
        footerView.setVisibility(visible?View.VISIBLE:View.GONE);
    }
}
