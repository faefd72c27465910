/*
 * Shows each suggested store name in a list row and colors the first match of the typed text in
 * it.
 */
package com.solletia.common.search.searchbefore;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.common.search.searchbefore.model.AssociateVo;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;

import lombok.Data;

@Data
public class SearchHintAdapter extends CommonRecyclerViewAdapter<AssociateVo> {
    /**
     * The activity sets this through the Lombok-made setMContent, and while it is empty no
     * highlight is drawn.
     */
    private String mContent = "";

    public SearchHintAdapter(Context context) {
        super(context, R.layout.adapter_search_hint_item);
    }

    @Override
    protected void convert(ViewRecycleHolder viewRecycleHolder, AssociateVo s, int position) {
        TextView textView = (TextView) viewRecycleHolder.getView(R.id.tv_hint_content);
        int linkId = -1;
        if (mContent.length() > 0) {
            if (s.getName().toLowerCase().contains(mContent.toLowerCase())) {
                linkId = s.getName().toLowerCase().indexOf(mContent.toLowerCase());
            } else {
                linkId = s.getName().indexOf(mContent);
            }
        }
        SpannableString spannableString = new SpannableString(s.getName());
        if (linkId >= 0) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.service_cl_FC4A51));
            spannableString.setSpan(foregroundColorSpan, linkId, linkId + mContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }
}
