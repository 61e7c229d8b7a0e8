// Stand-in for the Salesforce Mobile SDK: not the vendor's code. The app notifies events but observes
// none, so notifying only logs.
package com.salesforce.androidsdk.util;

import android.util.Log;

public class EventsObservable {
    private static final EventsObservable INSTANCE = new EventsObservable();

    public enum EventType {
        MainActivityCreateComplete,
        RenditionComplete
    }

    public static EventsObservable get() {
        return INSTANCE;
    }

    public void notifyEvent(EventType type) {
        notifyEvent(type, null);
    }

    public void notifyEvent(EventType type, Object data) {
        Log.d("EventsObservable", type.name());
    }
}
