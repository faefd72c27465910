/*
 * Wires ShengaoActivity's views and clicks for ButterKnife. The constructor finds seven views by
 * id and stores them in the activity's fields. It then gives each of the three buttons a click
 * listener that forwards to onClick. unbind reverses this by nulling the fields and removing the
 * listeners, and it can succeed only once.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selnerel.yingbasha.R;

public class ShengaoActivity_ViewBinding<T extends ShengaoActivity> implements Unbinder
{
    /**
     * The activity being bound. A null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The three buttons are kept only so that unbind can remove their listeners.
     */
    private View manView;
    private View womanView;
    private View but2View;

    @UiThread
    public ShengaoActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted text names the field in that error.
        target.betterSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'betterSpinner'", EditText.class);
        target.betterSpinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'betterSpinner2'", EditText.class);
        target.jisuan_before = Utils.findRequiredViewAsType(source, R.id.jisuan_before, "field 'jisuan_before'",
                LinearLayout.class);
        target.jisuan_after = Utils.findRequiredViewAsType(source, R.id.jisuan_after, "field 'jisuan_after'", LinearLayout.class);
        target.smalltool_xuexing_result = Utils.findRequiredViewAsType(source, R.id.smalltool_xuexing_result, "field 'smalltool_xuexing_result'",
                TextView.class);
        target.smalltool_shengao_bg_text = Utils.findRequiredViewAsType(source, R.id.smalltool_shengao_bg_text, "field 'smalltool_shengao_bg_text'",
                TextView.class);
        target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'bgaBanner'", BGABanner.class);
        
        View view;
        // The description string names onClick in the error raised if the button is missing.
        view = Utils.findRequiredView(source, R.id.smalltool_but_man, "method 'onClick'");
        manView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap does not run onClick a second time at once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.smalltool_but_woman, "method 'onClick'");
        womanView = view;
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
        // A second call throws here, because the first call set target to null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.betterSpinner = null;
        target.betterSpinner2 = null;
        target.jisuan_before = null;
        target.jisuan_after = null;
        target.smalltool_xuexing_result = null;
        target.smalltool_shengao_bg_text = null;
        target.bgaBanner = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // holds through target.
        manView.setOnClickListener(null);
        manView = null;

        womanView.setOnClickListener(null);
        womanView = null;

        but2View.setOnClickListener(null);
        but2View = null;
        
        // Clearing target last is what makes any later call fail at the check above.
        this.target = null;
    }
}
