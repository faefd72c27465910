/*
 * Shows a two-column grid of countdown cells, each showing day, hour, minute and second text
 * driven by a MyTimeView. The SparseArray sa holds remaining milliseconds per adapter position,
 * seeded with 10000 and 5000. Each tick writes the new time back under the cell's tag, so a later
 * bind restarts from the last reported value. getLeftTimeFormatedStrings turns milliseconds into
 * the four zero-padded fields.
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.home.vlayout.ComDelegateAdapter;

public class SecondKillAdapter extends ComDelegateAdapter {

    /**
     * Key is the adapter position and value is remaining milliseconds; only positions 0 and 1 are
     * seeded, matching the two items from getItemCount.
     */
    private SparseArray<Long> sa = new SparseArray<>();
    public SecondKillAdapter(Context context, int viewType) {
        super(context,R.layout.item_second_kill_layout,viewType);
        sa.put(0,10000L);
        sa.put(1,5000L);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        int itemGapDp = AbDisplayUtil.dip2px(15);  //左右间距
        int bottomDp = AbDisplayUtil.dip2px(20); //底部间距
        // Two columns with 15 dp side padding, 20 dp bottom padding and a 15 dp vertical gap;
        // autoExpand false keeps a lone item in one column instead of stretching it.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(itemGapDp, 0,  itemGapDp, bottomDp);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(itemGapDp); //item上下垂直的间隔;
        gridLayoutHelper.setBgColor(Color.WHITE);
        return gridLayoutHelper;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final MyTimeView timeView = (MyTimeView) holder.getView(R.id.timeView);
        final TextView tvDay = (TextView) holder.getView(R.id.tvDay);
        final TextView tvHour = (TextView) holder.getView(R.id.tvHour);
        final TextView tvMin = (TextView) holder.getView(R.id.tvMin);
        final TextView tvSec = (TextView) holder.getView(R.id.tvSec);

        timeView.setDate(sa.get(position));
        timeView.setTag(position);
        // runTimer only posts the first tick, which runs after this bind returns, so the callback
        // set next is in place by then. A view that is already running keeps its tick chain and
        // just picks up the new time and callback.
        timeView.runTimer();
        timeView.setCallBack(new MyTimeView.CallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSetTime(Long time, int tag) {
                // Writing back under the tag keeps sa current; position 0 starting at 10000 stores
                // 9000 after the first tick.
                sa.put(tag,time);
                // E.g. 9000 ms gives {"00","00","00","09"}.
                String[] strings = getLeftTimeFormatedStrings(time);
                for (int i = 0; i < strings.length; i++) {
                    tvDay.setText(strings[0]);
                    tvHour.setText(strings[1]);
                    tvMin.setText(strings[2]);
                    tvSec.setText(strings[3]);
                }
            }


        });

    }

    @Override
    public int getItemCount() {
        // Two countdown cells, one per seeded entry in sa.
        return 2;
    }

    /**
     * Same split as MyTimeView's formatter; 3725000 ms gives 3725 s, seconds 5, minutes 62 % 60 =
     * 2, hours 1, days 0, so {"00","01","02","05"}, and any value of zero or less stays all "00".
     */
    public String[] getLeftTimeFormatedStrings(long leftTimeInMillisInFuture) {

        String timeStringDay = "00";
        String timeStringHr = "00";
        String timeStringMinute = "00";
        String timeStringSecond = "00";

        if (leftTimeInMillisInFuture > 0) {
            long leftTime = leftTimeInMillisInFuture / 1000;

            long NumberSecond = leftTime % 60;
            timeStringSecond = NumberSecond < 10 ? String.valueOf("0" + NumberSecond) : String.valueOf(NumberSecond);
            leftTime = leftTime / 60;

            long NumberMinute = leftTime % 60;
            timeStringMinute = NumberMinute < 10 ? String.valueOf("0" + NumberMinute) : String.valueOf(NumberMinute);
            leftTime = leftTime / 60;

            long NumberHour = leftTime % 24;
            timeStringHr = NumberHour < 10 ? String.valueOf("0" + NumberHour) : String.valueOf(NumberHour);

            long NumberDay = leftTime / 24;
            timeStringDay = NumberDay < 10 ? String.valueOf("0" + NumberDay) : String.valueOf(NumberDay);
        }


        String[] temArray = new String[4];
        temArray[0] = timeStringDay;
        temArray[1] = timeStringHr;
        temArray[2] = timeStringMinute;
        temArray[3] = timeStringSecond;

        return temArray;
    }
}
