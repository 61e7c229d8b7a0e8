package com.ralnevan.acto.util.audio_controller;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Owns the player service's notifications: when the service ends, none of them stays behind.
 */
public class MediaNotificationManager {

    private final NotificationManager notificationManager;

    public MediaNotificationManager(AudioPlayerService service) {
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void onDestroy() {
        notificationManager.cancelAll();
    }
}
