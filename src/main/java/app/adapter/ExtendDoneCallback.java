/*
 * Last step of the extend chain: on success with status 200 it shows a fixed result message and
 * hides the row's extend button.
 */
package app.adapter;

import android.view.View;

import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

class ExtendDoneCallback implements ApiRepository.StatusCallback {
    final ExtendPriceCallback priceCallback;

    ExtendDoneCallback(ExtendPriceCallback priceCallback) {
        this.priceCallback = priceCallback;
    }

    @Override
    public void onResult(boolean success, int statusCode) {
        // A failure or a non-200 code shows nothing and leaves the button visible.
        if (success && statusCode == 200) {
            MessageDialog2 dialogMessage = new MessageDialog2(
                    priceCallback.clickListener.adapter.context,
                    "نتیحه تمدید آگهی",
                    "آگهی شما با موفقیت تمدید شد."
            );
            dialogMessage.show();
            priceCallback.clickListener.holder.extendButton.setVisibility(View.GONE);
        }

    }
}
