/*
 * Contract for a per-page download button. Every call except setDowning takes the page position,
 * and isDowning lets callers ignore repeated taps while a save is in progress.
 */
package com.solletia.album.codiooto.interfaces;

import android.view.View;
import android.view.ViewGroup;

/**
 * 大图浏览页每页一个“下载”按钮，共用一个父布局，只显示当前页的
 */
public interface IDownBtn {
    void attach(int position, ViewGroup parent);

    View getView(int position);

    void checkView(int position);

    void onGone(int position);

    boolean isShown(int position);

    boolean isDowning(int position);

    void setDowning(boolean isDowning);

    void setOnClickListener(int position, View.OnClickListener click);
}
