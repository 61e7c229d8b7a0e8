// Stand-in for Firebase Instance ID: not the vendor's code (see FirebaseInstanceId).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
