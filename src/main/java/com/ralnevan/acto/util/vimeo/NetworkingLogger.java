/*
 * Sends the Vimeo networking library's log calls to Android Logcat under one fixed tag, at error,
 * debug or verbose level; the error form that takes an exception also logs its stack trace.
 */
package com.ralnevan.acto.util.vimeo;

import android.util.Log;

import com.vimeo.networking.logging.LogProvider;

public class NetworkingLogger implements LogProvider {

    private static final String TEST_APP = "~NET TEST APP~";

    @Override
    public void e(String message) {
        Log.e(TEST_APP, message);
    }

    @Override
    public void e(String message, Exception e) {
        Log.e(TEST_APP, message, e);
    }

    @Override
    public void d(String message) {
        Log.d(TEST_APP, message);
    }

    @Override
    public void v(String message) {
        Log.v(TEST_APP, message);
    }
}
