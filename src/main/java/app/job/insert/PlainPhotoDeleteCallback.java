/*
 * Handles the server reply to deleting a picture from the grid that has one leading tile. On
 * success it shows the message and removes the clicked tile and the id at position - 1, keeping
 * both lists aligned. On failure it closes the sheet and shows the status and message.
 */
package app.job.insert;

import app.dialog.MessageDialog2;

import app.remote.ApiRepository;

class PlainPhotoDeleteCallback implements ApiRepository.MessageCallback3 {
    final PlainPhotoDeleteListener listener;

    PlainPhotoDeleteCallback(PlainPhotoDeleteListener l) {
        listener = l;
    }

    @Override
    public void onResult(boolean success, int statusCode, String message) {
        if (success && statusCode == 200) {
            new MessageDialog2(listener.fragment.getContext(), "موفقیت آمیز", message).show();
            listener.fragment.photoAdapter.remove(listener.fragment.pictureItems.get(listener.position));
            listener.fragment.pictureIds.remove(listener.position - 1);
            listener.dialog.dismiss();
        } else {
            listener.dialog.dismiss();
            new MessageDialog2(listener.fragment.getContext(), String.valueOf(statusCode), message).show();
        }
    }
}
