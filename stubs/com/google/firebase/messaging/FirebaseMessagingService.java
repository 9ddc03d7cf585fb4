// Stand-in for Firebase's FirebaseMessagingService (no messages come from Google's servers here):
// a plain service that the app's MyFirebaseMessagingService extends.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called by the host for each message that arrives. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
