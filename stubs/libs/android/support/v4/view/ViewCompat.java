// Stand-in for the support library's ViewCompat (com.android.support:support-compat, whose
// resources clash with AndroidX's under aapt v1): GraphView 4.2.2 calls this pre-AndroidX name.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    protected ViewCompat() {
    }

    /** Redraws the view on the next animation frame. */
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
