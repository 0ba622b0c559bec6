// Stands in for Crashlytics (crash reporting is not rebuilt). Plain stand-in, own code: does nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
