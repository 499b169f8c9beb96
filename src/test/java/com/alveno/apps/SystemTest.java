/*
 * Robolectric tests of app-wide behaviour: the splash's offline and update dialogs, the main
 * screen's token upload and unread badges, renewal of an expired login, push messages and the
 * crash screen. Network state, the launcher's badge receiver and the stored login are set on the
 * platform before the app acts, and the results are read back from the dialogs and toasts shown,
 * broadcasts, notifications, preferences and the test server's rows. Push messages go to the
 * messaging service as intent extras through the push helper, which returns the notification it
 * posts under id 0.
 */
package com.alveno.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.alveno.apps.model.Content.Data;
import com.alveno.apps.service.MyFirebaseMessagingService;
import com.alveno.apps.ui.activity.DetailsNotificationActivity;
import com.alveno.apps.ui.activity.ErrorActivity;
import com.alveno.apps.ui.activity.MainActivity;
import com.auth0.android.jwt.JWT;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonPrimitive;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.dialog.NoInternetDialog;
import app.dialog.UpdateDialog;
import app.prefs.PreferenceStore;
import phone.Phone;

/** J1, J2, J24, J41, J43: the start's checks, the main screen's upkeep, push messages and the crash screen. */
public class SystemTest extends AppTestBase {

    @Test
    public void offlineTheSplashOffersARetryThatGoesOnOnceOnline() {
        // Keeps the current network info so it can be restored later; a null active network makes
        // the device look offline to the app.
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Activity splash = Phone.launch();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline instanceof NoInternetDialog && offline.isShowing());
        offline.findViewById(R.id.btn_try).performClick();
        // A retry while still offline shows a toast and leaves the dialog open.
        assertEquals("لطفا اینترنت خود را متصل نمایید.", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        // Once the network is back, the same dialog's retry goes on to the main screen.
        offline.findViewById(R.id.btn_try).performClick();
        Phone.follow(splash, MainActivity.class);
    }

    @Test
    public void anOptionalUpdateShowsTheUpdateDialogWhoseLaterButtonOrBackGoesOn() {
        // A minimum of 4.0.0 below a latest of 4.4.0 makes the update optional, so the dialog can
        // be passed.
        server.setAppVersions("4.0.0", "4.4.0");
        Activity splash = Phone.launch();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_later).performClick();
        Phone.follow(splash, MainActivity.class);

        // A second launch shows the dialog again, and this time it is passed with the back key.
        Activity again = Phone.launch();
        waitUntil("the update dialog again", () -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().onBackPressed();
        Phone.follow(again, MainActivity.class);
    }

    @Test
    public void theMainScreenUploadsTheMessagingTokenAndShowsTheUnreadCountsOnItsBadges() {
        // Marks the first chat message unread so that at least one unread count is not zero.
        server.rows("chatMessages").get(0).addProperty("isRead", false);
        // Registers a launcher receiver that takes BADGE_COUNT_UPDATE, so the device appears to
        // have a launcher that can show badge counts.
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.addReceiverIfNotPresent(launcher);
        packages.addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        MainActivity main = logIn(startApp(MainActivity.class), "09120000002");
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // Waits on the far-load badge because the two badges fill at different times.
        waitUntil("the badges", () -> nav.getBadge(R.id.nav_far_load) != null);
        assertEquals(1, nav.getBadge(R.id.nav_trip).getNumber());
        assertEquals(3, nav.getBadge(R.id.nav_far_load).getNumber());
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        // The last broadcast sent must carry a badge_count of 3, the far-load badge's number; -1
        // is the value when the extra is missing.
        assertEquals(3, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));
        // The server's fcm record must hold the same token that FirebaseMessaging gives the app.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(),
                server.user("09120000002").getAsJsonObject("fcm").get("deviceTokenId").getAsString());
    }

    @Test
    public void anExpiredLoginIsRenewedWhenTheAppOpensAgain() {
        logIn(startApp(MainActivity.class), "09120000001");
        Data login = PreferenceStore.getInstance().getObject("dataVerify", Data.class);
        // The offset is -3 * 3600 = -10800 seconds, so the token's lifetime ended three hours ago.
        String expired = server.accessToken("09120000001", -3 * 3600);
        login.setAccessToken(expired);
        PreferenceStore.getInstance().put("dataVerify", login);
        startApp(MainActivity.class);
        waitUntil("the renewed token", () -> !expired.equals(storedToken()));
        // isExpired(0) checks with no leeway, so the stored token must really be valid and not
        // just different.
        assertFalse(new JWT(storedToken()).isExpired(0));
    }

    @Test
    public void aPushWithAListingOpensItsDetailsWhoseFavouriteButtonWorks() {
        logIn(startApp(MainActivity.class), "09120000001");
        // Two pushes for listings e1 and e3. The notification under id 0 is the second one, as the
        // favourite added below is e3.
        push("title", "آگهی جدید", "body", "یک آگهی دیگر", "estateInfo", "{\"Id\":\"e1\"}");
        Notification shown = push("title", "آگهی جدید", "body", "یک آگهی تازه", "estateInfo", "{\"Id\":\"e3\"}");
        assertEquals("آگهی جدید", shown.extras.getString(Notification.EXTRA_TITLE));
        // Reads the intent wrapped by the notification's PendingIntent, which is what a tap would
        // start.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DetailsNotificationActivity.class.getName(), tap.getComponent().getClassName());
        // Starts the details screen with that intent, as a tap would.
        DetailsNotificationActivity details = Robolectric.buildActivity(DetailsNotificationActivity.class, tap).setup().get();
        TextView title = details.findViewById(R.id.txv_title);
        waitUntil("the listing", () -> "آپارتمان ۸۵ متری در اصفهان".equals(title.getText().toString()));
        details.findViewById(R.id.img_favorite).performClick();
        waitUntil("the favourite", () -> server.user("09120000001").getAsJsonArray("favourites").contains(new JsonPrimitive("e3")));
    }

    @Test
    public void aPushWithTheUpdateFlagOpensTheStoreAnotherOpensMainAndANewTokenIsStored() {
        Notification update = push("title", "نسخه جدید", "body", "به روز رسانی کنید", "isUpdatedAppPlayStore", "true");
        Intent store = shadowOf(update.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update flag must lead to the Play Store page for the app's own package, through a
        // market: URI.
        assertEquals("market://details?id=com.alveno.apps", store.getDataString());
        Notification plain = push("title", "سلام", "body", "پیام");
        assertEquals(MainActivity.class.getName(), shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());

        // A new-token start of the service must save the current token under fcmToken in the
        // preferences.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN))
                .create().startCommand(0, 1);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), PreferenceStore.getInstance().get("fcmToken", String.class));
    }

    @Test
    public void anUncaughtErrorOpensTheCrashScreenWhichShowsItAndSendsTheReport() {
        // Calls the installed default handler directly on the test thread, instead of letting a
        // real thread die.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("خطای آزمایشی"));
        Intent crash = shadowOf(app()).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), crash.getComponent().getClassName());
        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, crash).setup().get();
        String shown = ((TextView) screen.findViewById(R.id.error_text)).getText().toString();
        assertTrue(shown.startsWith("java.lang.IllegalStateException: خطای آزمایشی"));
        waitUntil("the report", () -> !server.rows("errors").isEmpty());
        // The report sent to the server is the intent's error2 extra, a newline, then the text on
        // the screen.
        assertEquals(crash.getStringExtra("error2") + "\n" + shown, server.rows("errors").get(0).get("text").getAsString());
    }

    /** Delivers a push message with the data (key, value, ...) as the messaging service gets it; returns what it shows. */
    private Notification push(String... data) {
        // Pairs the arguments as key, value; an odd count fails with
        // ArrayIndexOutOfBoundsException on the last key.
        Intent message = new Intent();
        for (int i = 0; i < data.length; i += 2)
            message.putExtra(data[i], data[i + 1]);
        // Starts the messaging service with flags 0 and start id 1, passing the message as its
        // intent.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // Reads the notification posted under id 0 (null if there is none), so a later push posted
        // under the same id replaces the earlier one.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private static String storedToken() {
        // Throws a NullPointerException when no login is stored, since getObject then has no Data
        // to read.
        return PreferenceStore.getInstance().getObject("dataVerify", Data.class).getAccessToken();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
