/*
 * Pull-to-refresh container built on the library's PtrFrameLayout that sets up its header and
 * behaviour once, at construction. Every constructor calls initViews after super, so the header
 * and tuning are the same whether the view is inflated from XML or built in code. getHeader
 * returns that same header so callers can reach it.
 */
package com.obrirex.hunbasha.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obrirex.hunbasha.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyPtrFramLayout extends PtrFrameLayout {

    private MyPtrHeader myPtrHeader;

    public MyPtrFramLayout(Context context) {
        super(context);
        initViews();
    }

    public MyPtrFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyPtrFramLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        myPtrHeader = new MyPtrHeader(getContext());
        setHeaderView(myPtrHeader);
        // Registering the header as a UI handler is what lets it follow pull and refresh state;
        // setHeaderView alone only places it.
        addPtrUIHandler(myPtrHeader);
        setDurationToClose(200);
        setDurationToCloseHeader(800);
        setKeepHeaderWhenRefresh(true);
        setPullToRefresh(false);
        setVisibility(View.VISIBLE);
        setBackgroundResource(R.color.main_bg);
        setRatioOfHeaderHeightToRefresh(1.2f);
        disableWhenHorizontalMove(true);
        setResistance(1.7f);
    }

    public MyPtrHeader getHeader() {
        return myPtrHeader;
    }

}
