/*
 * Wraps page content in a FrameLayout that owns one BaseEmptyView panel. The panel is added at
 * construction as a full-size, hidden child. Each checkEmptyView call either hides it or shows it
 * over the other children, depending on whether the count is zero.
 */
package com.solletia.component.widgets.emptyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norrorio.adapter.ListBasedAdapter;
import com.solletia.component.basiclib.R;

/**
 * 包住内容的布局：checkEmptyView 时数量为 0 则盖上空页面（文字、图片取自 xml 属性 stateEmptyText / stateEmptyImage），否则显示内容
 */
public class StateLayout extends FrameLayout {

    private final BaseEmptyView mEmptyView;
    private View.OnClickListener mEmptyClick;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEmptyView = new BaseEmptyView(context);
        // When neither attribute is set, the panel keeps its own default text and no image. When
        // only the image is set, the default no-data string is used as the text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
        String text = a.getString(R.styleable.StateLayout_stateEmptyText);
        int image = a.getResourceId(R.styleable.StateLayout_stateEmptyImage, 0);
        a.recycle();
        if (text != null || image != 0) {
            mEmptyView.setEmptyData(text != null ? text : context.getString(R.string.base_empty_no_data), image);
        }
        View view = mEmptyView.getView();
        view.setVisibility(GONE);
        // The panel is added before any XML children are inflated, so it sits at index 0 below
        // them until checkEmptyView brings it to the front.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 点击空页面
     */
    public void setEmptyClick(View.OnClickListener emptyClick) {
        mEmptyClick = emptyClick;
    }

    public void checkEmptyView(ListBasedAdapter adapter) {
        // A null adapter counts as size 0, so the panel is shown.
        checkEmptyView(adapter == null ? 0 : adapter.size());
    }

    public void checkEmptyView(int size) {
        View emptyView = mEmptyView.getView();
        // Any positive size hides the panel; zero and negative sizes both show it.
        if (size > 0) {
            emptyView.setVisibility(GONE);
            return;
        }
        // A null target means BaseEmptyView neither moves the panel nor hides any view; content
        // stays visible underneath and the panel covers it.
        mEmptyView.showEmptyView(null, mEmptyClick);
        // Needed because the panel was the first child and would otherwise be drawn beneath the
        // content.
        emptyView.bringToFront();
    }

    public boolean isEmptyShowing() {
        return mEmptyView.getView().getVisibility() == VISIBLE;
    }
}
