package activity.result.contract;

import ab.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import ka.n_2;

import la.z_2;

import va.g_2;
import va.j_2;

/**
 * An {@link ActivityResultContract} that requests multiple
 * {@code permissions} to be granted by the user.
 * <p>
 * Converts the input permissions to an Intent to be launched and
 * the output to a {@code Map<String, Boolean>} result where the
 * key is the permission asked for and the value is a boolean representing whether the
 * permission is granted
 */
public final class RequestMultiplePermissions
        extends ActivityResultContract<String[], Map<String, Boolean>> {
    /**
     * Shared builder for the request intent. Its action and PERMISSIONS extra key match those read
     * in parseResult.
     */
    public static final Companion instance = new Companion(null);

    @Override
    public Intent createIntent(Context context,
                               String[] input) {
        j_2.f(context, "context");
        j_2.f(input, "input");
        return instance.createIntent(input);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            Context context, String[] input) {
        j_2.f(context, "context");
        j_2.f(input, "input");
        int size = input.length;
        boolean isEmpty = size == 0;
        // An empty request is answered synchronously, so nothing is launched.
        if (isEmpty) {
            return new SynchronousResult<>(z_2.d());
        }

        // A single permission that is not granted returns null, which launches the request for the
        // whole array. A result is returned here only when every permission is already granted.
        for (String permission : input) {
            int grantResult = ContextCompat.a(context, permission);
            boolean isGranted = grantResult == PackageManager.PERMISSION_GRANTED;
            if (!isGranted) {
                return null;
            }
        }

        int mapCapacity = d_2.b(z_2.a(input.length), 16);
        // LinkedHashMap keeps the input order. Each permission maps to true, and duplicate
        // permissions collapse into one key.
        Map receiver = new LinkedHashMap<>(mapCapacity);

        for (String permission : input) {
            ka.j_2 pair = n_2.a(permission, true);
            receiver.put(pair.c(), pair.d());
        }
        return new SynchronousResult<Map<String, Boolean>>(receiver);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A result code other than RESULT_OK, a null intent, or a missing extra all give the same
        // z_2.d() value.
        boolean ok = resultCode == Activity.RESULT_OK;
        if (!ok) {
            return z_2.d();
        }

        if (intent == null) {
            return z_2.d();
        }

        String[] permissions = intent
                .getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent
                .getIntArrayExtra(
                        "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
                );
        if (grantResults == null || permissions == null) {
            return z_2.d();
        }

        // grantState is index-aligned with the permissions array.
        ArrayList<Boolean> grantState = new ArrayList<>(grantResults.length);
        for (int grantResult : grantResults) {
            grantState.add(grantResult == PackageManager.PERMISSION_GRANTED);
        }

        return z_2.i(la.j_2.M(la.d_2.k(permissions), grantState));
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final Intent createIntent(String[] input) {
            j_2.f(input, "input");
            // parseResult reads the PERMISSIONS extra back under this exact key.
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            j_2.e(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return intent;
        }
    }
}
