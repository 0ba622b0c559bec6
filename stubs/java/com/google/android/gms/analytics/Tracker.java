// Stands in for Google Analytics' Tracker (analytics; play-services-analytics-impl is not served).
// Plain stand-in, own code: records nothing. The app never creates one.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
