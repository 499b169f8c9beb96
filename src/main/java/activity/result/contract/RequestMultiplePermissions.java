/*
 * Asks the user for a set of runtime permissions and reports, for each permission, whether it
 * ended up granted. Before anything is launched, getSynchronousResult checks the current grants.
 * It skips the launch when the input is empty or every permission is already held. Otherwise
 * createIntent hands the array to the shared Companion, which packs it into a request-permissions
 * intent. parseResult later reads the returned names and grant codes out of the result intent and
 * pairs them by index.
 */
package activity.result.contract;

import kotlin.ranges.RangesKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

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
     * Shared helper that builds the request intent and holds no state; the null argument only
     * selects the public constructor.
     */
    public static final Companion instance = new Companion(null);

    @Override
    public Intent createIntent(Context context,
                               String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The context is checked but not used; the intent depends only on the permission names.
        return instance.createIntent(input);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(
            Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        int size = input.length;
        boolean isEmpty = size == 0;
        // No permissions asked means there is nothing to launch, so an empty map is delivered at
        // once.
        if (isEmpty) {
            return new SynchronousResult<>(MapsKt.emptyMap());
        }

        for (String permission : input) {
            int grantResult = ContextCompat.checkSelfPermission(context, permission);
            boolean isGranted = grantResult == PackageManager.PERMISSION_GRANTED;
            // A single permission that is not yet granted returns null, which continues with
            // launching the request for the whole array, including permissions already held.
            if (!isGranted) {
                return null;
            }
        }

        // Sizes the map for the input length but never below 16, so short arrays all start with
        // capacity 16.
        int mapCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16);
        // LinkedHashMap keeps the input order; a name listed twice ends up as a single key.
        Map receiver = new LinkedHashMap<>(mapCapacity);

        for (String permission : input) {
            Pair<String, Boolean> pair = TuplesKt.to(permission, true);
            receiver.put(pair.getFirst(), pair.getSecond());
        }
        // Reached only when every permission is granted, so every value is true.
        return new SynchronousResult<Map<String, Boolean>>(receiver);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A result code other than RESULT_OK, a null intent, or a missing extra all give the same
        // MapsKt.emptyMap() value.
        boolean ok = resultCode == Activity.RESULT_OK;
        if (!ok) {
            return MapsKt.emptyMap();
        }

        if (intent == null) {
            return MapsKt.emptyMap();
        }

        String[] permissions = intent
                .getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent
                .getIntArrayExtra(
                        "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
                );
        if (grantResults == null || permissions == null) {
            return MapsKt.emptyMap();
        }

        // PERMISSION_GRANTED is 0, so a result of 0 maps to true and any other code, such as -1
        // for denied, maps to false.
        ArrayList<Boolean> grantState = new ArrayList<>(grantResults.length);
        for (int grantResult : grantResults) {
            grantState.add(grantResult == PackageManager.PERMISSION_GRANTED);
        }

        // zip pairs names and states by index and stops at the shorter list; dropping null names
        // first shifts later names onto earlier results. Example: names [CAMERA, RECORD_AUDIO]
        // with results [0, -1] give {CAMERA=true, RECORD_AUDIO=false}, and toMap keeps the last
        // value for a repeated name.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(permissions), grantState));
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Public constructor whose argument is ignored; it lets the static field create the
         * instance while the no-argument constructor stays private.
         */
        public Companion(Object marker) {
            this();
        }

        public final Intent createIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            // Throws if the built intent is null; the string is only the text used in that error
            // message.
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return intent;
        }
    }
}
