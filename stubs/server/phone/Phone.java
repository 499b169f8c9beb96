// Stand-in for the phone (the app's host, which these machines lack): Robolectric hosts the app, and
// this class does the phone's part at the start: it launches SplashActivity, lets the main looper run
// while the app waits for the backend, follows the screen (or service) the app opens next, and reads
// what it shows. Its gallery (the media store, see Gallery) holds the pictures the app saves or picks.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alveno.apps.ui.activity.SplashActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

public final class Phone {
    private Phone() {
    }

    /** Runs the main looper until condition holds; throws after ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Launches SplashActivity as the launcher does, with its window in focus. */
    public static Activity launch() {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /** Starts the activity that from started last, as the system would, checking it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitUntil(from.getClass().getSimpleName() + " to open " + expected.getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("opened " + next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Creates and starts the service that from started last, as the system would, checking it is the expected one. */
    public static <T extends Service> T startService(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedService();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("started " + next);
        return Robolectric.buildService(expected, next).create().startCommand(0, 1).get();
    }

    /** Puts a small picture into the phone's gallery, as its camera would, and returns its Uri. */
    public static Uri pictureInGallery(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(70, 130, 180));
        try (OutputStream out = resolver.openOutputStream(uri)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return uri;
    }

    /** The texts of the visible TextViews (buttons included) under view, in screen order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The first visible view under root whose text is text, or null. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
