// Stands in for Fabric (crash reporting is not rebuilt). Plain stand-in, own code: does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
