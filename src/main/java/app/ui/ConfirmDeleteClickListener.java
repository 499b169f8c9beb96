/*
 * Runs when the yes button of the clear-favorites dialog is pressed. It closes the dialog, then
 * either asks the repository to delete every favorite or shows a toast saying the list is empty.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.dialog.ConfirmDialog;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final ClearFavoritesClickListener clearListener;
    final ConfirmDialog dialog;

    ConfirmDeleteClickListener(ClearFavoritesClickListener clearListener, ConfirmDialog dialog) {
        this.clearListener = clearListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A null list and an empty list both give the same toast, so the server is called only
        // when the fragment holds at least one loaded favorite; favorites is set from the first
        // page only.
        if (clearListener.fragment.favorites != null) {
            if (clearListener.fragment.favorites.size() > 0) {
                clearListener.repository.deleteAllFavorites(clearListener.fragment.getContext(), new DeleteResultListener(this));
            } else {
                Toast.makeText(clearListener.fragment.getContext(), "لیست علاقه مندی های شما خالی می باشد.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(clearListener.fragment.getContext(), "لیست علاقه مندی های شما خالی می باشد.", Toast.LENGTH_SHORT).show();
        }
    }
}
