/*
 * Decides how an extension goes on once its price is known. A paid extension opens PaymentDialog
 * with the ExEstate kind; otherwise it calls setEstateLadder, and ExtendDoneCallback reports the
 * outcome.
 */
package app.adapter;

import app.dialog.PaymentDialog;
import app.remote.ApiRepository;

class ExtendPriceCallback implements ApiRepository.LongPairCallback {
    final ExtendClickListener clickListener;

    ExtendPriceCallback(ExtendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean success, int statusCode, Long price, Long priceDiscount) {
        if (success && statusCode == 200) {
            // A null price, a failure or a non-200 code does nothing.
            if (price != null) {

                // Payment is requested only for a positive price on an estate without a free add;
                // a price of 0, or any price with isFreeAdd true, takes the request branch below.
                if (price > 0 && !clickListener.adapter.estates.get(clickListener.position)
                        .getIsFreeAdd()) {
                    // A missing discount is sent as 0L, so a price of 50000 with no discount opens
                    // the dialog with 50000 and 0.
                    if (priceDiscount != null) {
                        PaymentDialog dialog = new PaymentDialog(
                                clickListener.adapter.context,
                                price,
                                priceDiscount,
                                "ExEstate",
                                clickListener.adapter.estates.get(clickListener.position)
                                        .getId(), null
                        );
                        dialog.show();
                    } else {

                        PaymentDialog dialog = new PaymentDialog(
                                clickListener.adapter.context,
                                price,
                                0L,
                                "ExEstate",
                                clickListener.adapter.estates.get(clickListener.position)
                                        .getId(), null
                        );
                        dialog.show();
                    }
                } else {
                    clickListener.api.setEstateLadder(
                            clickListener.adapter.context,
                            clickListener.adapter.estates.get(clickListener.position)
                                    .getId(),
                            new ExtendDoneCallback(this)
                    );
                }
            }
        }

    }
}
