/*
 * Robolectric tests of the app's start: the splash either goes on into the main screen, whose home
 * tab shows boxes from the server, or stays when an update is required. They also check that
 * leaving the splash before its wait ends starts nothing.
 */
package com.alveno.apps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alveno.apps.ui.activity.MainActivity;
import com.alveno.apps.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

/** J1/J2: the start through the update gate into the main screen's home tab. */
public class StartTest extends AppTestBase {

    @Test
    public void splashOpensMainWhoseHomeTabShowsTheServersBoxes() {
        MainActivity main = startApp(MainActivity.class);
        waitUntil("the home boxes", () -> texts(main.getWindow().getDecorView()).contains("آگهی های ویژه"));
    }

    @Test
    public void aMinimumVersionAboveTheAppsKeepsTheSplashAndShowsTheUpdateDialog() {
        // Sets both versions to 4.4.0, which the test's name puts above the app's own version.
        server.setAppVersions("4.4.0", "4.4.0");
        Activity splash = Phone.launch();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashWithinItsTwoSecondsOpensNothing() {
        // Builds the splash directly, with window focus as a shown screen would have, instead of
        // launching it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        splash.onBackPressed();
        // Runs the main looper three seconds ahead, past the splash's two seconds, so any delayed
        // start would already have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForAnswers();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
