// Stands in for Fabric's Kit (crash reporting is not rebuilt). Plain stand-in, own code.
package io.fabric.sdk.android;

public abstract class Kit {
}
