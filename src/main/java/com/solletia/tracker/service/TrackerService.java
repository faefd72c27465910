/*
 * Sends tracking events to the server through ApiManager, one event per request and only when the
 * Tracker is in RELEASE mode. report checks the mode first. report2ServerOnce then records the
 * event's page id on the shared Tracker, wraps the event in a one-item TrackerReportData and
 * subscribes to the request. The service is a process-wide singleton reached through getInstance.
 */
package com.solletia.tracker.service;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.tracker.Tracker;
import com.solletia.tracker.api.ApiManager;
import com.solletia.tracker.vo.TrackerEvent;
import com.solletia.tracker.vo.TrackerMode;
import com.solletia.tracker.vo.TrackerReportData;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TrackerService {

    private int mReportDataNum = 10;

    /**
     * 获取实例
     */
    public static TrackerService getInstance() {
        return HelperHolder.helper;
    }

    /**
     * 同时上发量
     */
    public void setMReportDataNum(int mReportDataNum) {
        this.mReportDataNum = mReportDataNum;
    }

    /**
     * The JVM creates the single instance when this holder class is first loaded, which happens on
     * the first getInstance call.
     */
    private static class HelperHolder {
        public static final TrackerService helper = new TrackerService();
    }

    /**
     * Description : 日志上传管理，仅 RELEASE 模式上发
     */
    public void report(TrackerEvent trackerEvent) {
        // Events in any other mode are dropped here without being sent.
        if (Tracker.getInstance().getTrackerMode() == TrackerMode.RELEASE) {
            report2ServerOnce(trackerEvent);
        }
    }

    /**
     * 上发到server
     */
    private void report2ServerOnce(TrackerEvent trackerEvent) {
        // 记录当前页面的id
        Tracker.getInstance().setCurrentPageId(trackerEvent.getPageId());

        List<TrackerEvent> records = new ArrayList<>();
        records.add(trackerEvent);

        TrackerReportData maReportData = new TrackerReportData();
        maReportData.setData(records);

        // The response body is ignored in onNext, and errors are left to NetSubscriber's own
        // handling.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().reportData(maReportData), new NetSubscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
            }

            @Override
            public void onNext(HttpResult<Object> obj) {
            }
        });
    }

}
