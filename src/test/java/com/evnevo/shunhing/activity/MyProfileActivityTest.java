/*
 * Robolectric tests log a member in, open the profile from the drawer and follow its rows to each
 * change screen, then check what the test server now holds for member 1 and which screen comes
 * next. openProfile is the entry point for most tests; it stores the main activity and waits until
 * both the email text and the private mailingAddress field, read by reflection, are loaded. Result
 * dialogs are read through dialogShows and bottom-sheet choices through pick. The mobile-number
 * tests move the clock past the code timeout with tickSeconds, and one of them switches
 * connectivity off with online.
 */
package com.evnevo.shunhing.activity;

import static com.evnevo.shunhing.fcm.FirebaseMessagingServiceTest.onTop;
import static com.evnevo.shunhing.fcm.FirebaseMessagingServiceTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.util.CommonUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My profile and the changes it leads to: mailing address, mobile, CC email, password, clause. */
public class MyProfileActivityTest extends AppTestCase {

    /**
     * Set by openProfile; JUnit builds a new test instance for each test, so it never holds an
     * earlier test's activity.
     */
    private MainActivity main;

    /** The logged-in member opens "my profile" from the drawer; it has loaded. */
    private MyProfileActivity openProfile() {
        main = logIn("demo@example.com", "Passw0rd1");
        // The drawer is opened through the menu icon inside the fragment in content_frame; settle
        // lets the drawer lay out before its profile row is clicked.
        click(main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.tv_menu_icon));
        settle();
        click(main, R.id.rl_my_profile);
        MyProfileActivity profile = next(main);
        // Waiting on the email alone is not enough, because the change request is handed
        // mailingAddress, which stays null until it has loaded.
        waitFor("profile", () -> text(profile, R.id.tv_email_val).length() > 0 && mailingAddressOf(profile) != null);
        return profile;
    }

    /** The mailing address the profile screen has loaded (it passes it on to the change request). */
    private static Object mailingAddressOf(MyProfileActivity profile) {
        try {
            // The field is private, so it is read through setAccessible; a renamed field fails the
            // test with an AssertionError instead of quietly giving null.
            java.lang.reflect.Field f = MyProfileActivity.class.getDeclaredField("mailingAddress");
            f.setAccessible(true);
            return f.get(profile);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject member() {
        // The server record that the tests treat as the logged-in member; tests seed values on it
        // before opening the profile and read it back afterwards.
        return server.members.get(1);
    }

    /** The dialog showing last: its text (the result dialogs built from layouts). */
    private static boolean dialogShows(String text) {
        Dialog d = latestDialog();
        // A missing or hidden dialog answers false, so the condition can be polled before the
        // result dialog exists.
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
    }

    /** Picks an entry of the bottom sheet showing. */
    private static void pick(String label) {
        settle();
        View item = null;
        // Only touchable views are searched, and if several match the label, the last one found is
        // clicked.
        for (View v : latestDialog().getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
                item = v;
            }
        }
        click(item);
    }

    @Test
    public void profileShowsWhatTheServerHoldsForTheMember() {
        // The CC email is put on the server before login so the profile has one to show.
        member().addProperty("ccEmail", "family@example.com");
        MyProfileActivity profile = openProfile();
        assertEquals("Chan, Tai Man", text(profile, R.id.tv_user_name));
        // The mobile number is shown with the +852 prefix, followed by a dash with a space on each
        // side.
        assertEquals("+852 - 91234567", text(profile, R.id.tv_mobile_no));
        assertEquals("demo@example.com", text(profile, R.id.tv_email_val));
        assertEquals("family@example.com", text(profile, R.id.tv_ccemail_val));
        assertTrue(text(profile, R.id.tv_address_val).contains("Harbour Road"));
        // The mailing address row becomes visible only after loading, so the test waits for it
        // instead of asserting it at once.
        waitFor("mailing address", () -> profile.findViewById(R.id.rl_mailing_address).getVisibility() == View.VISIBLE);
    }

    private ChangeRequestActivity openMailingAddress() {
        MyProfileActivity profile = openProfile();
        waitFor("mailing address", () -> profile.findViewById(R.id.rl_mailing_address).getVisibility() == View.VISIBLE);
        click(profile, R.id.rl_mailing_address);
        ChangeRequestActivity change = next(profile);
        assertEquals("C0000001", text(change, R.id.tv_customer_no));
        assertEquals("Harbour Road", text(change, R.id.et_street_name));
        loaded();
        return change;
    }

    @Test
    public void mailingAddressChangeIsSentWithThePasswordAndLeadsHome() {
        ChangeRequestActivity change = openMailingAddress();
        // loaded() runs between the two pickers so the region list can follow the new district;
        // Kowloon and Kowloon City are sent as D2 and R22.
        click(change, R.id.tvDistrict);
        pick("Kowloon");
        loaded();
        click(change, R.id.tvRegion);
        pick("Kowloon City");
        type(change, R.id.et_street_name, "Nathan Road");
        // The change request needs the account password, here the one used at login.
        type(change, R.id.et_change_request_pwd, "Passw0rd1");
        click(change, R.id.tv_send_submit);
        waitFor("change request", () -> dialogShows("Your request has been submitted."));
        assertEquals("Nathan Road", member().get("mailingStreetName").getAsString());
        assertEquals("D2", member().get("mailingDistrictId").getAsString());
        assertEquals("R22", member().get("mailingRegionId").getAsString());
        click(latestDialog().findViewById(R.id.tv_ok));
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keepingTheDistrictAndRegionShownSendsTheirIds() {
        ChangeRequestActivity change = openMailingAddress();
        // Only the street is retyped; the district and region shown from the loaded address must
        // still be sent as their ids D1 and R12.
        assertEquals("Wan Chai", text(change, R.id.tvRegion));
        type(change, R.id.et_street_name, "Queen's Road East");
        type(change, R.id.et_change_request_pwd, "Passw0rd1");
        click(change, R.id.tv_send_submit);
        waitFor("change request", () -> dialogShows("Your request has been submitted."));
        assertEquals("Queen's Road East", member().get("mailingStreetName").getAsString());
        assertEquals("D1", member().get("mailingDistrictId").getAsString());
        assertEquals("R12", member().get("mailingRegionId").getAsString());
    }

    private ChangeMobileNoVerCodeActivity requestMobileCode() {
        MyProfileActivity profile = openProfile();
        click(profile, R.id.rl_change_mobile_no);
        ChangeMobileNoActivity change = next(profile);
        type(change, R.id.et_pwd, "Passw0rd1");
        type(change, R.id.et_change_mobile_no, "98765432");
        click(change, R.id.tv_change_submit);
        // Submitting asks the server for an SMS code; the verification screen appears as the next
        // started activity.
        waitFor("SMS", () -> shadowOf(change).peekNextStartedActivity() != null);
        return next(change);
    }

    @Test
    public void mobileNumberChangesWithTheSmsCodeAndTheProfileShowsIt() {
        ChangeMobileNoVerCodeActivity code = requestMobileCode();
        // lastCodeFor gives the code last issued for this number, so the test types what the SMS
        // would carry.
        type(code, R.id.et_sms_code, server.lastCodeFor("98765432"));
        click(code, R.id.tv_sms_ok_submit);
        waitFor("SMS check", code::isFinishing);
        // The code screen finishes, and the profile it starts shows the new number.
        MyProfileActivity profile = next(code);
        waitFor("profile", () -> "+852 - 98765432".equals(text(profile, R.id.tv_mobile_no)));
        assertEquals("98765432", member().get("mobileNo").getAsString());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndACodeResentAfterTimeoutIsAccepted() {
        ChangeMobileNoVerCodeActivity code = requestMobileCode();
        String sent = server.lastCodeFor("98765432");
        // A wrong code of the same length: drop the first digit and append a digit that differs
        // from it, so 123456 becomes 234560; the result can never equal the code that was sent.
        type(code, R.id.et_sms_code, sent.substring(1) + (sent.charAt(0) == '0' ? '1' : '0'));
        click(code, R.id.tv_sms_ok_submit);
        waitFor("SMS check", () -> CommonUtils.getErrorDialog() != null && CommonUtils.getErrorDialog().isShowing());
        assertEquals("The verification code is incorrect.", errorMessage());
        // The refused code leaves the old number on the server.
        assertEquals("91234567", member().get("mobileNo").getAsString());

        // 301 seconds takes the clock past the code's timeout; the submit button then shows the
        // resend label, and tapping it asks for a new code.
        tickSeconds(301);
        assertEquals(code.getString(R.string.register_sms_txt6), text(code, R.id.tv_sms_ok_submit));
        click(code, R.id.tv_sms_ok_submit);
        waitFor("new code", () -> !sent.equals(server.lastCodeFor("98765432")));
        loaded();
        type(code, R.id.et_sms_code, server.lastCodeFor("98765432"));
        click(code, R.id.tv_sms_ok_submit);
        waitFor("SMS check", code::isFinishing);
        assertEquals("98765432", member().get("mobileNo").getAsString());
    }

    @Test
    public void aCodeRequestMadeOfflineLeavesTheRequestButtonUsable() {
        ChangeMobileNoVerCodeActivity code = requestMobileCode();
        String sent = server.lastCodeFor("98765432");
        tickSeconds(301);
        // The resend tap happens offline; the button must stay clickable so that the retry, once
        // back online, gets a new code.
        online(false);
        click(code, R.id.tv_sms_ok_submit);
        online(true);
        assertTrue(code.findViewById(R.id.tv_sms_ok_submit).isClickable());
        click(code, R.id.tv_sms_ok_submit);
        waitFor("new code", () -> !sent.equals(server.lastCodeFor("98765432")));
    }

    @Test
    public void ccEmailChangeIsSavedAndLeadsHome() {
        MyProfileActivity profile = openProfile();
        click(profile, R.id.rl_ccemail);
        ChangeCCEmailActivity change = next(profile);
        type(change, R.id.etEmail, "family@example.com");
        click(change, R.id.tvConfirm);
        // The success text comes from a string resource, so it is compared through getString
        // rather than a literal.
        waitFor("CC email", () -> dialogShows(change.getString(R.string.change_cc_email_success)));
        assertEquals("family@example.com", member().get("ccEmail").getAsString());
        click(latestDialog().findViewById(R.id.tv_ok));
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // Leaving through OK also finishes the profile screen underneath.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void clearingAValidCcEmailIsRefusedAndTheServerKeepsTheOldOne() {
        member().addProperty("ccEmail", "family@example.com");
        MyProfileActivity profile = openProfile();
        click(profile, R.id.rl_ccemail);
        ChangeCCEmailActivity change = next(profile);
        type(change, R.id.etEmail, "other@example.com");
        // A valid address typed and then cleared leaves an empty field, which is refused with the
        // invalid message.
        type(change, R.id.etEmail, "");
        click(change, R.id.tvConfirm);
        loaded();
        assertEquals(change.getString(R.string.change_cc_email_invalid), errorMessage());
        assertEquals("family@example.com", member().get("ccEmail").getAsString());
    }

    @Test
    public void passwordChangeIsSavedAndLogsOutToTheLoginScreen() {
        MyProfileActivity profile = openProfile();
        click(profile, R.id.rl_change_pwd);
        ChangePassWordActivity change = next(profile);
        type(change, R.id.et_change_old_pwd, "Passw0rd1");
        type(change, R.id.et_change_new_pwd, "Better2024");
        type(change, R.id.et_change_new_cpwd, "Better2024");
        click(change, R.id.tv_change_submit);
        waitFor("password change", () -> dialogShows(change.getString(R.string.change_cpwd_request_success_txt)));
        // The server holds the new password, and the app has logged out: there is no current user
        // and the saved account is empty.
        assertEquals("Better2024", member().get("password").getAsString());
        assertNull(AppConstants.currentUser);
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.saveLoginKey, Context.MODE_PRIVATE)
                .getString("account", ""));
        click(latestDialog().findViewById(R.id.tv_ok));
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestWhomAPushBroughtToTheProfileCanTapItsRowsWithoutACrash() {
        // The push with code N001 takes the guest to the profile; none of the three rows tapped
        // there may start another screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainActivity guest = NotificationsListActivityTest.guestMain();
        onTop(guest.getPackageName());
        // Member id 0 together with this device's id addresses the notification to the guest.
        push(server.addNotification(0, AppConstants.deviceId, "N001", 5, "Profile", "Message"));
        settle();
        click(latestDialog().findViewById(R.id.tv_ok));
        MyProfileActivity profile = next(guest);
        click(profile, R.id.rl_checked_agree_clause);
        click(profile, R.id.rl_change_mobile_no);
        click(profile, R.id.rl_ccemail);
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void warrantyClauseTogglesAgreeAndWithdrawOnTheServer() {
        // The clause starts unagreed; the first tap agrees and shows the checked icon, and the
        // second tap withdraws it.
        member().addProperty("isAgreeWarrantyClause", false);
        MyProfileActivity profile = openProfile();
        click(profile, R.id.rl_checked_agree_clause);
        waitFor("agree", () -> member().get("isAgreeWarrantyClause").getAsBoolean());
        assertEquals(profile.getString(R.string.icon_check_box_on), text(profile, R.id.tv_unchecked_icon));
        click(profile, R.id.rl_checked_agree_clause);
        waitFor("withdraw", () -> !member().get("isAgreeWarrantyClause").getAsBoolean());
    }
}
