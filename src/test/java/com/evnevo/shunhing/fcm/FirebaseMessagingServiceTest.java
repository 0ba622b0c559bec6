package com.evnevo.shunhing.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.ApplicationDetailsActivity;
import com.evnevo.shunhing.activity.GuideActivity;
import com.evnevo.shunhing.activity.LoginActivity;
import com.evnevo.shunhing.activity.WarrantyRenewalExtensionActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeSTextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J42 receive a push and J43 open it: from the tray, through the launcher, or in the screen in front. */
public class FirebaseMessagingServiceTest extends AppTestCase {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user lets the app read the device id when asked. */
    @Before
    public void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Later runs: the launcher opens Login, where the member logs in. */
    public static MainActivity loginMember() {
        app().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        LoginActivity login = next(Robolectric.buildActivity(GuideActivity.class).setup().get());
        type(login, R.id.et_login_id, "demo@example.com");
        type(login, R.id.et_login_pwd, "Passw0rd1");
        click(login, R.id.tv_login_submit);
        waitFor("login", () -> AppConstants.currentUser != null);
        return next(login);
    }

    /** Which app the device shows on top (the service asks before it posts or broadcasts). */
    public static void onTop(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Top");
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** FCM's data message for a notification the back office added (values are strings). */
    public static Intent data(Class<?> to, int id) {
        com.google.gson.JsonObject n = server.notifications.get(id);
        return new Intent(app(), to).putExtra("Type", n.get("title").getAsString())
                .putExtra("MessageContent", n.get("content").getAsString()).putExtra("Code", n.get("code").getAsString())
                .putExtra("BusinessId", n.get("businessId").getAsString()).putExtra("Id", String.valueOf(id));
    }

    public static void push(int id) {
        Robolectric.buildService(FirebaseMessagingService.class, data(FirebaseMessagingService.class, id)).create().startCommand(0, 1);
    }

    static boolean isRead(int id) {
        return server.notifications.get(id).get("isRead").getAsBoolean();
    }

    /** Opening the drawer reloads the mail icon's badge: waits for that count (null: no badge). */
    public static void badgeAfterDrawerOpens(MainActivity main, String count) {
        main.onMenuClick();
        BGABadgeSTextView badge = main.findViewById(R.id.tv_email_icon);
        waitFor("badge " + count, () -> count == null ? !badge.isShowBadge()
                : badge.isShowBadge() && count.equals(badge.getBadgeViewHelper().getBadgeText()));
    }

    @Test
    public void pushWhileAwayIsPostedAndItsTapOpensTheDialogMarksItReadAndRoutes() {
        Robolectric.buildService(FirebaseInstanceIDService.class).create().startCommand(0, 1);
        server.addNotification(1, "", "N001", 0, "Profile updated", "Your profile was updated");
        MainActivity main = loginMember();
        badgeAfterDrawerOpens(main, "1");
        waitFor("device token", () -> server.devices.values().stream()
                .anyMatch(d -> d.get("deviceToken").getAsString().equals(FirebaseInstanceId.getInstance().getToken())));

        int id = server.addNotification(1, "", "N003", 7, "Warranty approved", "Your warranty is approved");
        onTop("com.android.launcher");
        int unread = AppConstants.unreadNotificationCount;
        push(id);
        assertEquals(unread + 1, AppConstants.unreadNotificationCount);
        List<Notification> posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Warranty approved", shadowOf(posted.get(0)).getContentTitle());

        MainActivity opened = launch(shadowOf(posted.get(0).contentIntent).getSavedIntent());
        assertEquals("[Warranty approved, Your warranty is approved, Close, View]", texts(latestDialog().getWindow().getDecorView()).toString());
        waitFor("marked read", () -> isRead(id));
        click(latestDialog().findViewById(R.id.tv_ok));
        Intent routed = shadowOf(opened).getNextStartedActivity();
        assertEquals(ApplicationDetailsActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals(7, routed.getIntExtra("warrantyId", 0));
        badgeAfterDrawerOpens(opened, "1");
    }

    @Test
    public void pushInFrontShowsTheDialogOnTheScreenShownAndPostsNothing() {
        MainActivity main = loginMember();
        int id = server.addNotification(1, "", "N005", 7, "Renew now", "Your warranty can be renewed");
        onTop(app().getPackageName());
        push(id);
        settle();
        assertTrue(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertEquals("[Renew now, Your warranty can be renewed, Close, View]", texts(latestDialog().getWindow().getDecorView()).toString());
        waitFor("marked read", () -> isRead(id));
        click(latestDialog().findViewById(R.id.tv_ok));
        Intent routed = shadowOf(main).getNextStartedActivity();
        assertEquals(WarrantyRenewalExtensionActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals(1, routed.getIntExtra("type", 0));
        assertEquals(7, routed.getIntExtra("warrantyId", 0));
    }

    @Test
    public void trayTapThroughTheLauncherOpensOnlyMainWithTheDialog() {
        app().getSharedPreferences(AppConstants.openFirstAppKey, Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        int id = server.addNotification(0, "1234567890123456", "N007", 9, "Service done", "Your service is completed");
        GuideActivity guide = launch(data(GuideActivity.class, id));
        MainActivity main = next(guide);
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());
        assertEquals("[Service done, Your service is completed, Close, View]", texts(latestDialog().getWindow().getDecorView()).toString());
        waitFor("marked read", () -> isRead(id));
    }
}
