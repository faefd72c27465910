/*
 * Manages reminder events in the system calendar through CalendarContract. It finds or creates one
 * local calendar account keyed by CALENDARS_ACCOUNT_NAME, adds events with one alert reminder
 * after deleting same-title events, counts matching events, and deletes by title. Start and end
 * times may be given in seconds or milliseconds because every entry point passes them through
 * toMillis. Provider errors, including a SecurityException when calendar permissions are missing,
 * are caught and reported as -1, false or 0.
 */
package com.solletia.component.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 系统日历：账户、事件的增删查
 */
public class CalendarUtils {

    private static final String CALENDARS_NAME = "solletia";
    private static final String CALENDARS_ACCOUNT_NAME = "solletia@calendar";
    private static final String CALENDARS_DISPLAY_NAME = "活动提醒";

    /**
     * 秒级时间戳转为毫秒
     */
    private static long toMillis(long time) {
        // Values below 100000000000 in magnitude are taken as seconds: 1700000000 becomes
        // 1700000000000, while 1700000000000 passes unchanged.
        return Math.abs(time) < 100000000000L ? time * 1000 : time;
    }

    /**
     * 已有日历账户时返回其 id，没有时新建；失败返回 -1
     */
    public static int checkAndAddCalendarAccount(Context context) {
        // Looks up first and inserts only when no account exists; after an insert it queries
        // again, so the id returned is the _ID read from the Calendars table as an int.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        }
        long addId = addCalendarAccount(context);
        if (addId >= 0) {
            return checkCalendarAccount(context);
        }
        return -1;
    }

    private static int checkCalendarAccount(Context context) {
        Cursor cursor = null;
        try {
            // Matches on both account name and the local account type, so only a calendar created
            // the way addCalendarAccount does is found; the first row's _ID is returned.
            cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null,
                    CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                    new String[]{CALENDARS_ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            return -1;
        } catch (Exception e) {
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static long addCalendarAccount(Context context) {
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        // Calendars can only be inserted as a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER with the same account name and type as the values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        try {
            Uri result = context.getContentResolver().insert(uri, value);
            // parseId reads the trailing numeric id from the returned content URI; a null URI
            // means the provider did not insert the row.
            return result == null ? -1 : ContentUris.parseId(result);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 添加事件（同标题的旧事件先删除，保证唯一），preMinutes 为提前提醒的分钟数
     */
    public static boolean addSoleCalendarEvent(Context context, String title, String description, String location,
                                               long startTime, long endTime, long preMinutes) {
        int calId = checkAndAddCalendarAccount(context);
        if (calId < 0) {
            return false;
        }
        // Deleting before inserting keeps one event per title; the delete matches on title alone,
        // so same-title events in any calendar are removed.
        deleteCalendarEvent(context, title);
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.EVENT_LOCATION, location);
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        // Both ends go through toMillis, matching what queryCalendarEvent later compares against.
        event.put(CalendarContract.Events.DTSTART, toMillis(startTime));
        event.put(CalendarContract.Events.DTEND, toMillis(endTime));
        // HAS_ALARM marks the event as having reminders; the reminder row itself is inserted below
        // once the event id is known.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        try {
            Uri newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (newEvent == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            // preMinutes is how many minutes before DTSTART the alert fires, e.g. 15 alerts a
            // quarter hour ahead.
            reminder.put(CalendarContract.Reminders.MINUTES, preMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // If the reminder insert returns null, the event already inserted stays in the
            // calendar while false is returned.
            return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 查询标题与时间段相同的事件数
     */
    public static int queryCalendarEvent(Context context, String title, long startTime, long endTime) {
        Cursor cursor = null;
        try {
            // Only _ID is projected because the result is just the row count.
            cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID},
                    CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=? AND " + CalendarContract.Events.DTEND + "=?",
                    new String[]{title, String.valueOf(toMillis(startTime)), String.valueOf(toMillis(endTime))}, null);
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 删除同标题的事件，返回删除条数
     */
    public static int deleteCalendarEvent(Context context, String title) {
        try {
            // Returns the provider's count of removed rows; 0 both when nothing matched and when
            // the delete threw.
            return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=?", new String[]{title});
        } catch (Exception e) {
            return 0;
        }
    }
}
