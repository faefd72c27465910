/*
 * A list footer that shows either a progress bar or a bottom text line, never both. The two
 * setters switch between these states. Both constructors with fewer arguments chain to the
 * three-argument one, so every instance inflates its layout.
 */
package com.solletia.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solletia.R;

public class LoadMoreFooterView extends RelativeLayout {

    private ProgressBar mProgressbar;
    private TextView mTvBottom;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates straight into this view, so the progress bar and text become its children and
        // can be found at once.
        View view = LayoutInflater.from(context).inflate(R.layout.load_more_footer_view, this);
        mProgressbar = (ProgressBar)view.findViewById(R.id.progressbar);
        mTvBottom = (TextView)view.findViewById(R.id.tv_bottom);
    }

    public void setProgressbar() {
        mProgressbar.setVisibility(View.VISIBLE);
        mTvBottom.setVisibility(View.GONE);
    }
    public void setTvBottom() {
        mProgressbar.setVisibility(View.GONE);
        mTvBottom.setVisibility(View.VISIBLE);
    }

}
