package activity.result.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * An {@link ActivityResultContract} that launches the given Intent as-is and
 * wraps the result code and data in an {@link ActivityResult}.
 */
public final class StartActivityForResult
        extends ActivityResultContract<Intent, ActivityResult> {
    public static final Companion instance = new Companion(null);

    @Override
    public Intent createIntent(Context context, Intent input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The input intent is launched unchanged.
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The result code is not checked, and the data may be null; both are passed through
        // unchanged.
        return new ActivityResult(resultCode, intent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(Object marker) {
            this();
        }
    }
}
