// Stands in for Google Analytics' HitBuilders (analytics; play-services-analytics-impl is not
// served). Plain stand-in, own code: a screen view hit with no parameters.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
