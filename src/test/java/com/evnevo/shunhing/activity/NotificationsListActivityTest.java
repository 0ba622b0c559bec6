/*
 * Robolectric tests cover the notifications list and its detail for a logged-in member and for a
 * guest, the unread badge, and the screen each notification code opens. Notifications are created
 * on the test server with a recipient member id, 0 for guests, a device id, a code, a target id, a
 * title and a message; the tests then check which of them each user sees. guestMain and rows are
 * also used by other tests: guestMain gets past the first-run guide as a guest, and rows waits for
 * an exact item count and lays the RecyclerView out so that its children exist.
 */
package com.evnevo.shunhing.activity;

import static com.evnevo.shunhing.fcm.FirebaseMessagingServiceTest.badgeAfterDrawerOpens;
import static com.evnevo.shunhing.fcm.FirebaseMessagingServiceTest.badgeLauncher;
import static com.evnevo.shunhing.fcm.FirebaseMessagingServiceTest.launcherBadge;
import static com.evnevo.shunhing.fcm.FirebaseMessagingServiceTest.loginMember;
import static com.evnevo.shunhing.fcm.FirebaseMessagingServiceTest.onTop;
import static com.evnevo.shunhing.fcm.FirebaseMessagingServiceTest.push;
import static com.evnevo.shunhing.fcm.FirebaseMessagingServiceTest.route;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** In-app notifications (list, read, delete) for a member or a guest's device, the badge, the routing by code. */
public class NotificationsListActivityTest extends AppTestCase {

    @Before
    public void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    static MainActivity guestMain() {
        // commit rather than apply, so the flag is already written when the guide screen reads it
        // and goes straight on to login.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        click(login, R.id.tv_login_guest);
        return next(login);
    }

    /** The list's rows, laid out as the screen shows them. */
    static RecyclerView rows(NotificationsListActivity list, int count) {
        RecyclerView rv = list.findViewById(R.id.rvContent);
        // The adapter must report exactly count items, so rows(list, 0) waits for an empty list.
        waitFor(count + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // A RecyclerView creates its child views only when it is measured and laid out; the fixed
        // 1080 by 1920 size leaves room for the rows these tests use, so getChildAt can reach
        // them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void memberReadsOneNotificationDeletesTheOtherAndTheBadgeGoes() throws Exception {
        badgeLauncher();
        // Two notifications for member 1 and one for member 2; only the first two may show, so the
        // badge reads 2.
        int warranty = server.addNotification(1, "", "N003", 7, "Warranty approved", "Your warranty is approved");
        int profile = server.addNotification(1, "", "N001", 0, "Profile updated", "Your profile was updated");
        server.addNotification(2, "", "N001", 0, "Someone else's", "Not for this member");
        MainActivity main = loginMember();
        badgeAfterDrawerOpens(main, "2");
        click(main, R.id.tv_email_icon);
        NotificationsListActivity list = next(main);
        RecyclerView rv = rows(list, 2);
        String sentOn = server.notifications.get(warranty).get("sentOn").getAsString();
        // The profile notification, added second, is listed first; both rows carry the same sentOn
        // text.
        assertEquals("[Profile updated, " + sentOn + ", Your profile was updated, Delete, Warranty approved, " + sentOn
                + ", Your warranty is approved, Delete]", texts(rv).toString());

        click(rv.getChildAt(1).findViewById(R.id.layoutItem));
        NotificationDetailActivity detail = next(list);
        waitFor("detail", () -> text(detail, R.id.tvMsgTitle).length() > 0);
        // subList(2, 5) takes the title, date and message, skipping the two texts that come before
        // them in the detail layout.
        assertEquals("[Warranty approved, " + sentOn + ", Your warranty is approved]",
                texts(detail.findViewById(R.id.tvMsgTitle).getRootView()).subList(2, 5).toString());
        waitFor("marked read", () -> server.notifications.get(warranty).get("isRead").getAsBoolean());
        click(detail, R.id.tvDetail);
        // Code N003 routes the detail button to the application details for target id 7.
        assertEquals("ApplicationDetailsActivity warrantyId=7", route(shadowOf(detail).getNextStartedActivity()));

        // Child 0, the profile row, is deleted after confirming; the list then shrinks to the
        // warranty row and the badge clears.
        click(rv.getChildAt(0).findViewById(R.id.tvDelete));
        click(latestDialog().findViewById(R.id.tvConfirm));
        waitFor("deleted", () -> !server.notifications.containsKey(profile));
        rows(list, 1);
        assertEquals("Warranty approved", texts(rv).get(0));
        badgeAfterDrawerOpens(main, null);
        assertEquals(0, launcherBadge());
    }

    @Test
    public void guestSeesOnlyTheNotificationsOfItsDeviceAndIsSentToSettingsWhileTheyAreOff() {
        MainActivity main = guestMain();
        String device = AppConstants.deviceId;
        int own = server.addNotification(0, device, "N001", 0, "Welcome", "Thanks for trying the app");
        // One notification for this device and two that must stay hidden: one for another device
        // and one for a member.
        server.addNotification(0, "0000000000000000", "N001", 0, "Other device", "Not for this device");
        server.addNotification(1, "", "N001", 0, "A member's", "Not for a guest");
        badgeAfterDrawerOpens(main, "1");
        // With system notifications off, opening the list shows a dialog whose OK sends the user
        // to the app's details settings.
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        click(main, R.id.tv_email_icon);
        NotificationsListActivity list = next(main);
        click(latestDialog().findViewById(R.id.tv_ok));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(list).getNextStartedActivity().getAction());
        click(rows(list, 1).getChildAt(0).findViewById(R.id.layoutItem));
        NotificationDetailActivity detail = next(list);
        waitFor("detail", () -> text(detail, R.id.tvMsgTitle).equals("Welcome"));
        // For this notification, whose target id is 0, the detail's button area is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.layoutBtn).getVisibility());
        waitFor("marked read", () -> server.notifications.get(own).get("isRead").getAsBoolean());
        badgeAfterDrawerOpens(main, null);
    }

    @Test
    public void eachCodeOpensItsScreenFromThePushDialogAndFromTheDetail() {
        // Each code is paired with the screen and extras that route should report for target id 5.
        String[][] table = {
                {"N001", "MyProfileActivity"}, {"N002", "MyProfileActivity"},
                {"N003", "ApplicationDetailsActivity warrantyId=5"}, {"N004", "ApplicationDetailsActivity warrantyId=5"},
                {"N005", "WarrantyRenewalExtensionActivity type=1 warrantyId=5"},
                {"N006", "WarrantyRenewalExtensionActivity type=2 warrantyId=5"},
                {"N007", "ServiceAppointmentSuccessfulDetailsActivity serviceId=5"},
                {"N008", "ServiceAppointmentUnSuccessfulDetailsActivity serviceId=5"}};
        MainActivity main = guestMain();
        // With the app marked as on top, each push shows a dialog; its OK and the detail's button
        // must both lead to the same screen.
        onTop(main.getPackageName());
        for (String[] row : table) {
            int id = server.addNotification(0, AppConstants.deviceId, row[0], 5, "Title " + row[0], "Message");
            push(id);
            settle();
            click(latestDialog().findViewById(R.id.tv_ok));
            // The code is passed as the assertion message, so a failure names the code that routed
            // wrongly.
            assertEquals(row[0], row[1], route(shadowOf(main).getNextStartedActivity()));

            // The detail is launched directly, with the notification id as its extra.
            NotificationDetailActivity detail = launch(new Intent(main, NotificationDetailActivity.class).putExtra("notificationId", id));
            waitFor("detail " + row[0], () -> text(detail, R.id.tvMsgTitle).length() > 0);
            click(detail, R.id.tvDetail);
            assertEquals(row[0], row[1], route(shadowOf(detail).getNextStartedActivity()));
        }
    }

    @Test
    public void rowStillShownAfterTheServerEmptiedTheListIsDeletedOnReturn() {
        server.addNotification(1, "", "N001", 0, "Profile updated", "Your profile was updated");
        MainActivity main = loginMember();
        click(main, R.id.tv_email_icon);
        NotificationsListActivity list = next(main);
        RecyclerView rv = rows(list, 1);
        // The server is emptied after the list has already shown its row.
        server.notifications.clear();
        // Back on the list, it reloads and finds none; the row shown stays there to delete.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        loaded();
        // The stale row still goes through the delete confirmation, and afterwards the list holds
        // no rows.
        click(rv.getChildAt(0).findViewById(R.id.tvDelete));
        click(latestDialog().findViewById(R.id.tvConfirm));
        loaded();
        rows(list, 0);
    }
}
