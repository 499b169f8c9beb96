package com.alveno.apps;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alveno.apps.ui.activity.LogInCodeActivity;
import com.alveno.apps.ui.activity.MainActivity;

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

    /** The first visible view under root that shows text, failing when none does. */
    protected static View viewWithText(View root, String text) {
        View found = Phone.viewWithText(root, text);
        if (found == null)
            throw new AssertionError("no view shows \"" + text + "\" among " + texts(root));
        return found;
    }

    /**
     * Logs in as a user would: the add button while logged out offers the login, the number goes
     * to the server, and the code it "sent" is typed into LogInCodeActivity. Returns the
     * MainActivity that the code screen opens.
     */
    protected MainActivity logIn(MainActivity main, String phone) {
        main.findViewById(R.id.fab).performClick();
        waitUntil("the login offer", () -> main.findViewById(R.id.btn_login) != null);
        main.findViewById(R.id.btn_login).performClick();
        waitUntil("the login form", () -> main.findViewById(R.id.edt_mobile) != null);
        ((EditText) main.findViewById(R.id.edt_mobile)).setText(phone);
        main.findViewById(R.id.btn_submit).performClick();
        LogInCodeActivity codeScreen = Phone.follow(main, LogInCodeActivity.class);
        String code = server.lastCode(phone);
        int[] boxes = {R.id.edt_code_1, R.id.edt_code_2, R.id.edt_code_3, R.id.edt_code_4, R.id.edt_code_5, R.id.edt_code_6};
        for (int i = 0; i < boxes.length; i++)
            ((EditText) codeScreen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        codeScreen.findViewById(R.id.btn_continue).performClick();
        return Phone.follow(codeScreen, MainActivity.class);
    }
}
