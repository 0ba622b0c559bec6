/*
 * Exercises the settings page of MainActivity, covering the language choice and the push switch.
 * chooseLanguage taps a language row, waits until some device record on the server carries that
 * language code, and returns the first device the server holds; the first test asserts there is
 * only one. The restart test resets the default locale and the resources to US English and reruns
 * the application's onCreate, so the locale of the next screens must come from the saved choice.
 * failedLoginMessage uses a server error text to show which language a request carried.
 */
package com.evnevo.shunhing.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.GuideActivity;
import com.evnevo.shunhing.activity.LoginActivity;
import com.evnevo.shunhing.util.LanguageManager;
import com.google.gson.JsonObject;
import com.sevenheaven.iosswitch.ShSwitchView;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A guest changes the language and flips the push switch in Settings. */
public class SettingFragmentTest extends AppTestCase {

    private static View openSettings(MainActivity main) {
        click(main, R.id.tv_settings_icon);
        // The settings fragment is placed in the content frame, so its view is read from there
        // right after the tap.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /** Taps a language in Settings; returns the device info the server got with it. */
    private static JsonObject chooseLanguage(MainActivity main, int row, String code) {
        View page = openSettings(main);
        click(page.findViewById(R.id.rl_language));
        click(page.findViewById(row));
        // The wait ends once any device record on the server carries the chosen code. The value at
        // that moment is the proof that the server was told.
        waitFor("the device info", () -> server.devices.values().stream()
                .anyMatch(d -> code.equals(d.get("language").getAsString())));
        settle();
        return server.devices.values().iterator().next();
    }

    /** The server's answer to a wrong password, as the login screen shows it (then dismissed). */
    private static String failedLoginMessage(LoginActivity login) {
        type(login, R.id.et_login_id, "demo@example.com");
        type(login, R.id.et_login_pwd, "Wrong0pass");
        click(login, R.id.tv_login_submit);
        // The error dialog appears only after the server answers. The wait checks that a dialog is
        // showing and holds the message view before the text is read.
        waitFor("the login error", () -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.tv_system_error_msg) != null);
        String message = ((TextView) latestDialog().findViewById(R.id.tv_system_error_msg)).getText().toString();
        // The dialog's button is tapped to dismiss it before the caller continues.
        click(latestDialog().findViewById(R.id.tv_btn_one_txt));
        return message;
    }

    private static Locale locale(Activity screen) {
        // The activity's resources use the first locale of its configuration.
        return screen.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void changeLanguageTellsServerAndRecreatesScreenInIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first screen that main starts requests a permission. The test answers that request
        // with a denial and then waits for the device registration.
        Activity ask = next(main);
        ShadowActivity.PermissionsRequest phoneState = shadowOf(ask).getLastRequestedPermission();
        ask.onRequestPermissionsResult(phoneState.requestCode, phoneState.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        waitFor("the device registration", () -> !server.devices.isEmpty());
        String deviceId = AppConstants.deviceId;
        // Before any choice, the device is registered with en.
        assertEquals("en", server.devices.get(deviceId).get("language").getAsString());

        JsonObject device = chooseLanguage(main, R.id.rl_language_tw, "zh-HK");
        assertEquals(1, server.devices.size());
        assertEquals(deviceId, device.get("deviceId").getAsString());
        assertEquals(0, device.get("memberId").getAsInt());
        assertEquals("AOS", device.get("deviceFrom").getAsString());
        // After the zh-HK row the saved value is 2. In the next test it is 1 after the English
        // row.
        assertEquals(2, LanguageManager.getSavedLanguage(RuntimeEnvironment.getApplication()));
        // resumed must be a new MainActivity, not main, which shows the screen was recreated. Its
        // locale confirms it was recreated in Chinese.
        assertTrue(resumed instanceof MainActivity && resumed != main);
        assertEquals(new Locale("zh", "HK"), locale(resumed));
    }

    @Test
    public void chosenLanguageSurvivesRestartAndEveryRequestCarriesIt() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        chooseLanguage(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.rl_language_tw, "zh-HK");

        // A restart: a new process has the system's language until the app applies the saved one.
        Locale.setDefault(Locale.US);
        // A copy of the current configuration switched to US plays the role of the system language
        // in a new process. onCreate then runs as it would at launch.
        Configuration system = new Configuration(app.getResources().getConfiguration());
        system.setLocale(Locale.US);
        app.getResources().updateConfiguration(system, app.getResources().getDisplayMetrics());
        app.onCreate();
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        // The login screen reached through the guide is in Chinese despite the reset, so the saved
        // choice outlived the restart. The server's error text shows the request carried it too.
        assertEquals("zh", locale(login).getLanguage());
        assertEquals("登入名稱或密碼不正確。", failedLoginMessage(login));

        click(login, R.id.tv_login_guest);
        MainActivity main = next(login);
        chooseLanguage(main, R.id.rl_language_en, "en");
        click(resumed, R.id.rl_my_profile);
        LoginActivity again = next(resumed);
        // After switching back to English, the saved value is 1 and the server answers in English.
        assertEquals(1, LanguageManager.getSavedLanguage(app));
        assertEquals("Incorrect login ID or password.", failedLoginMessage(again));
    }

    @Test
    public void pushSwitchShowsButItsTapDoesNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShSwitchView push = openSettings(main).findViewById(R.id.tb_setting_push_notification);
        assertEquals(View.VISIBLE, push.getVisibility());
        // Earlier starts are cleared first so any start caused by the tap would be caught. None
        // occurs, and no device reaches the server.
        shadowOf(main).clearNextStartedActivities();
        click(push);
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(server.devices.isEmpty());
    }
}
