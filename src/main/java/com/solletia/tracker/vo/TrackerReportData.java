/*
 * Holds a batch of tracker events under one data list.
 */
package com.solletia.tracker.vo;

import java.util.List;

import lombok.Data;

@Data
public class TrackerReportData {

    private List<TrackerEvent> data;
}
