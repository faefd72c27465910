/*
 * Binds and releases the three views of a navigation row holder. The constructor finds each
 * required child of the source view by id, checks its type and stores it on the holder, and unbind
 * nulls those fields and drops the target. Unbind may run only once per binding.
 */
package com.selnerel.yingbasha.component.menu.hometab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;

public class NavigationAdapter$ViewHolder_ViewBinding<T extends NavigationAdapter.ViewHolder> implements Unbinder
{
    protected T target;
    
    @UiThread
    public NavigationAdapter$ViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;
        
        target.sdvNavImg = Utils.findRequiredViewAsType(source, R.id.sdv_nav_img, "field 'sdvNavImg'",
                SimpleDraweeView.class);
        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'",
                TextView.class);
        target.llNav = Utils.findRequiredViewAsType(source, R.id.ll_nav, "field 'llNav'", LinearLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A null target means unbind already ran, so a second release fails loudly instead of
        // passing silently.
        if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
        
        target.sdvNavImg = null;
        target.tvNavTitle = null;
        target.llNav = null;
        
        this.target = null;
    }
}
