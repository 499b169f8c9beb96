/*
 * Acts on the extension price reply. A positive price on a non-free listing opens a PaymentDialog
 * of kind ExEstate, with a null discount sent as 0L. A zero or negative price, or a free listing,
 * skips payment and calls setEstateLadder directly, and RenewResultListener reports the outcome.
 * Failures, non-200 codes and a null price do nothing.
 */
package app.adapter;

import app.dialog.PaymentDialog;
import app.remote.ApiRepository;

class ExtendResultListener implements ApiRepository.LongPairCallback{
    final ExtendClickListener3 clickListener;
    ExtendResultListener(ExtendClickListener3 clickListener)
    {
        this.clickListener=clickListener;
    }
    @Override
    public void onResult(boolean result, int code, Long price, Long discount) {
        if (result && code == 200) {
            if (price != null) {
                // Example: a price of 0, or any price on a listing with isFreeAdd, goes straight
                // to the call without payment.
                if (price > 0 && !clickListener.adapter.listings.get(clickListener.position).getIsFreeAdd()) {
                    if (discount != null) {
                        PaymentDialog paymentDialog = new PaymentDialog(clickListener.adapter.context, price, discount, "ExEstate", clickListener.adapter.listings.get(clickListener.position).getId(), null);
                        paymentDialog.show();
                    } else {
                        PaymentDialog paymentDialog = new PaymentDialog(clickListener.adapter.context, price, 0L, "ExEstate", clickListener.adapter.listings.get(clickListener.position).getId(), null);
                        paymentDialog.show();
                    }
                } else {
                    clickListener.api.setEstateLadder(clickListener.adapter.context, clickListener.adapter.listings.get(clickListener.position).getId(), new RenewResultListener(this));
                }
            }
        }
    }


}
