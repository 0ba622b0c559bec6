/*
 * Robolectric tests of what happens when a push arrives and is opened. Each push is built from a
 * notification the test server holds and is run through `FirebaseMessagingService` as a start
 * command. `onTop` decides whether the app counts as in front. When it is not, the service posts a
 * tray notification and broadcasts a launcher badge count. When it is, the service shows the
 * message dialog on the current screen and posts nothing. The badge helpers read both counts: the
 * launcher broadcast and the drawer's mail-icon badge.
 */
package com.evnevo.shunhing.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.GuideActivity;
import com.evnevo.shunhing.activity.LoginActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import cn.bingoogolapple.badgeview.BGABadgeSTextView;
import me.leolin.shortcutbadger.ShortcutBadger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Receive a push and open it: from the tray, through the launcher, or in the screen in front. */
public class FirebaseMessagingServiceTest extends AppTestCase {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user lets the app read the device id when asked. */
    @Before
    public void grantPhoneState() {
        shadowOf((Application) app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Later runs: the launcher opens Login, where the member logs in. */
    public static MainActivity loginMember() {
        // With the first-run flag cleared, `GuideActivity` forwards straight to Login.
        app().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        type(login, R.id.et_login_id, "demo@example.com");
        type(login, R.id.et_login_pwd, "Passw0rd1");
        click(login, R.id.tv_login_submit);
        // Login finishes asynchronously. The main screen is taken only once `currentUser` is set.
        waitFor("login", () -> AppConstants.currentUser != null);
        return next(login);
    }

    /** Which app the device shows on top (the service asks before it posts or broadcasts). */
    public static void onTop(String pkg) {
        // Reports a single process, the app's own. It counts as foreground only when `pkg` is the
        // app's package. `onTop("com.android.launcher")` marks it `IMPORTANCE_CACHED`, so the app
        // is seen as in the background.
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), android.os.Process.myPid(), null);
        own.importance = pkg.equals(app().getPackageName()) ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(own));
    }

    /** FCM's data message for a notification the back office added (values are strings). */
    public static Intent data(Class<?> to, int id) {
        // All extras are strings, including the numeric id, as in an FCM data message.
        com.google.gson.JsonObject n = server.notifications.get(id);
        return new Intent(app(), to).putExtra("Type", n.get("title").getAsString())
                .putExtra("MessageContent", n.get("content").getAsString()).putExtra("Code", n.get("code").getAsString())
                .putExtra("BusinessId", n.get("businessId").getAsString()).putExtra("Id", String.valueOf(id));
    }

    public static void push(int id) {
        // Creating the service and giving it one start command, with flags 0 and start id 1,
        // delivers the built intent as the incoming push.
        Robolectric.buildService(FirebaseMessagingService.class, data(FirebaseMessagingService.class, id)).create().startCommand(0, 1);
    }

    /** A started screen and its extras, e.g. "ApplicationDetailsActivity warrantyId=7". */
    public static String route(Intent intent) {
        TreeSet<String> extras = new TreeSet<>();
        Bundle b = intent.getExtras();
        // With no extras, the empty set itself is iterated, so the loop does nothing and the route
        // is just the screen name.
        for (String k : b == null ? extras : b.keySet()) {
            extras.add(k + "=" + b.get(k));
        }
        // Dropping ".activity." from the short class name leaves the bare screen name. The sorted
        // extras are joined after it, and `trim` removes the trailing space when there are none.
        return (intent.getComponent().getShortClassName().replace(".activity.", "") + " " + String.join(" ", extras)).trim();
    }

    static boolean isRead(int id) {
        return server.notifications.get(id).get("isRead").getAsBoolean();
    }

    /**
     * The device's launcher shows badges: one that ShortcutBadger's default badger serves (the library
     * looks for it again, as it does once per process).
     */
    public static void badgeLauncher() throws Exception {
        // Registers a receiver for the badge-count broadcast, so ShortcutBadger finds a launcher
        // that accepts its badges.
        ComponentName receiver = new ComponentName("fr.neamar.kiss", "fr.neamar.kiss.BadgeReceiver");
        shadowOf(app().getPackageManager()).addReceiverIfNotPresent(receiver);
        shadowOf(app().getPackageManager()).addIntentFilterForReceiver(receiver, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
        // Nulling ShortcutBadger's cached support flag, badger and component makes it detect the
        // launcher again on its next use instead of reusing what it found earlier in the process.
        for (String name : new String[] {"sIsBadgeCounterSupported", "sShortcutBadger", "sComponentName"}) {
            Field field = ShortcutBadger.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The count the launcher was given last (0: no badge; -1: none given). */
    public static int launcherBadge() {
        List<Intent> sent = shadowOf((Application) app()).getBroadcastIntents();
        // Searches the broadcasts newest first, so the last badge count sent wins.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).hasExtra("badge_count")) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    /** Opening the drawer reloads the mail icon's badge: waits for that count (null: no badge). */
    public static void badgeAfterDrawerOpens(MainActivity main, String count) {
        // Opening the drawer triggers the reload of the mail badge. The wait covers that reload,
        // and a null count means the badge must be hidden.
        main.onMenuClick();
        BGABadgeSTextView badge = main.findViewById(R.id.tv_email_icon);
        waitFor("badge " + count, () -> count == null ? !badge.isShowBadge()
                : badge.isShowBadge() && count.equals(badge.getBadgeViewHelper().getBadgeText()));
    }

    @Test
    public void pushWhileAwayIsPostedAndItsTapOpensTheDialogMarksItReadAndRoutes() throws Exception {
        badgeLauncher();
        // Starting the instance-id service gets the device token sent. The later wait checks that
        // the server has stored the current token.
        Robolectric.buildService(FirebaseInstanceIDService.class).create().startCommand(0, 1);
        // One unread notification exists before login, so the drawer badge starts at "1".
        server.addNotification(1, "", "N001", 0, "Profile updated", "Your profile was updated");
        MainActivity main = loginMember();
        badgeAfterDrawerOpens(main, "1");
        waitFor("device token", () -> server.devices.values().stream()
                .anyMatch(d -> d.get("deviceToken").getAsString().equals(FirebaseInstanceId.getInstance().getToken())));

        quiet();
        int id = server.addNotification(1, "", "N003", 7, "Warranty approved", "Your warranty is approved");
        // With the launcher in front, the service posts to the tray and broadcasts a badge count.
        onTop("com.android.launcher");
        int unread = AppConstants.unreadNotificationCount;
        push(id);
        // The launcher badge becomes the unread count held before the push plus one.
        assertEquals(unread + 1, launcherBadge());
        List<Notification> posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Warranty approved", shadowOf(posted.get(0)).getContentTitle());
        badgeAfterDrawerOpens(main, "2");

        // Launching the tray notification's saved intent opens the main screen with the message
        // dialog.
        MainActivity opened = launch(shadowOf(posted.get(0).contentIntent).getSavedIntent());
        assertEquals("[Warranty approved, Your warranty is approved, Close, View]", texts(latestDialog().getWindow().getDecorView()).toString());
        waitFor("marked read", () -> isRead(id));
        click(latestDialog().findViewById(R.id.tv_ok));
        // The 7 given to `addNotification` comes back as the route's `warrantyId`.
        assertEquals("ApplicationDetailsActivity warrantyId=7", route(shadowOf(opened).getNextStartedActivity()));
        // Once the message is opened and marked read, both the drawer badge and the launcher badge
        // drop back to 1.
        badgeAfterDrawerOpens(opened, "1");
        assertEquals(1, launcherBadge());
    }

    @Test
    public void pushInFrontShowsTheDialogOnTheScreenShownAndPostsNothing() {
        MainActivity main = loginMember();
        int id = server.addNotification(1, "", "N005", 7, "Renew now", "Your warranty can be renewed");
        // With the app itself in front, the dialog appears on the shown screen instead of a tray
        // notification.
        onTop(app().getPackageName());
        push(id);
        settle();
        assertTrue(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertEquals("[Renew now, Your warranty can be renewed, Close, View]", texts(latestDialog().getWindow().getDecorView()).toString());
        waitFor("marked read", () -> isRead(id));
        click(latestDialog().findViewById(R.id.tv_ok));
        // This notification code routes to the renewal quotation with `type=1` and its warranty
        // id.
        assertEquals("WarrantyRenewalExtensionActivity type=1 warrantyId=7", route(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void trayTapThroughTheLauncherOpensOnlyMainWithTheDialog() {
        app().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        int id = server.addNotification(0, "1234567890123456", "N007", 9, "Service done", "Your service is completed");
        // The push's extras arrive at `GuideActivity`, as when a tray notification is opened
        // through the launcher. Guide must start only the main screen and finish.
        GuideActivity guide = launch(data(GuideActivity.class, id));
        MainActivity main = next(guide);
        // Guide started only one screen, the main screen already taken by `next`. Nothing else is
        // queued after it.
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());
        assertEquals("[Service done, Your service is completed, Close, View]", texts(latestDialog().getWindow().getDecorView()).toString());
        waitFor("marked read", () -> isRead(id));
    }
}
