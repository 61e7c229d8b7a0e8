// Stand-in for Firebase Performance Monitoring: not the vendor's code (see FirebasePerformance).
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {
    private final String name;
    private long startedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Logs the time since start; a trace that was never started is ignored. */
    public void stop() {
        if (startedAt < 0) {
            return;
        }
        Log.d("FirebasePerf", "trace " + name + ": " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
        startedAt = -1;
    }
}
