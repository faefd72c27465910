/*
 * A list footer that inflates its own layout holding a progress bar and a text label, and switches
 * between a loading state and a no-more-items state.
 */
package com.obrirex.hunbasha.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrirex.hunbasha.R;

/**
 * 列表底部的“加载中 / 没有更多了”
 */
public class LoadingMoreFootView extends LinearLayout {

    private ProgressBar bar;
    private TextView txt;

    public LoadingMoreFootView(Context context) {
        this(context, null);
    }

    public LoadingMoreFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.loading_more_foot_layout, this, true);
        bar = (ProgressBar) findViewById(R.id.loading_more_bar);
        txt = (TextView) findViewById(R.id.loading_more_txt);
    }

    /**
     * 显示加载中
     */
    public void showBar() {
        bar.setVisibility(View.VISIBLE);
        txt.setText(R.string.loading_more_txt);
    }

    /**
     * 显示没有更多
     */
    public void showNoMore() {
        // GONE rather than INVISIBLE, so the bar takes no space and the text alone fills the
        // footer.
        bar.setVisibility(View.GONE);
        txt.setText(R.string.loading_no_more_txt);
    }
}
