/*
 * Fills a list of trial activity rows, each with an image, texts, up to four sharing thumbnails
 * and a day-hour-minute-second countdown. The countdown compares nowTime, a millisecond timestamp
 * set by the caller, against the row's start or end time. start() makes runnable advance nowTime
 * by one second and redraw every row each second, and stop() halts it. When a counting row reaches
 * exactly zero, the AgainGetList listener is asked to reload the list.
 */
package com.selnerel.yingbasha.component.mine.mineitem.TrialCenter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.ParseUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TrialCenterAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    /**
     * The caller's list is stored as given, not copied, so changes to it show up at the next
     * redraw.
     */
    private List<TrialCenterResult.TrialCenterData.TrialActivites> list;
    private Context context;
    private SimpleDateFormat simpleDateFormat;

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * nowTime is the current moment in milliseconds, held as a numeric string. strTime is scratch
     * state overwritten per row in getView, and only statuses "0" and "1" set it.
     */
    private String nowTime, strTime;


    public TrialCenterAdapter(Context context, List<TrialCenterResult.TrialCenterData.TrialActivites> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        simpleDateFormat = new SimpleDateFormat("dd-HH-mm-ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Rows are recycled: a new view caches its children in a ViewHolder tag, and a reused view
        // reads them back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.trial_center_item_layout, null);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_hour = (TextView) convertView.findViewById(R.id.tv_hour);
            holder.tv_min = (TextView) convertView.findViewById(R.id.tv_min);
            holder.tv_sec = (TextView) convertView.findViewById(R.id.tv_sec);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_one_desc = (TextView) convertView.findViewById(R.id.tv_one_desc);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_trial_tag = (TextView) convertView.findViewById(R.id.tv_trial_tag);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);
            holder.sdv = (SimpleDraweeView) convertView.findViewById(R.id.sdv);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.ll_daojishi = (LinearLayout) convertView.findViewById(R.id.ll_daojishi);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (list.get(position) != null) {

            // Status "2" hides the countdown; "0" counts down to end_time and "1" counts down to
            // start_time.
            if ("2".equals(list.get(position).getActive_status())) {
                holder.ll_daojishi.setVisibility(View.GONE);
                holder.tv_tip.setVisibility(View.GONE);
            } else if ("0".equals(list.get(position).getActive_status())) {
                holder.ll_daojishi.setVisibility(View.VISIBLE);
                holder.tv_tip.setVisibility(View.VISIBLE);
                holder.tv_tip.setText("距离结束时间");
                // Times arrive in seconds, and appending "000" turns them into milliseconds, so
                // "123" becomes "123000".
                strTime = list.get(position).getEnd_time() + "000";
            } else if ("1".equals(list.get(position).getActive_status())) {
                holder.ll_daojishi.setVisibility(View.VISIBLE);
                holder.tv_tip.setVisibility(View.VISIBLE);
                holder.tv_tip.setText("距离开始时间");
                strTime = list.get(position).getStart_time() + "000";
            }

            long remainingMillis = ParseUtil.parseLong(strTime) - ParseUtil.parseLong(nowTime);
            // Only an exact zero triggers the reload. A row already past zero shows 00-00-00-00
            // but does not call the listener again.
            if (!"2".equals(list.get(position).getActive_status()) && remainingMillis == 0) {
                if (againGetList != null) {
                    againGetList.againgetList();
                }
            }
            Date d = new Date(remainingMillis);

            String formatStr = formatDuring(remainingMillis);
            // formatDuring always yields four dash-separated parts, so each part goes into its own
            // field.
            String[] re = formatStr.split("-");
            if (re.length == 4) {
                holder.tv_day.setText(re[0]);
                holder.tv_hour.setText(re[1]);
                holder.tv_min.setText(re[2]);
                holder.tv_sec.setText(re[3]);
            }
            //sdv
            String url = list.get(position).getImg_url();
            if (url != null) {
                Uri uri = Uri.parse(url);
                holder.sdv.setImageURI(uri);
            }
//            主标题
            String title = list.get(position).getActive_title();
            // An empty or missing title or address hides its view instead of showing a blank line.
            if (title == null || "".equals(title)) {
                holder.tv_title.setVisibility(View.GONE);
            } else {
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(title);
            }
//            说明文字
            String desc = list.get(position).getOne_desc();
            holder.tv_one_desc.setText(desc);
//            地址
            String address = list.get(position).getBusiness_address();
            if (address == null || "".equals(address)) {
                holder.tv_address.setVisibility(View.GONE);
            } else {
                holder.tv_address.setVisibility(View.VISIBLE);
                holder.tv_address.setText(address);
            }
//            试吃标签
            holder.tv_trial_tag.setVisibility(View.GONE);
            // The tag and count views start hidden, so a recycled row does not keep the previous
            // item's text.
            String trial_tag = list.get(position).getActive_type_desc();
            if (!TextUtils.isEmpty(trial_tag)) {
                holder.tv_trial_tag.setVisibility(View.VISIBLE);
                holder.tv_trial_tag.setText(list.get(position).getActive_type_desc());
            }
//            人数
            holder.tv_num.setVisibility(View.GONE);
            String points_num = list.get(position).getPoints_num();
            if (!TextUtils.isEmpty(points_num)) {
                holder.tv_num.setVisibility(View.VISIBLE);
                holder.tv_num.setText(list.get(position).getPoints_num() + "人感兴趣");
            }

//            体验分享
            final List<TrialCenterResult.TrialCenterData.TrialActivites.ImageItem> examList = list.get(position)
                    .getExam_list();
            // Clearing comes first because a recycled row still holds the thumbnails from its last
            // item.
            holder.ll_item.removeAllViews();
            if (examList != null && examList.size() != 0) {
                // Once there is at least one entry, there are always four slots. Two entries, for
                // example, give two linked images and two placeholder icons, and entries beyond
                // four are not shown. An empty or missing list leaves the area blank.
                for (int i = 0; i < 4; i++) {
                    View item_view = inflater.inflate(R.layout.image_item_layout, null);
                    SimpleDraweeView item = (SimpleDraweeView) item_view.findViewById(R.id.sdv_item);
                    if (examList.size() > i) {
                        String item_url = examList.get(i).getImage_url();
                        if (item_url != null) {
                            item.setImageURI(Uri.parse(item_url));
                        }
                        // finalI captures the loop index for the click listener, which opens that
                        // entry's link.
                        final int finalI = i;
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YbsJumpToOther.jumpToOtherPage((BaseActivity) context, examList.get(finalI).getLink());
                            }
                        });
                    } else {
                        item.setImageDrawable(context.getResources().getDrawable(R.drawable.nodata_trial_icon));
                    }
                    holder.ll_item.addView(item_view);
                }

            }
            // Tapping the main image opens the item's own link.
            holder.sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YbsJumpToOther.jumpToOtherPage((BaseActivity) context, list.get(position).getLink());
                }
            });
        }
        return convertView;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick moves the local clock one second forward and reposts itself for the next
            // second. It then redraws all rows so every countdown recomputes.
            Long dtime = ParseUtil.parseLong(nowTime) + 1000;
            nowTime = dtime + "";
            handler.postDelayed(this, 1000);
            notifyDataSetChanged();
        }
    };

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the adapter.
     */
    private Handler handler = new Handler();

    public void start() {
        isPlay = true;
        // Removing pending ticks first keeps repeated start calls from running two chains. The
        // direct run call ticks at once, moving nowTime forward by one second immediately.
        handler.removeCallbacks(runnable);
        runnable.run();
    }

    private AgainGetList againGetList;
    private boolean isPlay;

    public void againGetList(AgainGetList againGetList) {
        this.againGetList = againGetList;
    }

    public void stop() {
        isPlay = false;
        // Only removes the pending tick. nowTime keeps its value, so a later start resumes from
        // it.
        handler.removeCallbacks(runnable);
    }

    /**
     * Implemented by the owner to reload the list when a countdown ends.
     */
    public interface AgainGetList {
        void againgetList();
    }

    public String formatDuring(long millis) {
        // Zero and negative durations both format as 00-00-00-00.
        if (millis == 0L || millis < 0l) {
            return "00-00-00-00";
        }
        // Each unit comes from the remainder left by the next larger unit and is padded to two
        // digits. For example, 90061000 ms is one day, one hour, one minute and one second, giving
        // "01-01-01-01". Days above 99 keep all their digits.
        long days = millis / (1000 * 60 * 60 * 24);
        String strdays = "";
        if (days == 0) {
            strdays = "00";
        } else if (days < 10 && days > 0) {
            strdays = "0" + days;
        } else {
            strdays = days + "";
        }
        long hours = (millis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        String strhours = "";
        if (hours == 0) {
            strhours = "00";
        } else if (hours < 10 && hours > 0) {
            strhours = "0" + hours;
        } else {
            strhours = hours + "";
        }

        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        String strminutes = "";
        if (minutes == 0) {
            strminutes = "00";
        } else if (minutes < 10 && minutes > 0) {
            strminutes = "0" + minutes;
        } else {
            strminutes = minutes + "";
        }

        long seconds = (millis % (1000 * 60)) / 1000;
        String strseconds = "";
        if (seconds == 0) {
            strseconds = "00";
        } else if (seconds < 10 && seconds > 0) {
            strseconds = "0" + seconds;
        } else {
            strseconds = seconds + "";
        }

        return strdays + "-" + strhours + "-" + strminutes + "-" + strseconds;
    }

    /**
     * Caches a row's child views so getView looks them up only when it inflates a new row.
     */
    class ViewHolder {
        TextView tv_day;
        TextView tv_hour;
        TextView tv_min;
        TextView tv_sec;
        TextView tv_title;
        TextView tv_one_desc;
        TextView tv_address;
        TextView tv_trial_tag;
        TextView tv_num;
        SimpleDraweeView sdv;
        LinearLayout ll_item;
        LinearLayout ll_daojishi;
        TextView tv_tip;
    }
}
