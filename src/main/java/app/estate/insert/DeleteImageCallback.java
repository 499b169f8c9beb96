package app.estate.insert;

import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

/**
 * On success, removes photos.get(position) from the grid. tempList is not changed here. Either way
 * the sheet is closed and a message is shown.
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
            listener.sheet.dismiss();
        } else {
            listener.sheet.dismiss();
            MessageDialog2 messageDialog = new MessageDialog2(listener.fragment.getContext(), String.valueOf(code), message);
            messageDialog.show();
        }
    }
}
