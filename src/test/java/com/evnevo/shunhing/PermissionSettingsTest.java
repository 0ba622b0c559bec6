/*
 * Checks that refusing the scanner's camera and storage permissions leads to a settings dialog.
 * The dialog's only button opens this app's system details page.
 */
package com.evnevo.shunhing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** A refused permission opens a dialog that sends the user to the app's settings. */
public class PermissionSettingsTest extends AppTestCase {

    @Test
    public void refusedCameraLeadsToAppSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops any screen queued during setup, so next(main) returns the screen the scanner tap
        // starts.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.tv_scanner_icon);
        Activity ask = next(main);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // Denies both requested permissions; the result array holds one entry for each permission
        // asked.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals(Arrays.asList("Permission Required",
                "Camera and storage access is needed to take photos. Please allow it in the app settings.", "OK"),
                texts(latestDialog().getWindow().getDecorView()));

        // The single OK button closes the dialog and starts the settings intent from the main
        // screen.
        click(latestDialog().findViewById(R.id.tv_btn_one_txt));
        assertFalse(latestDialog().isShowing());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names the app's own package, so settings opens this app's page.
        assertEquals("package:com.evnevo.shunhing", settings.getDataString());
    }
}
