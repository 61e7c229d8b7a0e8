// Stand-in for Play Core's in-app update constants: not the vendor's code.
package com.google.android.play.core.install.model;

public final class ActivityResult {
    /** Result code of an update flow that failed (RESULT_OK and RESULT_CANCELED are Activity's). */
    public static final int RESULT_IN_APP_UPDATE_FAILED = 1;

    private ActivityResult() {
    }
}
