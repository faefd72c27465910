/*
 * Supplies flow-layout tag views for search history. Each entry becomes a TextView inflated from
 * adapter_tag_layout_item and shows the entry's content.
 */
package com.solletia.common.search.searchbefore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.common.search.searchbefore.model.SearchHistoryResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MyTagAdapter extends TagAdapter<SearchHistoryResult> {
    public MyTagAdapter(List<SearchHistoryResult> datas, ViewGroup mViewGroup) {
        super(datas);
        this.mViewGroup = mViewGroup;
        // A second reference to the list is kept here, and getView reads from it by position
        // rather than using the item passed in.
        this.datas = datas;
    }
    private ViewGroup mViewGroup;//tag视图根布局
    List<SearchHistoryResult> datas;


    private View inflateView(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }


    @Override
    public View getView(FlowLayout parent, int position, SearchHistoryResult s) {
        // Inflating against mViewGroup with attachToRoot false takes layout params from that
        // group, not from the FlowLayout parent.
        TextView tv = (TextView) inflateView(mViewGroup,R.layout.adapter_tag_layout_item);
        tv.setText(datas.get(position).getContent());
        return tv;
    }

}
