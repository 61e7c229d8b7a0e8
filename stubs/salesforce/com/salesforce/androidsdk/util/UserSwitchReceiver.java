// Stand-in for the Salesforce Mobile SDK: not the vendor's code.
package com.salesforce.androidsdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class UserSwitchReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.salesforce.USERSWITCHED".equals(intent.getAction())) {
            onUserSwitch();
        }
    }

    protected abstract void onUserSwitch();
}
