/*
 * Tests the forgotten-password flow from the login screen. The email screen waits for its captcha
 * and is sent with the captcha code the server last issued. The code screen then takes the code
 * sent to the email, and the new-password screen stores the password. requestCode and newPassword
 * chain these steps, so each test starts at the screen its case needs. The results are read back
 * from server.members, where the seeded member's password starts as Passw0rd1.
 */
package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Reset a forgotten password with the code sent by email. */
public class ForgetPassWordEmailActivityTest extends AppTestCase {

    /** From the login screen to the code screen: the email and the captcha sent. */
    private static ForgetPassWordCodeActivity requestCode() {
        // Storing FIRST as false makes the launch skip the welcome pages and go to login.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        click(login, R.id.tv_login_forgot_pwd);
        ForgetPassWordEmailActivity email = next(login);
        // The wait holds until the captcha image carries a tag, so the captcha code read from the
        // server next is the one shown.
        waitFor("captcha", () -> email.findViewById(R.id.iv_v_code).getTag() != null);
        type(email, R.id.et_reset_pwd_email, "demo@example.com");
        type(email, R.id.et_v_code, server.lastCodeFor("captcha"));
        click(email, R.id.tv_sms_ok_submit);
        // The code screen starts only after the server answers the request.
        waitFor("reset email", () -> shadowOf(email).peekNextStartedActivity() != null);
        return next(email);
    }

    /** The emailed code typed in: the new-password screen. */
    private static ForgetNewPassWordActivity newPassword() {
        ForgetPassWordCodeActivity code = requestCode();
        type(code, R.id.et_reset_pwd_code, server.lastCodeFor("demo@example.com"));
        click(code, R.id.tv_sms_ok_submit);
        waitFor("code check", () -> shadowOf(code).peekNextStartedActivity() != null);
        return next(code);
    }

    @Test
    public void memberSetsANewPasswordWithTheEmailedCodeAndLogsInWithIt() {
        ForgetNewPassWordActivity newPwd = newPassword();
        type(newPwd, R.id.et_new_pwd, "NewPass99");
        type(newPwd, R.id.et_new_cpwd, "NewPass99");
        click(newPwd, R.id.tv_sms_ok_submit);
        // The screen finishes only when the server has accepted the password; the completion
        // screen is what it started.
        waitFor("new password", newPwd::isFinishing);
        ForgetPassWordCompleteActivity complete = next(newPwd);
        assertEquals("NewPass99", server.members.get(1).get("password").getAsString());
        click(complete, R.id.tv_start_now_submit);
        assertEquals(LoginActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
        // Logging in with the new password shows that the server now checks the stored one.
        logIn("demo@example.com", "NewPass99");
        assertEquals("demo@example.com", AppConstants.currentUser.getEmail());
    }

    @Test
    public void changingTheNewPasswordAfterItsConfirmationIsRefused() {
        ForgetNewPassWordActivity newPwd = newPassword();
        type(newPwd, R.id.et_new_pwd, "NewPass99");
        type(newPwd, R.id.et_new_cpwd, "NewPass99");
        // Retyping the first field after the confirmation makes the two differ, NewPass99 against
        // Other2024, so the submit is refused and the server keeps Passw0rd1.
        type(newPwd, R.id.et_new_pwd, "Other2024");
        click(newPwd, R.id.tv_sms_ok_submit);
        loaded();
        assertEquals(newPwd.getString(R.string.change_cc_email_invalid), errorMessage());
        assertEquals("Passw0rd1", server.members.get(1).get("password").getAsString());
        assertFalse(newPwd.isFinishing());
    }

    @Test
    public void aWrongEmailCodeIsRefused() {
        ForgetPassWordCodeActivity code = requestCode();
        String sent = server.lastCodeFor("demo@example.com");
        // The wrong code drops the first character and appends 0, or 1 if the first character was
        // 0, so 123456 becomes 234560. The result always differs from the sent code, because
        // equality would need all characters to be the same and the appended one to match them.
        type(code, R.id.et_reset_pwd_code, sent.substring(1) + (sent.charAt(0) == '0' ? '1' : '0'));
        click(code, R.id.tv_sms_ok_submit);
        // The server's refusal arrives as the error dialog from CommonUtils, so the wait polls for
        // it to show.
        waitFor("code check", () -> CommonUtils.getErrorDialog() != null && CommonUtils.getErrorDialog().isShowing());
        assertEquals("The verification code is incorrect.", errorMessage());
        assertEquals(null, shadowOf(code).getNextStartedActivity());
        assertEquals("Passw0rd1", server.members.get(1).get("password").getAsString());
        assertFalse(code.isFinishing());
    }
}
