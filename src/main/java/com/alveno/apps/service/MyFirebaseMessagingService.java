/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications. Data payloads go
 * through sendNotifications, which picks the tap target from the data keys: the Play Store
 * listing, the estate detail screen, or the main screen. Notification payloads go through
 * showNotification, which always opens the main screen. One message holding both payloads produces
 * two notifications. Data notifications use id 0 and the resource channel, and notification
 * payloads use id 1 and the appName channel, so each kind replaces its own predecessor. Refreshed
 * tokens are saved to PreferenceStore.
 */
package com.alveno.apps.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Estate;
import com.alveno.apps.ui.activity.DetailsNotificationActivity;
import com.alveno.apps.ui.activity.MainActivity;

import com.google.gson.Gson;

import org.json.JSONObject;

import app.prefs.PreferenceStore;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Also serves as the notification channel id in showNotification.
     */
    private final String appName = "Alveno";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The two checks are independent, not else-if, so both notification paths can run for a
        // single message.
        if (remoteMessage.getData().size() > 0) {
            sendNotifications(remoteMessage);
        }
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification());
        }
    }

    // Stores the token handed over by Firebase
    @Override
    public void onNewToken(String fcmToken) {
        super.onNewToken(fcmToken);
        // Overwrites any earlier token stored under "fcmToken".
        PreferenceStore.getInstance().put("fcmToken", fcmToken);
    }


    private void sendNotifications(RemoteMessage remoteMessage) {
        Log.e("FCM Service", "sendNotifications: " + remoteMessage.getData());
        PendingIntent intent;
        // Both flags default to false when their key is absent. Boolean.parseBoolean is true only
        // for "true" in any case, so values like "1" or "yes" also give false.
        boolean isUpdateDownloadSite = false;
        if (remoteMessage.getData().get("isUpdateDownloadSite") != null) {
            isUpdateDownloadSite = Boolean.parseBoolean(remoteMessage.getData().get("isUpdateDownloadSite"));
        }
        boolean isUpdateApp = false;
        if (remoteMessage.getData().get("isUpdatedAppPlayStore") != null) {
            isUpdateApp = Boolean.parseBoolean(remoteMessage.getData().get("isUpdatedAppPlayStore"));
        }

        Estate estate = null;
        if (remoteMessage.getData().get("estateInfo") != null) {
            try {
                estate = new Gson().fromJson(remoteMessage.getData().get("estateInfo"), Estate.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The update flag takes precedence: if it is set, estateInfo is ignored for the tap
        // target.
        if (isUpdateApp) {
            // The market: URI asks a store app to show this app's own package.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, uri);
            intentPlayStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_IMMUTABLE is only added from API 23, where it exists. FLAG_ONE_SHOT lets each
            // PendingIntent fire once.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                intent = PendingIntent.getActivity(getApplicationContext(), 0, intentPlayStore, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            else
                intent = PendingIntent.getActivity(getApplicationContext(), 0, intentPlayStore, PendingIntent.FLAG_ONE_SHOT);

        } else {
            // The estate JSON is parsed a second time with JSONObject just to read "Id". getString
            // throws when the key is missing, which sends control to the catch branch.
            if (remoteMessage.getData().get("estateInfo") != null) {

                String estateId = null;
                try {
                    String jsonStr = remoteMessage.getData().get("estateInfo");
                    JSONObject estateObj = new JSONObject(jsonStr);
                    estateId = estateObj.getString("Id");

                    Intent intentEstate = new Intent(this, DetailsNotificationActivity.class);
                    intentEstate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentEstate.putExtra("Id", estateId);
                    // An earlier push's PendingIntent comes back for request code 0; FLAG_UPDATE_CURRENT
                    // gives it this push's "Id".
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                        intent = PendingIntent.getActivity(getApplicationContext(), 0, intentEstate, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    else
                        intent = PendingIntent.getActivity(getApplicationContext(), 0, intentEstate, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                } catch (Exception ex) {
                    // Malformed estateInfo or a missing "Id" falls back to opening the main screen
                    // instead of dropping the notification.
                    ex.printStackTrace();
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                        intent = PendingIntent.getActivity(getApplicationContext(), 0, mainIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    else
                        intent = PendingIntent.getActivity(getApplicationContext(), 0, mainIntent, PendingIntent.FLAG_ONE_SHOT);
                }
            } else {
                // A data push with no update flag and no estateInfo opens the main screen.
                Intent intentMain = new Intent(this, MainActivity.class);
                intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                    intent = PendingIntent.getActivity(getApplicationContext(), 0, intentMain, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                else
                    intent = PendingIntent.getActivity(getApplicationContext(), 0, intentMain, PendingIntent.FLAG_ONE_SHOT);
            }
        }


        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        // Title and body come from the data keys "title" and "body"; a missing key leaves that
        // text null. Priority 2 is the maximum priority used before API 26; from API 26 on, the
        // channel importance governs.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(remoteMessage.getData().get("title"))
                        .setContentText(remoteMessage.getData().get("body"))
                        .setLargeIcon(icon)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(intent)
                        .setPriority(2)
                        .setGroup("com.alveno.apps.NOTIFICATION_APP");


        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(this);

        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel is created on every push. Re-creating an existing id does not change its
            // importance, so a channel the user has already adjusted keeps their settings.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "پیام جدید",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each data notification replace the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void showNotification(RemoteMessage.Notification message){
        // Notification payloads carry no routing data here, so the tap always opens MainActivity.
        Intent startIntent = new Intent(this, MainActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, startIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, startIntent, PendingIntent.FLAG_ONE_SHOT);

        // The channel id is appName, separate from the resource-defined channel used for data
        // pushes.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, appName)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(message.getTitle())
                        .setContentText(message.getBody())
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setPriority(2);

        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(this);

        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(appName,
                    "پیام جدید",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }

        // Id 1 differs from the data path's 0, so one notification of each kind can be shown at
        // once.
        notificationManager.notify(1, notificationBuilder.build());

    }

}
