/*
 * Runs when Firebase issues a new instance ID token. It reads the current token and saves it
 * through MyPreferences under the refreshedtoken key; any failure is only printed.
 */
package com.valsatix.firabase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.valsatix.netUtils.MyPreferences;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    MyPreferences myPreferences;

    @Override
    public void onTokenRefresh() {
        try {
            myPreferences = new MyPreferences(this);
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "Refreshed token: " + refreshedToken);
            // setPreferences prefixes the value with an empty string, so a null token is stored as
            // the text "null" and goes through the same encryption as any other value.
            myPreferences.setPreferences(MyPreferences.refreshedtoken,refreshedToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
