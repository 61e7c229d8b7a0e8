// Stand-in for the Salesforce Mobile SDK: not the vendor's code.
package com.salesforce.androidsdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class LogoutCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.salesforce.LOGOUT_COMPLETE".equals(intent.getAction())) {
            onLogoutComplete();
        }
    }

    protected abstract void onLogoutComplete();
}
