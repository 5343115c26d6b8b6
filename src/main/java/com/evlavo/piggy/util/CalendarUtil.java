/*
 * Writes events through the system calendar provider, or hands a new event to the calendar app,
 * and checks or opens the app's notification setting. Both event methods turn date strings into
 * milliseconds with parseTime, which takes a raw millisecond count or one of three date forms.
 * addReminder finds a calendar with firstCalendarId, then inserts the event and then its reminder,
 * in that order, because the reminder needs the new event's id.
 */
package com.evlavo.piggy.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device's calendar (an event with a reminder, or the calendar app's new-event page) and
 * whether the app may show notifications.
 */
public class CalendarUtil {
    /**
     * Tried longest first: SimpleDateFormat.parse(String) may stop before the end of its text, so
     * a shorter form tried earlier would read a string that has a time as just its date.
     */
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** Whether the user lets the app show notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page where the app's notifications are switched on or off. */
    public static void openNotificationSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Starting an activity from a context that is not an Activity needs a new task, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Writes an event into the first calendar of the device, with a reminder reminderMinute
     * minutes before it starts; url goes into the event's description. Dates are milliseconds or
     * "yyyy-MM-dd[ HH:mm[:ss]]". False when there is no calendar, a date can't be read or the
     * calendar can't be written (no permission).
     */
    public static boolean addReminder(Activity activity, String title, String description, String startDate,
                                      String endDate, int reminderMinute, String url) {
        try {
            long start = parseTime(startDate);
            // A missing or empty end makes the event end when it starts.
            long end = endDate == null || endDate.isEmpty() ? start : parseTime(endDate);
            long calendarId = firstCalendarId(activity);
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, url == null ? description : description + " " + url);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // A null uri means the provider did not add the event; a missing calendar permission
            // throws instead and ends in the catch below.
            Uri uri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last segment of the returned uri; a false from the
            // reminder insert leaves the event just written in place.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, reminderMinute);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            return activity.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the calendar app's new-event page with the title and start filled in. */
    public static void addEvent(Activity activity, String title, String startDate) {
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title);
        try {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, parseTime(startDate));
        } catch (ParseException e) {
            // The page opens without a start time.
        }
        activity.startActivity(intent);
    }

    /**
     * Returns the _ID of the first row the provider gives, in its own order, or -1 for a null or
     * empty cursor; try-with-resources closes the cursor and skips a null one.
     */
    private static long firstCalendarId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    private static long parseTime(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("no date", 0);
        }
        // Ten or more digits are taken as the millisecond count itself; shorter digit strings fall
        // through to the date forms, which fail on them.
        if (date.matches("\\d{10,}")) {
            return Long.parseLong(date);
        }
        for (String format : DATE_FORMATS) {
            try {
                // Reads the date in the device's default time zone, the same zone addReminder
                // gives the event.
                return new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        throw new ParseException(date, 0);
    }
}
