/*
 * After a successful reply to setEstateLadder, shows a MessageDialog2 and hides the extend button
 * on the holder captured when the extend button was tapped. Failures show nothing.
 */
package app.adapter;

import android.view.View;

import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

class RenewResultListener implements ApiRepository.StatusCallback {
    final ExtendResultListener extendResultListener;
    RenewResultListener(ExtendResultListener extendResultListener)
    {
        this.extendResultListener=extendResultListener;
    }
    @Override
    public void onResult(boolean result, int code) {
        if(result && code==200){
            MessageDialog2 messageDialog2 = new MessageDialog2(extendResultListener.clickListener.adapter.context, "نتیحه تمدید آگهی", "آگهی شما با موفقیت تمدید شد.");
            messageDialog2.show();
            // The holder is reached through ExtendResultListener and ExtendClickListener3.
            extendResultListener.clickListener.holder.extendButton.setVisibility(View.GONE);
        }
    }
}
