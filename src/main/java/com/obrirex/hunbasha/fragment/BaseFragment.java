/*
 * Stores whatever view the subclass builds in onCreateFragmentView and offers helpers that change
 * a title-bar text and show or hide its left and right buttons. These views are looked up by id
 * inside that stored view. The helpers do nothing before onCreateView runs or when the layout
 * lacks those ids.
 */
package com.obrirex.hunbasha.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrirex.hunbasha.R;

/**
 * Fragment 基类，子类在 onCreateFragmentView 中创建界面
 */
public abstract class BaseFragment extends Fragment {

    // onCreateFragmentView 创建的界面
    protected View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the protected field so the helpers and subclasses can find child views later.
        view = onCreateFragmentView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * 设置标题（界面中没有标题栏时不处理）
     */
    public void setMyTitle(int resId) {
        View title = view == null ? null : view.findViewById(R.id.title_bar_title);
        // instanceof also rejects null, so a missing view or id is skipped without a separate null
        // check.
        if (title instanceof TextView) {
            ((TextView) title).setText(resId);
        }
    }

    /**
     * 标题栏右边按钮显示或隐藏（界面中没有时不处理）
     */
    public void setRightBtnVisible(int visible) {
        View right = view == null ? null : view.findViewById(R.id.title_bar_right_btn);
        if (right != null) {
            right.setVisibility(visible);
        }
    }

    /**
     * 标题栏左边按钮显示或隐藏（界面中没有时不处理）
     */
    public void setLeftBtnVisible(int visible) {
        View left = view == null ? null : view.findViewById(R.id.title_bar_left_btn);
        if (left != null) {
            left.setVisibility(visible);
        }
    }

    public abstract View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
