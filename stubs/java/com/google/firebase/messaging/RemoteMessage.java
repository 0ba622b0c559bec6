// Stands in for Firebase Cloud Messaging's RemoteMessage (the push service is not rebuilt).
// Plain stand-in, own code: a push message's data payload, built from a map.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
