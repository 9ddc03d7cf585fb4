// Stand-in for Firebase's FirebaseInstanceIdService (Google's servers can't be reached here):
// a plain service that the app's MyFirebaseInstanceIDService extends.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called by the host when the instance token changes. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
