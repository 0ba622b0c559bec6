/*
 * Drives member registration end to end against the test server, from the guide screen through
 * login, the form, the email link and the SMS code to the completion screen. openRegistration
 * reaches the form, register fills and submits it, and openLink resolves a link to the screen that
 * handles it. member finds a stored member record by email, and tapLink fires a clickable span by
 * its text. server.lastCodeFor supplies each code the app was sent: the captcha, the email link
 * keyed by address, and the SMS code keyed by phone number. Each test checks the server's member
 * record and which screen each step opens next.
 */
package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.R;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Register with the email link and SMS code, the email link, and the rules they rest on. */
public class RegistrationActivityTest extends AppTestCase {

    private static RegistrationActivity openRegistration() {
        // commit() writes synchronously, so FIRST=false is stored before the guide activity below
        // is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        // Phone-state and storage permissions are granted before any screen starts, so the screens
        // that follow find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result of next is assigned to a LoginActivity, so the test fails here if the guide
        // opens anything else.
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        click(login, R.id.tv_login_register);
        RegistrationActivity form = next(login);
        // The form counts as ready only once the captcha image has a tag, so a later
        // lastCodeFor("captcha") reads the code this form asked for.
        waitFor("captcha", () -> form.findViewById(R.id.iv_v_code).getTag() != null);
        return form;
    }

    /** Fills the form as a new member does and sends it: the email-verification screen. */
    private static RegistrationEmailVerActivity register(String email, String mobile) {
        RegistrationActivity form = openRegistration();
        // Picks the title Mr, which the first test reads back from the stored member as "Mr".
        click(form, R.id.tv_mr_txt);
        type(form, R.id.et_register_f_name, "Siu Ming");
        type(form, R.id.et_register_l_name, "Wong");
        type(form, R.id.et_register_email, email);
        type(form, R.id.et_register_contact_no, mobile);
        type(form, R.id.et_register_pwd, "Secret123");
        type(form, R.id.et_register_cpwd, "Secret123");
        // The captcha answer is the server's latest captcha code, which is the one issued when
        // openRegistration waited for the image.
        type(form, R.id.et_v_code, server.lastCodeFor("captcha"));
        // Both agreement boxes are ticked; the stored member later shows isAgreeWarrantyClause as
        // true.
        click(form, R.id.tv_checked_icon);
        click(form, R.id.rl_checked2);
        click(form, R.id.tv_next_submit);
        // The submit runs asynchronously, so the test waits until the form has queued its next
        // activity rather than reading it at once.
        waitFor("registration", () -> shadowOf(form).peekNextStartedActivity() != null);
        RegistrationEmailVerActivity emailVer = next(form);
        // The verification screen must echo the exact address that was typed.
        assertEquals(email, text(emailVer, R.id.tv_current_email));
        return emailVer;
    }

    /** The user taps the link in the email: the system opens the app's link screen. */
    private static Activity openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The package manager resolves the link as the system would; exactly one handler is
        // required, so the link must match one manifest filter.
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, handlers.size());
        // Setting the class makes the intent explicit, so launch starts the resolved activity
        // directly.
        view.setClassName(RuntimeEnvironment.getApplication(), handlers.get(0).activityInfo.name);
        return next(launch(view));
    }

    private static JsonObject member(String email) {
        // Linear search over all stored members; the first with an equal email wins, and null
        // means none, which the form-rules test asserts.
        for (JsonObject m : server.members.values()) {
            if (m.get("email").getAsString().equals(email)) {
                return m;
            }
        }
        return null;
    }

    /** A tap on the link that shows this text. */
    private static void tapLink(TextView view, String link) {
        // Casts the view's text to Spanned, so it throws ClassCastException if the text carries no
        // spans.
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, view.length(), ClickableSpan.class)) {
            // A span matches only when the text it covers equals link exactly; every matching span
            // is clicked, not only the first.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(link)) {
                span.onClick(view);
            }
        }
    }

    @Test
    public void newMemberRegistersThroughTheEmailLinkAndSmsCode() {
        register("new@example.com", "61234567");
        JsonObject member = member("new@example.com");
        assertEquals("Mr", member.get("title").getAsString());
        assertTrue(member.get("isAgreeWarrantyClause").getAsBoolean());
        // The account stays inactive after the form is sent; only the SMS step below turns it
        // active.
        assertFalse(member.get("active").getAsBoolean());

        RegistrationEmailVerActivity verified = (RegistrationEmailVerActivity) openLink(server.lastCodeFor("new@example.com"));
        // The link screen finishes itself once the server accepts the link, and then the
        // mobile-number screen follows.
        waitFor("email link check", verified::isFinishing);
        RegistrationMobileNoVerActivity mobile = next(verified);
        assertEquals("61234567", text(mobile, R.id.et_mobile_no));
        click(mobile, R.id.tv_mobile_send_submit);
        waitFor("SMS", () -> shadowOf(mobile).peekNextStartedActivity() != null);
        RegistrationSmsVerActivity sms = next(mobile);
        type(sms, R.id.et_sms_code, server.lastCodeFor("61234567"));
        click(sms, R.id.tv_sms_ok_submit);
        waitFor("SMS check", sms::isFinishing);
        RegistrationCompleteActivity complete = next(sms);
        // A successful SMS check closes the mobile-number screen too, not only the SMS screen.
        assertTrue(mobile.isFinishing());
        // Reads the same JsonObject fetched right after registration, so this passes only if the
        // server updates that record in place.
        assertTrue(member.get("active").getAsBoolean());
        click(complete, R.id.tv_start_now_submit);
        assertEquals(LoginActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordAndPhoneRulesAcceptAndRefuseAsTheirCommentsSayAndAnInvalidFormSendsNothing() {
        RegistrationActivity form = openRegistration();
        View pwdError = form.findViewById(R.id.ll_pwd_error);
        // Letters and digits are accepted; the next value, with an underscore, brings up the
        // password error.
        type(form, R.id.et_register_pwd, "abc12345");
        assertEquals(View.GONE, pwdError.getVisibility());
        type(form, R.id.et_register_pwd, "abc_1234");
        assertEquals(View.VISIBLE, pwdError.getVisibility());

        View phoneError = form.findViewById(R.id.ll_phone_error);
        // 91234567 is accepted; 31234567, which starts with 3, shows the invalid-number text; the
        // seven-digit 9123456 shows the eight-digits text instead.
        type(form, R.id.et_register_contact_no, "91234567");
        assertEquals(View.GONE, phoneError.getVisibility());
        type(form, R.id.et_register_contact_no, "31234567");
        assertEquals(View.VISIBLE, phoneError.getVisibility());
        assertEquals(form.getString(R.string.register_mobile_no_error), text(form, R.id.tvMobileNoError));
        type(form, R.id.et_register_contact_no, "9123456");
        assertEquals(form.getString(R.string.register_mobile_no_need_8_digits), text(form, R.id.tvMobileNoError));

        type(form, R.id.et_register_f_name, "Siu Ming");
        type(form, R.id.et_register_l_name, "Wong");
        type(form, R.id.et_register_email, "new@example.com");
        type(form, R.id.et_register_cpwd, "abc_1234");
        // The first submit lacks the captcha and the ticked box, so register_null appears before
        // any field rule is checked.
        click(form, R.id.tv_next_submit);
        assertEquals(form.getString(R.string.register_null), errorMessage());
        type(form, R.id.et_v_code, server.lastCodeFor("captcha"));
        click(form, R.id.tv_checked_icon);
        click(form, R.id.tv_next_submit);
        // Once every field is filled, the invalid password and seven-digit phone left above bring
        // change_cc_email_invalid, and no member is created.
        assertEquals(form.getString(R.string.change_cc_email_invalid), errorMessage());
        assertNull(member("new@example.com"));
    }

    @Test
    public void aSupersededEmailLinkAndAWrongSmsCodeAreRefused() {
        RegistrationEmailVerActivity emailVer = register("new@example.com", "61234567");
        String oldLink = server.lastCodeFor("new@example.com");
        tapLink((TextView) emailVer.findViewById(R.id.tv_bottom_txt3), "Resend verification email");
        // Resending makes a new link, so the old one stored in oldLink is superseded.
        waitFor("new link", () -> !oldLink.equals(server.lastCodeFor("new@example.com")));

        RegistrationEmailVerActivity refused = (RegistrationEmailVerActivity) openLink(oldLink);
        waitFor("email link check", () -> com.evnevo.shunhing.util.CommonUtils.getErrorDialog() != null
                && com.evnevo.shunhing.util.CommonUtils.getErrorDialog().isShowing());
        assertEquals("This verification link is invalid or has expired.", errorMessage());
        assertFalse(refused.isFinishing());
        // A refused link must leave AppConstants.isServiceChanged false and keep the link screen
        // open.
        assertFalse(AppConstants.isServiceChanged);

        RegistrationEmailVerActivity verified = (RegistrationEmailVerActivity) openLink(server.lastCodeFor("new@example.com"));
        waitFor("email link check", verified::isFinishing);
        RegistrationMobileNoVerActivity mobile = next(verified);
        click(mobile, R.id.tv_mobile_send_submit);
        waitFor("SMS", () -> shadowOf(mobile).peekNextStartedActivity() != null);
        RegistrationSmsVerActivity sms = next(mobile);
        String code = server.lastCodeFor("61234567");
        // Rotates the code and changes its last digit: "123456" becomes "23456" + "0", so
        // "234560". The result always has the same length and never equals the code, because
        // equality would need every digit to be the same and the appended digit to match the
        // first.
        type(sms, R.id.et_sms_code, code.substring(1) + (code.charAt(0) == '0' ? '1' : '0'));
        click(sms, R.id.tv_sms_ok_submit);
        waitFor("SMS check", () -> com.evnevo.shunhing.util.CommonUtils.getErrorDialog().isShowing());
        assertEquals("The verification code is incorrect.", errorMessage());
        assertFalse(sms.isFinishing());
        // After a wrong code the member is still inactive and the SMS screen stays open for
        // another try.
        assertFalse(member("new@example.com").get("active").getAsBoolean());
    }

    @Test
    public void afterTheTimeoutAResendMadeOfflineLetsASecondTapResend() {
        register("new@example.com", "61234567");
        RegistrationEmailVerActivity verified = (RegistrationEmailVerActivity) openLink(server.lastCodeFor("new@example.com"));
        waitFor("email link check", verified::isFinishing);
        RegistrationMobileNoVerActivity mobile = next(verified);
        click(mobile, R.id.tv_mobile_send_submit);
        waitFor("SMS", () -> shadowOf(mobile).peekNextStartedActivity() != null);
        RegistrationSmsVerActivity sms = next(mobile);
        String sent = server.lastCodeFor("61234567");
        // Moves the clock 301 seconds on, past the expiry the test name refers to, before any code
        // is checked.
        tickSeconds(301);
        online(false);
        // The first tap, made offline, gets no answer; the second tap, made online, must still
        // reach the server and cause a fresh code to be sent.
        click(sms, R.id.tv_sms_ok_submit);
        online(true);
        click(sms, R.id.tv_sms_ok_submit);
        waitFor("new code", () -> !sent.equals(server.lastCodeFor("61234567")));
        loaded();
        // Only the newly sent code, not the one stored in sent, is typed, and it must finish the
        // SMS screen.
        type(sms, R.id.et_sms_code, server.lastCodeFor("61234567"));
        click(sms, R.id.tv_sms_ok_submit);
        waitFor("SMS check", sms::isFinishing);
    }

    @Test
    public void statementLinksOpenTheTermsTheServerHolds() {
        RegistrationActivity form = openRegistration();
        // The span whose text is "Privacy Policy" opens AboutThisDetailsActivity.
        tapLink((TextView) form.findViewById(R.id.tv_checked_des_txt), "Privacy Policy");
        AboutThisDetailsActivity terms = next(form);
        // The title is set once the statement has loaded, so waiting on it orders the read of the
        // WebView below.
        waitFor("statement", () -> "Privacy Policy".equals(text(terms, R.id.tv_title)));
        // Reads the HTML last given to loadDataWithBaseURL; it must contain the server's policy
        // text.
        String page = shadowOf((android.webkit.WebView) terms.findViewById(R.id.wv_details)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("We keep your data safe."));
    }
}
