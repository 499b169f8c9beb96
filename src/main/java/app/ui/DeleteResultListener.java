/*
 * Receives the result of deleteAllFavorites and shows the server's message in a dialog whether or
 * not the call succeeded.
 */
package app.ui;

import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

class DeleteResultListener implements ApiRepository.MessageCallback3 {
    final ConfirmDeleteClickListener confirmListener;

    DeleteResultListener(ConfirmDeleteClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResult(boolean success, int errorCode, String result) {
        MessageDialog2 messageDialog = new MessageDialog2(confirmListener.clearListener.fragment.getContext(), " حذف لیست علاقه مندی ها", result);
        messageDialog.show();
        // Only a success flag together with code 200 empties both the fragment's list and the
        // adapter. Any other result leaves the screen as it was, with just the message shown.
        if (success && errorCode == 200) {
            if (confirmListener.clearListener.fragment.favorites != null) {
                confirmListener.clearListener.fragment.favorites.clear();
                confirmListener.clearListener.fragment.adapter.clearGoods();
            }
        }
    }
}
