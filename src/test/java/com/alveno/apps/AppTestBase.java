package com.alveno.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.alveno.apps.ui.activity.LogInCodeActivity;
import com.alveno.apps.ui.activity.MainActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.cache.Constants;
import app.remote.RetrofitClient;
import app.ui.DashboardFragment;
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

    /**
     * Ends the app's requests still on their way before the server goes, so that no late answer
     * reaches the next test's main looper.
     */
    @After
    public void stopServer() throws InterruptedException {
        Dispatcher requests = ((OkHttpClient) RetrofitClient.getClient().callFactory()).dispatcher();
        requests.cancelAll();
        for (int i = 0; i < 500 && requests.runningCallsCount() > 0; i++)
            Thread.sleep(10);
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds once every request is answered and every
     * answer handled, so that no earlier answer can still change what the test then reads or taps.
     */
    protected void waitUntil(String what, BooleanSupplier condition) {
        OkHttpClient http = (OkHttpClient) RetrofitClient.getClient().callFactory();
        Phone.waitUntil(what, () -> http.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()
                && condition.getAsBoolean());
    }

    /** Runs the main looper until no request is under way and no answer waits to be handled. */
    protected void waitForAnswers() {
        waitUntil("the answers", () -> true);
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
        openLoginForm(main);
        ((EditText) main.findViewById(R.id.edt_mobile)).setText(phone);
        main.findViewById(R.id.btn_submit).performClick();
        LogInCodeActivity codeScreen = Phone.follow(main, LogInCodeActivity.class);
        typeCode(codeScreen, server.lastCode(phone));
        return Phone.follow(codeScreen, MainActivity.class);
    }

    /** Opens the login form as a logged-out user does: the add button offers it. */
    protected void openLoginForm(MainActivity main) {
        main.findViewById(R.id.fab).performClick();
        waitUntil("the login offer", () -> main.findViewById(R.id.btn_login) != null);
        main.findViewById(R.id.btn_login).performClick();
        waitUntil("the login form", () -> main.findViewById(R.id.edt_mobile) != null);
    }

    /** Types a code into a code screen's boxes, one digit each; filling the last box sends it. */
    protected static void typeCode(Activity codeScreen, String code) {
        int[] boxes = {R.id.edt_code_1, R.id.edt_code_2, R.id.edt_code_3, R.id.edt_code_4, R.id.edt_code_5, R.id.edt_code_6};
        for (int i = 0; i < code.length(); i++)
            ((EditText) codeScreen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
    }

    /** Waits until the screen on top of MainActivity's container is of the class, and returns its view. */
    protected View screen(MainActivity main, Class<? extends Fragment> type) {
        waitUntil(type.getSimpleName(), () -> {
            Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
            return type.isInstance(top) && top.getView() != null;
        });
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContainer).getView();
    }

    /**
     * Recreates the activity as a configuration change does, which brings back the screens it
     * holds, and returns the new one.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        Collection<Activity> before = new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED));
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity now : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            if (!before.contains(now))
                return (T) now;
        throw new AssertionError(activity.getClass().getSimpleName() + " was not recreated");
    }

    /**
     * Does the taps, then recreates the activity while the server holds its answers, so that the
     * answers to the taps come only after the screens that sent them are gone.
     */
    protected <T extends Activity> T recreateBeforeTheAnswers(T activity, Runnable taps) {
        synchronized (server) {
            taps.run();
            return recreate(activity);
        }
    }

    private static int documents;

    /**
     * A picture that a document provider holds: its Uri has no file path behind it, as a camera
     * shot's or a cloud picture's has not.
     */
    protected static Uri pictureWithoutAFilePath(Context context) {
        Uri picture = Uri.parse("content://com.example.documents/document/" + ++documents);
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        return picture;
    }

    /** Opens the profile tab (the dashboard) from the bottom navigation. */
    protected View profileTab(MainActivity main) {
        main.findViewById(R.id.nav_far_load).performClick();
        return screen(main, DashboardFragment.class);
    }

    /** Waits for a message dialog (MessageDialog2) to show and returns its text. */
    protected String dialogText() {
        waitUntil("a message dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txv_text) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txv_text)).getText().toString();
    }

    /** Waits until the list on the screen shows rows, and returns it. */
    protected RecyclerView rows(View screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        waitUntil("the rows of the list", () -> list.getChildCount() > 0);
        return list;
    }

    /** Scrolls the list to the row at the position, as a user would, and returns the row. */
    protected View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
