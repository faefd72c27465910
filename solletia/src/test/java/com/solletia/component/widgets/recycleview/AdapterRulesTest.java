/*
 * Checks two adapter paths. ListBasedAdapterWrap is hooked to a plain LinearLayout through
 * UniversalConverterFactory.createGeneric. It keeps one child view per item, rebuilds the children
 * when items are added or replaced, and passes each row's position to onBindViewHolder.
 * CommonRecyclerViewAdapter is bound through RecyclerBuild with one header view and reports clicks
 * by data position, not adapter position.
 */
package com.solletia.component.widgets.recycleview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrorio.adapter.converter.UniversalConverterFactory;
import com.norrorio.adapter.util.ViewHolderHelper;
import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** 列表适配器：通用适配器接到普通布局上随数据重建；带头部的 RecyclerView 点击回调给的是数据位置。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void universalAdapterOnALinearLayoutFollowsTheData() {
        LinearLayout layout = new LinearLayout(app);
        // The items are wrapped in an ArrayList, which, unlike Arrays.asList, allows items to be
        // added.
        ListBasedAdapterWrap<String, ViewHolderHelper> adapter = new ListBasedAdapterWrap<String, ViewHolderHelper>(new ArrayList<>(Arrays.asList("a", "b"))) {
            {
                // The instance initializer registers the row layout before the adapter is handed
                // to the factory.
                addItemLayout(android.R.layout.simple_list_item_1);
            }

            @Override
            protected void onBindViewHolder(ViewHolderHelper holder, String item, int position) {
                // Each row shows its position followed by its item, so the text shows which
                // position was bound: row 1 of [a, b] reads 1b.
                holder.setText(android.R.id.text1, position + item);
            }
        };
        UniversalConverterFactory.createGeneric(adapter, layout);
        assertEquals(2, layout.getChildCount());
        assertEquals("1b", ((TextView) layout.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());

        adapter.add("c");
        assertEquals(3, layout.getChildCount());
        // With [a, b, c], setClickPosition(2) makes getClickItem return c.
        adapter.setClickPosition(2);
        assertEquals("c", adapter.getClickItem());
        // replaceAll drops the old rows: a single item z leaves one child, bound at position 0 and
        // reading 0z.
        adapter.replaceAll(Arrays.asList("z"));
        assertEquals(1, layout.getChildCount());
        assertEquals("0z", ((TextView) layout.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void headerDoesNotShiftTheClickedPosition() {
        RecyclerView recyclerView = new RecyclerView(app);
        CommonRecyclerViewAdapter<String> adapter = new CommonRecyclerViewAdapter<String>(app, android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(ViewRecycleHolder holder, String s, int position) {
                holder.setText(android.R.id.text1, s);
            }
        };
        final int[] clicked = {-1};
        // With one header added, the adapter positions are header 0, x 1 and y 2.
        new RecyclerBuild(recyclerView).setLinerLayout(true).bindAdapter(adapter, true)
                .addHeadView(new TextView(app))
                .setOnItemClickLis((hf, vh, position) -> clicked[0] = position);
        adapter.replaceAll(Arrays.asList("x", "y"));
        // Measuring and laying out creates the view holders, so findViewHolderForAdapterPosition
        // has something to return.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        // The item count includes the header: 2 items plus 1 header gives 3.
        assertEquals(3, recyclerView.getAdapter().getItemCount());
        View second = recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("y", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
        second.performClick();
        // Clicking adapter position 2 reports 1, the index of y in the data list.
        assertEquals(1, clicked[0]);
    }
}
