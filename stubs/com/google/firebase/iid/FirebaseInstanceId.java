// Stand-in for Firebase's FirebaseInstanceId: the instance token is made on this machine, once
// a process, instead of being issued by Google's servers.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; Firebase returns null until a token is available.
     */
    public String getToken() {
        return token;
    }
}
