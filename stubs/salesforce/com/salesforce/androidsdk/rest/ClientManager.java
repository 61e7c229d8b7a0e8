// Stand-in for the Salesforce Mobile SDK: not the vendor's code. No Salesforce account exists here, so
// getRestClient answers with no client (null), as for a user who has not signed in.
package com.salesforce.androidsdk.rest;

import android.app.Activity;
import android.content.Context;

public class ClientManager {
    public ClientManager(Context context, String accountType, LoginOptions loginOptions,
                         boolean revokedTokenShouldLogout) {
    }

    public void getRestClient(Activity activityContext, RestClientCallback restClientCallback) {
        restClientCallback.authenticatedRestClient(null);
    }

    public interface RestClientCallback {
        void authenticatedRestClient(RestClient client);
    }

    public static class LoginOptions {
    }
}
