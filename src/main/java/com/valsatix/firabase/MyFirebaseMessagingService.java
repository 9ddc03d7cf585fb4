/*
 * Handles incoming Firebase messages by writing only the sender ID to the debug log; the data and
 * notification parts of the message are not read here.
 */
package com.valsatix.firabase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valsatix.netUtils.MyPreferences;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    MyPreferences myPreferences;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

    }


}
