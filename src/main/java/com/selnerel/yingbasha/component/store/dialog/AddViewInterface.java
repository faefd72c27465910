/*
 * Base for builders that turn a data object of type T into views added to a given LinearLayout;
 * callers go through leadView, which delegates to the subclass's getView, which can use the shared
 * inflater made from the constructor's context.
 */
package com.selnerel.yingbasha.component.store.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * 子类需要实现getView()方法，leadView()方法调用getView()
 * 在leadView()方法中传入数据和父容器，由该数据构造的view将被add到父容器中
 */
public abstract class AddViewInterface<T> {
    protected LayoutInflater mInflate;
    private Context context;

    public AddViewInterface(Context context) {
        this.context = context;
        mInflate = LayoutInflater.from(context);
    }

    public void leadView(T clazz, LinearLayout linear) {
        getView(clazz, linear);
    }

    public abstract void getNumber(int number);

    //构造视图并添加到父容器
    protected abstract void getView(T clazz, LinearLayout linear);
}
