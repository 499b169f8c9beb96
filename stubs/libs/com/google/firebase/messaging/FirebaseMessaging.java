// Stand-in for Firebase Cloud Messaging's client: Google Play services and Google's servers are not
// on this machine, so the registration token is made here, once per process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A completed task holding this process's token. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
