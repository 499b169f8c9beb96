/*
 * Handles the server's reply to a delete sent by ExistingPhotoDeleteListener for the
 * two-placeholder photo grid. On a 200 success it shows the server message, drops the tile and its
 * id, and dismisses the sheet. On any other result it dismisses the sheet and shows the status
 * code as the dialog title.
 */
package app.job.insert;

import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

class ExistingPhotoDeleteCallback implements ApiRepository.MessageCallback3 {
    final ExistingPhotoDeleteListener listener;

    ExistingPhotoDeleteCallback(ExistingPhotoDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int statusCode, String message) {
        if (success && statusCode == 200) {
            new MessageDialog2(listener.fragment.getContext(), "موفقیت آمیز", message).show();
            // Removes the tile at the same adapter position and its id, two places earlier, from
            // photoIds.
            listener.fragment.photoAdapter.remove(listener.fragment.photos.get(listener.position));
            listener.fragment.photoIds.remove(listener.position - 2);
            listener.sheet.dismiss();
        } else {
            listener.sheet.dismiss();
            new MessageDialog2(listener.fragment.getContext(), String.valueOf(statusCode), message).show();
        }
    }
}
