/*
 * Robolectric tests of the renewal flow: a quotation screen, then a hosted checkout page in
 * `WebActivity`, then a complete or fail screen, checked against the test server's warranty.
 * `quotation` opens the member's renewal offer from the main list. `pay` submits the quotation and
 * follows the page until the result screen it starts. Whether that result screen is the complete
 * or the fail one depends on whether `HostedCheckoutPage.approveNextPayment` was called before
 * paying. The first test calls it and the second does not.
 */
package com.evnevo.shunhing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.WarrantyTestCase;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import wendu.webviewjavascriptbridge.HostedCheckoutPage;

/** Renew a warranty with online payment; a payment the page does not confirm. */
public class WarrantyRenewalExtensionActivityTest extends WarrantyTestCase {

    /** The quotation of the member's one renewal offer, opened from the renewal list, terms ticked. */
    static WarrantyRenewalExtensionActivity quotation(ActivityController<MainActivity> main) {
        click(main.get(), R.id.tv_warranty_renewal);
        waitFor("the renewal list", () -> find(warrantyList(main.get()), "Renew now") != null);
        tap(warrantyList(main.get()), "Renew now");
        WarrantyRenewalExtensionActivity quotation = next(main.get());
        // The wait is for a value the loaded quotation shows. Until it appears, the screen's texts
        // are not yet filled in.
        waitFor("the quotation", () -> find(quotation, "C0000001") != null);
        return quotation;
    }

    /**
     * The payment page finishes itself and starts the result screen. That started screen is
     * returned, so callers can tell success from failure by its class.
     */
    static Activity pay(WarrantyRenewalExtensionActivity quotation) {
        click(quotation, R.id.tv_submit);
        waitFor("the payment page", () -> shadowOf(quotation).peekNextStartedActivity() != null);
        WebActivity page = next(quotation);
        waitFor("the payment", () -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(page.isFinishing());
        return next(page);
    }

    @Test
    public void renewsAWarrantyWithAPaymentTheCheckoutConfirms() throws Exception {
        ActivityController<MainActivity> main = logIn();
        // The id returned by `registered` reappears in the quotation's numbers. `%06d` zero-pads
        // to six digits, so id 7 would show as "WC000007".
        int id = registered(101, false, "5");
        WarrantyRenewalExtensionActivity quotation = quotation(main);
        assertTrue(texts(quotation.getWindow().getDecorView()).containsAll(List.of("Mr Chan Tai Man", "demo@example.com",
                "RQ" + id, "1 Year", "1200", "0", "Credit Card", String.format("WC%06d", id))));
        // Terms must be ticked before paying. The early-bird test shows submitting without the
        // tick opens `visa_submit_checked_msg` and starts nothing.
        click(quotation, R.id.rl_checked);
        // Approving ahead of `pay` makes the checkout page confirm, which leads to the complete
        // screen.
        HostedCheckoutPage.approveNextPayment();
        Activity done = pay(quotation);
        assertEquals(WarrantyRenewalAuthenticationCompleteActivity.class, done.getClass());
        // The test server's record is marked paid before going back to the list, so the details
        // later show the order as "Settled".
        server.markPaid(id);
        click(done, R.id.tv_start_now_submit);
        // "Start now" also finishes the quotation screen, so it does not stay under the main
        // screen.
        assertTrue(quotation.isFinishing());
        main.newIntent(shadowOf(done).getNextStartedActivity());
        waitFor("the status list", () -> find(warrantyList(main.get()), "Approved") != null);
        tap(warrantyList(main.get()), "Approved");
        ApplicationDetailsActivity details = next(main.get());
        waitFor("the details", () -> find(details, "INV-9") != null);
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(List.of(String.format("ORD%06d", id),
                "Warranty renewal", "1200", "Settled")));
        // The stored `paidRenewalType` matches the renewal type the warranty was registered with.
        assertEquals("5", server.warranties.get(id).get("paidRenewalType").getAsString());
    }

    @Test
    public void anUnpaidEarlyBirdExtensionNeverReachesTheCompleteScreen() throws Exception {
        ActivityController<MainActivity> main = logIn();
        int id = registered(101, false, "6");
        ApplicationDetailsActivity details = ApplicationDetailsActivityTest.details(main, "Approved");
        click(details, R.id.tv_early_bird_submit);
        WarrantyRenewalExtensionActivity quotation = next(details);
        waitFor("the quotation", () -> find(quotation, "EQ" + id) != null);
        // An early-bird extension quotes 2 years at 2400 less 400, giving the 2000 shown.
        assertTrue(texts(quotation.getWindow().getDecorView()).containsAll(List.of("2 Years", "2400", "400", "2000")));
        click(quotation, R.id.tv_submit);
        assertEquals(string(R.string.visa_submit_checked_msg), dialogMessage());
        assertNull(shadowOf(quotation).peekNextStartedActivity());
        click(quotation, R.id.rl_checked);
        // No payment was approved, so the page confirms nothing and the fail screen is returned.
        Activity failed = pay(quotation);
        assertEquals(WarrantyRenewalAuthenticationFailActivity.class, failed.getClass());
        // An unconfirmed payment leaves `paidRenewalType` empty.
        assertEquals("", server.warranties.get(id).get("paidRenewalType").getAsString());
        click(failed, R.id.tvList);
        main.newIntent(shadowOf(failed).getNextStartedActivity());
        waitFor("the renewal list", () -> find(warrantyList(main.get()), "Early bird") != null);
        // The unpaid offer stays in the renewal list with its 2000 total.
        assertNotNull(find(warrantyList(main.get()), "2000"));
    }
}
