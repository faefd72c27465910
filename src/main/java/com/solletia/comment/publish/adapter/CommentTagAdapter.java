/*
 * Turns a list of strings into tag TextViews for a TagFlowLayout, so several impressions can be
 * picked, each inflated from comment_tag_flow_layout with the flow layout's context.
 */
package com.solletia.comment.publish.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solletia.comment.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 发表点评的印象标签，可多选；选中状态由标签背景与文字颜色的 state_checked 显示
 */
public class CommentTagAdapter extends TagAdapter<String> {
    private TagFlowLayout mTagFlowLayout;

    public CommentTagAdapter(List<String> datas, TagFlowLayout tagFlowLayout) {
        super(datas);
        mTagFlowLayout = tagFlowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // attachToRoot is false because the returned view is added to the flow layout by the
        // caller, not here.
        TextView tv = (TextView) LayoutInflater.from(mTagFlowLayout.getContext())
                .inflate(R.layout.comment_tag_flow_layout, parent, false);
        // The text view mirrors the drawable state of its parent, so its state_checked selectors
        // follow whether the parent tag is checked.
        tv.setDuplicateParentStateEnabled(true);
        tv.setText(s);
        return tv;
    }
}
