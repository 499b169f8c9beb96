package com.alveno.apps;

import android.app.Activity;
import android.view.View;

import app.cache.AppState;

/**
 * Per-screen setup: the app is Persian, so its screens use the Farsi locale and lay out right to
 * left.
 */
public class App {
    public static void setup(Activity activity) {
        AppState.setFarsiLocale();
        activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }
}
