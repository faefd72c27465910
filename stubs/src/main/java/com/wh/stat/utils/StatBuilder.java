// 替身：代替曝光统计库（com.wh.stat，没有仓库提供）的配置类，create() 启动 HBHStatistical。
package com.wh.stat.utils;

import android.app.Application;

import com.wh.stat.HBHStatistical;

public class StatBuilder {
    private final Application application;
    private boolean debug;
    private boolean autoStat;
    private long duration = 1000L;
    private int validRange = 50;
    private boolean repeat;
    private int tagId;
    private HBHStatistical.ViewResultListener listener;

    public StatBuilder(Application application) {
        this.application = application;
    }

    public StatBuilder setDebugModle(boolean debug) {
        this.debug = debug;
        return this;
    }

    public StatBuilder setAutoStat(boolean autoStat) {
        this.autoStat = autoStat;
        return this;
    }

    public StatBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public StatBuilder setValidRange(int validRange) {
        this.validRange = validRange;
        return this;
    }

    public StatBuilder setRepeat(boolean repeat) {
        this.repeat = repeat;
        return this;
    }

    public StatBuilder setTagId(int tagId) {
        this.tagId = tagId;
        return this;
    }

    public StatBuilder setViewResultListener(HBHStatistical.ViewResultListener listener) {
        this.listener = listener;
        return this;
    }

    public void create() {
        HBHStatistical.getInstance().start(application, autoStat, repeat, duration, validRange, tagId, listener);
    }
}
