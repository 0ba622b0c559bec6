/*
 * Drives the main screen's account work end to end against the local backend. Each test logs in
 * through the guide and login screens, then reads what the app stored in preferences, in
 * AppConstants and on the server's member and device maps. A relaunch clears only the in-memory
 * state, so the saved preferences carry into the next launch.
 */
package com.evnevo.shunhing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.evnevo.shunhing.activity.GuideActivity;
import com.evnevo.shunhing.activity.LoginActivity;
import com.evnevo.shunhing.fcm.FirebaseInstanceIDService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's account part: auto-login, logout, device and push-token registration. */
public class MainActivityAccountTest extends AppTestCase {

    /**
     * The preferences file where the login screen keeps the account and the encoded password that
     * auto-login reads.
     */
    private static SharedPreferences savedLogin() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.saveLoginKey, Context.MODE_PRIVATE);
    }

    /** The process ends; the next launch starts from the launcher with nothing in memory. */
    private static GuideActivity relaunch() {
        // Clearing these two statics stands in for the process ending. Preferences survive because
        // the Robolectric application object is kept.
        AppConstants.currentUser = null;
        AppConstants.pendingAction = "";
        return Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    @Test
    public void savedLoginLogsInAgainOnALaterLaunchUntilThePasswordNoLongerWorks() {
        logIn("demo@example.com", "Passw0rd1");
        assertEquals("demo@example.com", savedLogin().getString("account", ""));
        // The saved password must not hold the typed password in plain text.
        assertTrue(!savedLogin().getString("passwordc", "").contains("Passw0rd1"));

        MainActivity main = next(relaunch());
        waitFor("auto-login", () -> AppConstants.currentUser != null);
        assertEquals("Chan, Tai Man", text(main, R.id.tv_login_status));
        // A successful auto-login leaves an authorization value that starts with "Bearer ".
        assertTrue(AppConstants.pendingAction.startsWith("Bearer "));

        // Changing the password on the server makes the saved credentials fail on the next launch.
        // The main screen then finishes, shows the server's error as a toast and hands over to the
        // login screen.
        server.members.get(1).addProperty("password", "Changed123");
        MainActivity again = next(relaunch());
        waitFor("auto-login answer", again::isFinishing);
        assertEquals("Incorrect login ID or password.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppConstants.currentUser);
    }

    @Test
    public void logoutClearsTheUserAndSavedLoginAndUnregistersPush() {
        MainActivity main = logIn("demo@example.com", "Passw0rd1");
        // The drawer opens from the menu icon on the page inside content_frame, and settle lets it
        // open before logout is tapped.
        click(main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.tv_menu_icon));
        settle();
        click(main, R.id.tv_logout);
        waitFor("logout", main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppConstants.currentUser);
        assertEquals("", savedLogin().getString("passwordc", ""));
        // Unregistering shows on the server as the device record keeping an empty deviceToken.
        waitFor("unregistered", () -> server.devices.get(AppConstants.deviceId) != null
                && server.devices.get(AppConstants.deviceId).get("deviceToken").getAsString().isEmpty());

        // With the saved password cleared, a later launch goes straight to the login screen.
        assertTrue(next(relaunch()) instanceof LoginActivity);
    }

    @Test
    public void aPhoneThatGivesNoIdKeepsOneDeviceIdFromLaunchToLaunch() {
        // The shadow TelephonyManager is given no device id here, so the id comes from the app
        // itself. It must be the same after a relaunch, leaving the server with a single device
        // record.
        logIn("demo@example.com", "Passw0rd1");
        waitFor("device info", () -> !server.devices.isEmpty());
        String deviceId = AppConstants.deviceId;
        next(relaunch());
        quiet();
        assertEquals(deviceId, AppConstants.deviceId);
        assertEquals(1, server.devices.size());
    }

    @Test
    public void deviceRegistersItsIdAndPushTokenForTheMember() {
        // Starts the push-token service once before login, so the device record is expected to
        // carry that token.
        Robolectric.buildService(FirebaseInstanceIDService.class).create().startCommand(0, 1);
        // The phone now reports this id, and the server keys its device record by it.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("359881030314356");
        logIn("demo@example.com", "Passw0rd1");
        waitFor("device info", () -> server.devices.containsKey("359881030314356")
                && server.devices.get("359881030314356").get("memberId").getAsInt() == 1);
        JsonObject device = server.devices.get("359881030314356");
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken(), device.get("deviceToken").getAsString());
        assertEquals("AOS", device.get("deviceFrom").getAsString());
        // resetProcessState sets the default Locale to US and no language is saved, so the
        // language sent is "en".
        assertEquals("en", device.get("language").getAsString());
    }
}
