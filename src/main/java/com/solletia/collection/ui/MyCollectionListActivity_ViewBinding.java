/*
 * Finds MyCollectionListActivity's tab strip and pager by id, stores them in its fields, and nulls
 * those fields again on unbind.
 */
package com.solletia.collection.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solletia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCollectionListActivity_ViewBinding implements Unbinder {
    private MyCollectionListActivity target;

    @UiThread
    public MyCollectionListActivity_ViewBinding(MyCollectionListActivity target) {
        // Without an explicit root view, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionListActivity_ViewBinding(MyCollectionListActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here, naming the field, rather than later on first
        // use.
        target.mMagicTab = Utils.findRequiredViewAsType(source, R.id.magic_tab, "field 'mMagicTab'", MagicIndicator.class);
        target.mVpList = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'mVpList'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionListActivity target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicTab = null;
        target.mVpList = null;
    }
}
