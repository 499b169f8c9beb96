package activity.result.contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * A contract describing how to build the launch intent for an input and how to
 * turn the returned result into an output.
 *
 * @param <I> type of the input required to launch
 * @param <O> type of the output that will be returned from {@link #parseResult}
 */
public abstract class ActivityResultContract<I, O> {

    /**
     * Create an intent that can be used to start an Activity for result
     * with the given input.
     *
     * @param context a context
     * @param input   the launch input
     * @return Intent to launch
     */
    public abstract Intent createIntent(Context context, I input);

    /**
     * Convert a result code and result data into the output type.
     *
     * @param resultCode result code
     * @param intent     an intent containing result data
     * @return parsed output
     */
    public abstract O parseResult(int resultCode, Intent intent);

    /**
     * Provider for a {@link SynchronousResult}. A non-null result can be delivered without
     * launching anything; the default always returns {@code null}.
     *
     * @param context a context
     * @param input   the launch input
     * @return {@code null} to continue with launching, otherwise a {@link SynchronousResult}
     */
    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        // Subclasses override this method to answer without launching. This base implementation
        // never does.
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    /**
     * An object that represents the result of {@link #getSynchronousResult}.
     *
     * @param <T> The type of the result
     */
    public static final class SynchronousResult<T> {
        /**
         * May hold null, which still counts as a delivered result, unlike a null
         * SynchronousResult.
         */
        private final T mValue;

        public SynchronousResult(T value) {
            mValue = value;
        }

        public final T getValue() {
            return mValue;
        }
    }
}
