package com.alveno.apps;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.Constants;
import backend.BackendServer;
import phone.Phone;

/**
 * Runs the app under Robolectric against the backend stand-in on a free loopback port, and drives
 * it the way a user would, through the phone stand-in: start it, wait for the server's answers,
 * read what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(0);
        server.start();
        Constants.siteUrl = server.baseUrl();
        Constants.deriveUrls();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void waitUntil(String what, BooleanSupplier condition) {
        Phone.waitUntil(what, condition);
    }

    /** Starts the app from its launcher and follows it into the activity the splash opens. */
    protected <T extends Activity> T startApp(Class<T> expected) {
        return Phone.follow(Phone.launch(), expected);
    }

    protected static List<String> texts(View view) {
        return Phone.texts(view);
    }
}
