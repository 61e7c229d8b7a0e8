/*
 * Builds a minimal notification with the given text, auto-cancel and the app's small icon, then
 * posts it through the system NotificationManager. The two overloads differ only in the
 * notification ID (fixed or caller-supplied) and in whether ticker text is set. On API 26 and
 * above the notification is tagged with the given channel ID, so that channel must already exist
 * for it to appear there.
 */
package com.ralnevan.acto.util.offline;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.ralnevan.acto.R;

public class NotificationUtils {

    /**
     * Posting again under the same ID replaces the shown notification, so every call to the
     * three-argument overload reuses this one slot.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 0;

    public static void showNotification(Context context, String channelId, String message) {
        // Create the notification
        Notification.Builder builder  = new Notification.Builder(context);

        builder.setTicker(message);
        builder.setContentText(message);
        builder.setSmallIcon(R.drawable.android_icon);
        builder.setAutoCancel(true);

        // Get the notification manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Set the channel for the notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setChannelId exists only from API 26, hence the version guard; older versions ignore
            // channels entirely.
            builder.setChannelId(channelId);
        }

        // Show the notification
        Notification notification = builder.build();
        // Set on the built object rather than the builder; when an already visible notification
        // with the same ID is replaced, the update does not sound or vibrate again.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notificationManager.notify(DEFAULT_NOTIFICATION_ID, notification);
    }

    /**
     * Unlike the overload above, this one sets no ticker text and posts under the caller's ID, so
     * several notifications can be shown at once.
     */
    public static void showNotification(Context context, int notificationId, String channelId, String message) {
        // Create the notification
        Notification.Builder builder  = new Notification.Builder(context);

        builder.setContentText(message);
        builder.setSmallIcon(R.drawable.android_icon);
        builder.setAutoCancel(true);

        // Get the notification manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Set the channel for the notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }

        // Show the notification
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notificationManager.notify(notificationId, notification);
    }

}
