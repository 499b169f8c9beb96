package app.estate.insert;

import app.cache.AppState;
import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

/**
 * On success, removes photos.get(position) from the grid and its id from uploadedPictures (position
 * less the leading tiles). Either way the sheet is closed and a message is shown.
 */
class DeleteImageCallback implements
        ApiRepository.MessageCallback3 {

    final DeleteImageListener listener;

    DeleteImageCallback(DeleteImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int code, String message) {
        if (success && code == 200) {
            MessageDialog2 messageDialog = new MessageDialog2(listener.fragment.getContext(),  "موفقیت آمیز", message);
            messageDialog.show();
            listener.fragment.photoAdapter.remove(
                    listener.fragment.photos.get(listener.position)
            );
            AppState.uploadedPictures.remove(listener.position - listener.fragment.photoAdapter.leadingTiles());
            listener.sheet.dismiss();
        } else {
            listener.sheet.dismiss();
            MessageDialog2 messageDialog = new MessageDialog2(listener.fragment.getContext(), String.valueOf(code), message);
            messageDialog.show();
        }
    }
}
