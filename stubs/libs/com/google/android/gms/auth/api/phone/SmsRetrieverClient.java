// Stand-in for Google Play services' SmsRetrieverClient: Play services are not on this machine, so
// a consent request always starts; a message then arrives as an SMS_RETRIEVED_ACTION broadcast.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    /** Starts listening for one message from the sender (any sender when null): a succeeded task. */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
    }
}
