// Stand-in for Play Core's com.google.android.play.core.tasks.Task: not the vendor's code. The served
// app-update 2.x answers with com.google.android.gms.tasks.Task, which SplashActivity's
// Task<AppUpdateInfo> cannot hold, so the app-update API it uses is stood in as a whole.
// A task here is already complete; listeners are called on the main thread, as Play Core does.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ResultT result;
    private final Exception exception;

    /** A task that ended with result, or failed with exception when that is not null. */
    public Task(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        if (exception == null) {
            MAIN.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            MAIN.post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
