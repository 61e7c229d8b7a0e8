// Stand-in for the Salesforce Mobile SDK (not served by the registry): not the vendor's code. A plain
// sign-in stand-in: it holds no Salesforce account, so a Salesforce login never succeeds (see
// ClientManager), and logout only announces that it is complete.
package com.salesforce.androidsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.salesforce.androidsdk.rest.ClientManager;
import com.salesforce.androidsdk.security.PasscodeManager;

public class SalesforceSDKManager {
    private static SalesforceSDKManager instance;

    private final Context context;
    private final PasscodeManager passcodeManager = new PasscodeManager();

    private SalesforceSDKManager(Context context) {
        this.context = context;
    }

    public static void initNative(Context context, Class<? extends Activity> mainActivity) {
        instance = new SalesforceSDKManager(context.getApplicationContext());
    }

    public static SalesforceSDKManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SalesforceSDKManager.initNative was not called");
        }
        return instance;
    }

    public PasscodeManager getPasscodeManager() {
        return passcodeManager;
    }

    public String getAccountType() {
        return context.getPackageName();
    }

    public ClientManager.LoginOptions getLoginOptions() {
        return new ClientManager.LoginOptions();
    }

    public boolean shouldLogoutWhenTokenRevoked() {
        return true;
    }

    /** There is no stored account to remove; announces the finished logout to the app's receivers. */
    public void logout(Activity frontActivity) {
        context.sendBroadcast(new Intent("com.salesforce.LOGOUT_COMPLETE").setPackage(context.getPackageName()));
    }
}
