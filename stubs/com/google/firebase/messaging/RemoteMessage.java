// Stand-in for Firebase's RemoteMessage: a message and the sender it came from.
package com.google.firebase.messaging;

/**
 * Holds only the sender; Firebase's RemoteMessage also carries data, a message id and a
 * notification.
 */
public class RemoteMessage {

    private final String from;

    public RemoteMessage(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
