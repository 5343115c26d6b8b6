/*
 * Posts one notification through NotificationManager with settings built up by chained setters
 * that each store a value and return this. show then creates the channel from channelId,
 * channelName and importance on Android O and later, writes priority and visibility into the
 * notification only where they were set, and posts it under notifyId.
 */
package com.evlavo.piggy.util.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Shows a notification in its channel: the channel (id, name, importance) is made first where the
 * system has channels, then the notification is posted under its id with its priority.
 */
public class AuthParser {
    private final Context context;
    private String channelId = "default";
    private String channelName = "default";
    private int importance = NotificationManager.IMPORTANCE_DEFAULT;
    /**
     * Null means the notification keeps what its builder gave it; the same holds for visibility.
     */
    private Integer priority;
    private Integer visibility;
    /**
     * Defaults to 0; posting again under the same id replaces the earlier notification.
     */
    private int notifyId;

    public AuthParser(Context context) {
        this.context = context;
    }

    public AuthParser setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public AuthParser setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public AuthParser setImportance(int importance) {
        this.importance = importance;
        return this;
    }

    public AuthParser setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public AuthParser setVisibility(Integer visibility) {
        this.visibility = visibility;
        return this;
    }

    public AuthParser setNotifyId(int notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void show(Notification notification) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null || notification == null) {
            return;
        }
        // From Android O a notification needs its channel, so the channel is created before every
        // post; setters called after show only affect later posts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
        }
        if (priority != null) {
            notification.priority = priority;
        }
        if (visibility != null) {
            notification.visibility = visibility;
        }
        nm.notify(notifyId, notification);
    }
}
