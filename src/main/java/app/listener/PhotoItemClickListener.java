package app.listener;

import android.view.View;

/**
 * Told which row of a list (a photo, a slide, a page number, an address) was tapped.
 */
public interface PhotoItemClickListener {
    void onItemClick(View view, int position);
}
