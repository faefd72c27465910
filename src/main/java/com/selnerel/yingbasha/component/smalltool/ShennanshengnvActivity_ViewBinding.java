/*
 * Connects ShennanshengnvActivity's views and clicks for ButterKnife. The two date fields and the
 * month field are both bound fields and click targets. Each of them is found once, cast to its
 * field type and given a listener. The layout and result views and the banner are only looked up,
 * and the two buttons only get listeners. Every listener forwards to onClick. unbind nulls the
 * seven fields, removes the five listeners and can succeed only once.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selnerel.yingbasha.R;

public class ShennanshengnvActivity_ViewBinding<T extends ShennanshengnvActivity> implements Unbinder
{
    /**
     * The bound activity. It is null after unbind, and the check in unbind relies on that.
     */
    protected T target;

    /**
     * Views whose listeners unbind must remove. The first three are also stored in fields of the
     * activity.
     */
    private View spinnerView;
    private View spinner2View;
    private View spinner3View;
    private View butView;
    private View but2View;

    @UiThread
    public ShennanshengnvActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView then throws if the view is not
        // a TextView. The quoted text names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.spinner, "field 'betterSpinner' and method 'onClick'");
        target.betterSpinner = Utils.castView(view, R.id.spinner, "field 'betterSpinner'", TextView.class);
        spinnerView = view;
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap does not run onClick twice at once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.spinner2, "field 'betterSpinner2' and method 'onClick'");
        target.betterSpinner2 = Utils.castView(view, R.id.spinner2, "field 'betterSpinner2'", TextView.class);
        spinner2View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.spinner3, "field 'betterSpinner3' and method 'onClick'");
        // BetterSpinner is this field's type, so castView checks the view against that class
        // rather than TextView.
        target.betterSpinner3 = Utils.castView(view, R.id.spinner3, "field 'betterSpinner3'", BetterSpinner.class);
        spinner3View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });

        // These views need no listener, so findRequiredViewAsType finds and type-checks each one
        // in a single call.
        target.jisuan_before = Utils.findRequiredViewAsType(source, R.id.jisuan_before, "field 'jisuan_before'",
                LinearLayout.class);
        target.jisuan_after = Utils.findRequiredViewAsType(source, R.id.jisuan_after, "field 'jisuan_after'", LinearLayout.class);
        target.smalltool_xuexing_result = Utils.findRequiredViewAsType(source, R.id.smalltool_xuexing_result, "field 'smalltool_xuexing_result'",
                TextView.class);
        target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'bgaBanner'", BGABanner.class);
        
        // The buttons are not fields of the activity. Only their listeners are set.
        view = Utils.findRequiredView(source, R.id.smalltool_but, "method 'onClick'");
        butView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        
    	view = Utils.findRequiredView(source, R.id.smalltool_but2, "method 'onClick'");
        but2View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, since target is already null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.betterSpinner = null;
        target.betterSpinner2 = null;
        target.betterSpinner3 = null;
        target.jisuan_before = null;
        target.jisuan_after = null;
        target.smalltool_xuexing_result = null;
        target.bgaBanner = null;

        // Removing each listener releases the activity reference that the anonymous listener holds
        // through target.
        spinnerView.setOnClickListener(null);
        spinnerView = null;

        spinner2View.setOnClickListener(null);
        spinner2View = null;

        spinner3View.setOnClickListener(null);
        spinner3View = null;

        butView.setOnClickListener(null);
        butView = null;

        but2View.setOnClickListener(null);
        but2View = null;
        
        this.target = null;
    }
}
