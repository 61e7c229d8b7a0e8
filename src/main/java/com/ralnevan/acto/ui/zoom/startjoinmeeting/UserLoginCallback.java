/*
 * Holds one shared registry of listeners for login, logout and identity-expiry results.
 * getInstance creates it on first call, and pages add themselves and remove themselves when done.
 */
package com.ralnevan.acto.ui.zoom.startjoinmeeting;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pages that wait for a Zoom login result (the SDK reports none before a login starts).
 */
public class UserLoginCallback {

    public interface ZoomDemoAuthenticationListener {
        void onZoomSDKLoginResult(long result);

        void onZoomSDKLogoutResult(long result);

        void onZoomIdentityExpired();

        void onZoomAuthIdentityExpired();
    }

    private static UserLoginCallback instance;

    private final List<ZoomDemoAuthenticationListener> listeners = new ArrayList<>();

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized UserLoginCallback getInstance() {
        if (instance == null) {
            instance = new UserLoginCallback();
        }
        return instance;
    }

    public void addListener(ZoomDemoAuthenticationListener listener) {
        // The contains check, by equals, keeps each listener at most once, so a page that
        // registers again is still held once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ZoomDemoAuthenticationListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }
}
