// Stand-in for Firebase Performance Monitoring (not served by the registry): not the vendor's code.
// Traces are timed and written to the log; nothing is sent anywhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /** Creates and starts a trace. */
    public static Trace startTrace(String name) {
        Trace trace = INSTANCE.newTrace(name);
        trace.start();
        return trace;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
