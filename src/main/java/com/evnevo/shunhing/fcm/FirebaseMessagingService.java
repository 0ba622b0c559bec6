/*
 * Handles incoming FCM data messages. Each message raises the shared unread count in AppConstants
 * and refreshes the launcher badge where ShortcutBadger supports it, then takes one of two paths.
 * When CommonUtils.isAppInForeground returns false, showNotification posts a system notification
 * whose tap opens MainActivity with the payload as extras. Otherwise broadcastNotification sends
 * an open_notification broadcast carrying the same values under different keys.
 */
package com.evnevo.shunhing.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.CommonUtils;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Receives FCM messages and either shows them as notifications or forwards them as a broadcast.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static int pendingCount = 0;
    /**
     * Incremented after every posted notification, so successive notifications get ids 0, 1, 2 and
     * stack rather than replace each other; being static, it restarts at 0 when the process does.
     */
    private static int notificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Only the data payload is read; any key the sender omits yields null, which flows
        // unchanged into the extras.
        Map<String, String> map = message.getData();
        String title = map.get("Type");
        String msg = map.get("MessageContent");
        String code = map.get("Code");
        String businessId = map.get("BusinessId");
        String id = map.get("Id");

        System.out.println("-------message:" + msg);
        Logger.logInfo("push_msg", "isOpenNotification-------------->从通知栏点击进来的信息" + "title====:" + title + "\t\t" + "message====:" + msg + "\t\t" + "code====:" + code
                + "\t\t" + "businessId====:" + businessId);

        // The result of isAppInForeground is stored under the name isBackGround; the branch below
        // posts a notification only when it is false.
        final boolean isBackGround = CommonUtils.isAppInForeground(this);
        Logger.logInfo("isbackground", "\t\t-----------onResume" + isBackGround);
        // Raised on both paths before the badge is set, so the badge includes this message: 2
        // unread becomes 3 and the badge shows 3.
        AppConstants.unreadNotificationCount++;

        if (ShortcutBadger.isBadgeCounterSupported(FirebaseMessagingService.this)) {
            ShortcutBadger.applyCount(FirebaseMessagingService.this, AppConstants.unreadNotificationCount);
        }

        if (!isBackGround) {
            showNotification(title, msg, code, businessId, id);
        } else {
            broadcastNotification(title, msg, code, businessId, id);
        }
    }

    /**
     * Builds a one-shot tap intent for MainActivity carrying isOpenNotification=true and the five
     * payload values under their original data keys, then posts the notification.
     */
    private void showNotification(String title, String message, String code, String businessId, String id) {
        Intent intent = new Intent(FirebaseMessagingService.this, MainActivity.class);
        intent.putExtra("isOpenNotification", true);
        intent.putExtra("Type", title);
        intent.putExtra("MessageContent", message);
        intent.putExtra("Code", code);
        intent.putExtra("BusinessId", businessId);
        intent.putExtra("Id", id);
        intent.setData(Uri.parse("cn://" + System.currentTimeMillis()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once, so a second tap on the same
        // notification does not relaunch it.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Logger.logInfo("push_msg", "isOpenNotification-------------->从通知栏点击进来的信息" + "title====:" + title + "\t\t" + "message====:" + message + "\t\t" + "code====:" + code
                + "\t\t" + "businessId====:" + businessId);

        int color = getResources().getColor(R.color.colorPrimary);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.shunhing_logo);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id given here is replaced on Oreo and later below; an empty or null title
        // falls back to the app name.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "miscellaneous")
                .setDefaults(Notification.DEFAULT_ALL) /* -1 */
                .setSmallIcon(R.mipmap.shunhing_logo)
                .setLargeIcon(largeIcon)
                .setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title)
                .setContentText(message)
                .setSound(defaultSoundUri)
                .setContentIntent(resultPendingIntent)
                .setColor(color)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not duplicate it, so repeating this call
            // on every message only reuses the channel; older versions skip it.
            NotificationChannel channel = new NotificationChannel("message",
                    "Notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId("message");
        }

        // The flags assignment below replaces every flag build() set rather than adding to them.
        Notification notification = notificationBuilder.build();
        //Make this notification automatically dismissed when the user touches it
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(notificationId, notification);
        notificationId++;
        ShortcutBadger.applyNotification(getApplicationContext(), notification, AppConstants.unreadNotificationCount);
    }

    /**
     * Sends a broadcast with action open_notification and the same extras; no notification is
     * posted on this path.
     */
    private void broadcastNotification(String title, String message, String code, String businessId, String id) {
        // Extras here use title, message, code and businessId in lower camel case and Id
        // capitalised, unlike the data keys in showNotification, so receivers must read these
        // names.
        Intent notificationIntent = new Intent();
        notificationIntent.setAction("open_notification");
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("message", message);
        notificationIntent.putExtra("code", code);
        notificationIntent.putExtra("businessId", businessId);
        notificationIntent.putExtra("Id", id);
        sendBroadcast(notificationIntent);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
