package app.listener;

import android.view.View;

/**
 * Told when a filter screen's submit button is pressed, with that button.
 */
public interface ClickCallback {
    void onClick(View view);
}
