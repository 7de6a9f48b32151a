/*
 * Adds and deletes events in the device calendar through the ContentResolver, using the event and
 * reminder URIs that CalendarAccount defines. addCalendarEvent gets an account ID, inserts a
 * one-hour event and then inserts a reminder row keyed by the new event's ID. Each step returns
 * quietly on failure, so a reminder is written only after the event insert succeeds.
 * deleteCalendarEvent reads every event row and deletes each one whose title equals the given
 * name.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * 日历数据库访问
 */

public class CalendarEvent {

    /**
     * 添加日历事件
     *
     * @param mContext   Context
     * @param strTitle   事件标题
     * @param strContext 事件内容
     * @param startMilis 开始时间(毫秒)
     */
    public static void addCalendarEvent(Context mContext, String strTitle, String strContext, long startMilis) {

        // 获取可用的日历帐户ID
        int accountID = CalendarAccount.checkAndAddCalendarAccount(mContext);
        // A negative ID is how CalendarAccount reports failure, and an event cannot be stored
        // without an account to belong to.
        if (accountID < 0) {
            return;  // 添加日历账户失败，则直接返回
        }
        ContentValues event = new ContentValues();
        event.put("title", strTitle); // 事件标题
        event.put("description", strContext);  // 事件内容
        event.put("calendar_id", accountID);  // 日历帐户ID

        //获取时间
        Calendar calendar = Calendar.getInstance();//获取日历
        calendar.setTimeInMillis(startMilis);//设置开始提示时间
        startMilis = calendar.getTime().getTime();
        // The end time is the start plus 3,600,000 ms; for example, a start of 1,000,000 gives an
        // end of 4,600,000.
        calendar.setTimeInMillis(startMilis + 60 * 60 * 1000);//结束时间（开始时间后一个小时
        long endMills = calendar.getTime().getTime();

        event.put("dtstart", startMilis); // 事件提醒的设定,开始时间
        event.put("dtend", endMills);  //结束时间(设置为开始时间的后移1个小时)
        event.put("hasAlarm", 1); // 设置有闹钟提醒

        // The time zone is fixed here rather than taken from the device setting.
        event.put("eventTimezone", "Asia/Shanghai"); // 事件提醒的时区
        // 添加事件
        Uri newEvent = mContext.getContentResolver().insert(
                Uri.parse(CalendarAccount.CALANDER_EVENT_URL), event);
        // A null URI means the provider did not store the event, so there is no ID to attach a
        // reminder to.
        if (newEvent == null) {
            return;
        }

        // 事件提醒的设定
        ContentValues values = new ContentValues();
        // The reminder is linked by the numeric ID that ContentUris parses from the last path
        // segment of the returned event URI.
        values.put("event_id", ContentUris.parseId(newEvent));
        // 提醒提前10分钟有效
        values.put("minutes", 10);
        values.put("method", 1);
        Uri uri = mContext.getContentResolver().insert(
                Uri.parse(CalendarAccount.CALANDER_REMIDER_URL), values);
        // The event is not removed if the reminder insert fails, so an event can exist without its
        // reminder.
        if (uri == null) {
            return;
        }
    }

    /**
     * 删除标题匹配的日历事件
     */
    public static void deleteCalendarEvent(Context mContext, String name) {
        // There is no projection or selection, so the whole events table is read and the title
        // filter runs in Java.
        Cursor eventCursor = mContext.getContentResolver().query(
                Uri.parse(CalendarAccount.CALANDER_EVENT_URL), null, null, null, null);
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }
        try {

            if (eventCursor.getCount() > 0) {
                // 遍历所有事件，找到title跟需要查询的title一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor
                        .moveToNext()) {
                    String eventTitle = eventCursor.getString(eventCursor
                            .getColumnIndex("title"));
                    // A null or empty name matches nothing. Otherwise the match is exact and
                    // case-sensitive, and every row with that title is deleted, not just the
                    // first.
                    if (!TextUtils.isEmpty(name) && name.equals(eventTitle)) {
                        int id = eventCursor.getInt(eventCursor
                                .getColumnIndex("_id")); // 取得id
                        // Each match is deleted on its own by appending its _id to the events URI.
                        Uri deleteUri = ContentUris.withAppendedId(Uri
                                .parse(CalendarAccount.CALANDER_EVENT_URL), id);
                        int rows = mContext.getContentResolver().delete(deleteUri, null,
                                null);
                        // Returning here stops the scan, but the finally block still closes the
                        // cursor.
                        if (rows == -1) {
                            return;
                        }
                    }
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }
}
