/*
 * Tests the login screen that a later launch opens. A member logs in, and the drawer then shows
 * their name and a logout entry while the bearer token is stored. An empty field is caught before
 * any request, and a wrong password shows the server's message. A guest is sent to registration
 * from My Assets and to login from My Profile. openLogin marks the first launch as done and grants
 * phone state so that GuideActivity forwards to login.
 */
package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.guests.GuestsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Log in, and guest mode, from the login screen a later launch opens. */
public class LoginActivityTest extends AppTestCase {

    private static LoginActivity openLogin() {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        return next(Robolectric.buildActivity(GuideActivity.class).setup().get());
    }

    @Test
    public void memberLogsInToTheMainScreenWithTheirNameInTheDrawer() {
        MainActivity main = logIn("demo@example.com", "Passw0rd1");
        // The drawer shows the member's name as the server returns it.
        assertEquals("Chan, Tai Man", text(main, R.id.tv_login_status));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_logout).getVisibility());
        assertEquals("demo@example.com", AppConstants.currentUser.getEmail());
        // pendingAction holds the Authorization header value, Bearer followed by the token, that
        // later requests send.
        assertEquals("Bearer " + AppConstants.currentUser.getToken(), AppConstants.pendingAction);
    }

    @Test
    public void emptyFieldsAskForThemAndAWrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_id, "demo@example.com");
        click(login, R.id.tv_login_submit);
        // An empty password is refused with login_null_msg before any answer from the server is
        // waited for.
        assertEquals(login.getString(R.string.login_null_msg), errorMessage());

        type(login, R.id.et_login_pwd, "Wrong1234");
        click(login, R.id.tv_login_submit);
        // The wrong password goes to the server, so the wait polls for its error dialog.
        waitFor("answer", () -> com.evnevo.shunhing.util.CommonUtils.getErrorDialog().isShowing());
        assertEquals("Incorrect login ID or password.", errorMessage());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(AppConstants.currentUser);
    }

    @Test
    public void guestIsSentToRegistrationFromBlockedItemsAndToLoginFromProfile() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_guest);
        MainActivity main = next(login);
        // The menu icon lives in the fragment's view, not the activity's, so the icon is looked up
        // there.
        click(main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.tv_menu_icon));
        settle();
        // A guest's drawer shows the generic login label and hides logout.
        assertEquals(main.getString(R.string.menu_login_status), text(main, R.id.tv_login_status));
        assertEquals(View.GONE, main.findViewById(R.id.tv_logout).getVisibility());

        click(main, R.id.rl_my_asset);
        settle();
        Fragment guests = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // For a guest, My Assets shows GuestsFragment under the My Assets title rather than the
        // list.
        assertTrue(guests instanceof GuestsFragment);
        assertTrue(texts(guests.getView()).contains(main.getString(R.string.my_asset_title)));
        click(guests.getView().findViewById(R.id.tv_submit));
        Intent register = shadowOf(main).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), register.getComponent().getClassName());
        // The guest's button opens registration with registerType "0".
        assertEquals("0", register.getStringExtra("registerType"));

        click(main, R.id.rl_my_profile);
        // For a guest, My Profile opens login.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
