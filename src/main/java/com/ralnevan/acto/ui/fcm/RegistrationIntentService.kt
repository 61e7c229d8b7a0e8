/*
 * Fetches the Firebase instance ID token from a background intent and forwards it to the backend;
 * a failed lookup is dropped without retry.
 */
package com.ralnevan.acto.ui.fcm

import android.app.IntentService
import android.content.Intent
import com.ralnevan.acto.data.api.BackendManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId

class RegistrationIntentService : IntentService("RegIntentService") {
    override fun onHandleIntent(intent: Intent?) {
    // The lookup is asynchronous, so onHandleIntent may return before the listener runs.
    FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }
                val token = task.result!!.token
                // Passes the service itself as the context along with the token.
                BackendManager.getInstance().sendRegistrationToServer(this, token)
            })
}

    companion object {
        private val TAG = "RegIntentService"
    }
}
