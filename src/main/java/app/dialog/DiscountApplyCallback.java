/*
 * Handles the reply to a discount-code request sent by DiscountClickListener, and reaches the
 * dialog's fields and views through that listener. On a 200 success it lowers the dialog's price
 * by the returned amount once and locks the discount button. On any other reply it hides the total
 * rows and drops the stored code, so the payment link leaves it out.
 */
package app.dialog;

import app.remote.ApiRepository;

import android.view.View;

import com.alveno.apps.R;

class DiscountApplyCallback implements ApiRepository.IdCallback {
    final DiscountClickListener listener;

    DiscountApplyCallback(DiscountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int statusCode, Long data) {
        if (success && statusCode == 200) {
            // Once a code is applied the button is disabled, so a second successful reply, such as
            // one from a request sent before the first reply came back, leaves the price as it is
            // instead of subtracting again.
            if (!listener.dialog.btnDiscount.isEnabled()) {
                return;
            }

            // The base is the listener's nonzero amount, otherwise the current price; e.g. amount
            // 0, price 50000 and data 5000 give a new price of 45000.
            listener.dialog.price = (
                    listener.amount == 0
                            ? listener.dialog.price
                            : listener.amount
            ) - data;

            String finalTotal = listener.dialog.priceFormat.format(
                    listener.dialog.price
            );

            listener.dialog.txvDiscountCode.setText(finalTotal);
            listener.dialog.txvDiscountCode.setVisibility(View.VISIBLE);
            listener.dialog.txvTitleDiscountCode.setVisibility(View.VISIBLE);
            listener.dialog.btnDiscount.setEnabled(false);
            listener.dialog.btnDiscount.setText("کد تخفیف اعمال شد.");
            listener.dialog.btnDiscount.setBackgroundResource(R.drawable.bg_btn_cancel);

        } else {
            listener.dialog.txvDiscountCode.setVisibility(View.GONE);
            listener.dialog.txvTitleDiscountCode.setVisibility(View.GONE);
            listener.dialog.discountCode = null;
        }
    }
}
