// Stand-in for the Salesforce Mobile SDK: not the vendor's code. No passcode is set, so the screen is
// never locked.
package com.salesforce.androidsdk.security;

import android.app.Activity;

public class PasscodeManager {
    /** Returns true when the activity may go on (not locked). */
    public boolean onResume(Activity activity) {
        return true;
    }

    public void onPause(Activity activity) {
    }
}
