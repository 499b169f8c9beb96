/*
 * Handles the server reply to deleting a picture from the grid that has two leading tiles. On
 * success it shows the message, then drops the clicked tile and its id from the fragment's lists.
 * On failure it shows the status code and message.
 */
package app.job.insert;

import app.dialog.MessageDialog2;

import app.remote.ApiRepository;

class EditablePhotoDeleteCallback implements ApiRepository.MessageCallback3 {
    final EditablePhotoDeleteListener listener;

    EditablePhotoDeleteCallback(EditablePhotoDeleteListener l) {
        listener = l;
    }

    @Override
    public void onResult(boolean success, int statusCode, String message) {
        if (success && statusCode == 200) {
            new MessageDialog2(listener.fragment.getContext(), "موفقیت آمیز", message).show();
            // Removes the tile at the clicked grid position and its id (p - 2). The success dialog
            // is shown first.
            listener.fragment.photoAdapter.remove(listener.fragment.pictureItems.get(listener.position));
            listener.fragment.pictureIds.remove(listener.position - 2);
            listener.dialog.dismiss();
        } else {
            // Failure leaves pictureItems and pictureIds untouched, so the tile and its id stay in
            // step.
            listener.dialog.dismiss();
            new MessageDialog2(listener.fragment.getContext(), String.valueOf(statusCode), message).show();
        }
    }
}
