/*
 * Click handler for the dialog's discount button. It reads the typed code, stores it on the dialog
 * and sends it with a price and pay type to ApiRepository.applyDiscountCode, whose reply
 * DiscountApplyCallback handles. Blank input sends nothing and only flags the field with an error
 * and a toast.
 */
package app.dialog;

import app.remote.ApiRepository;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alveno.apps.model.Header.HeaderApplyDiscountCodePrice;

class DiscountClickListener implements View.OnClickListener {

    final PaymentDialog dialog;
    /**
     * Holds the constructor's discount argument; 0 means the dialog's current price is the base
     * instead.
     */
    final long amount;
    final ApiRepository api;
    final Context context;

    DiscountClickListener(PaymentDialog dialog, long discount, ApiRepository api, Context context) {
        this.dialog = dialog;
        this.amount = discount;
        this.api = api;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // The empty check runs on the trimmed text, so input made only of spaces is rejected, but
        // the stored code keeps any surrounding spaces.
        if (!dialog.edtCodeDiscount
                .getText()
                .toString()
                .trim()
                .equals("")) {

            // Stored before the reply arrives; DiscountApplyCallback sets it back to null if the
            // reply is not a 200 success.
            dialog.discountCode =
                    dialog.edtCodeDiscount
                            .getText()
                            .toString();

            HeaderApplyDiscountCodePrice data =
                    new HeaderApplyDiscountCodePrice();

            data.setCode(dialog.discountCode);

            // Uses the same base choice as DiscountApplyCallback, so the price sent is the one
            // that callback later reduces by the returned amount.
            data.setPrice(
                    amount == 0
                            ? dialog.price
                            : Long.valueOf(amount)
            );

            data.setPayType(dialog.payType);

            api.applyDiscountCode(
                    dialog.getContext(),
                    data,
                    new DiscountApplyCallback(this)
            );

        } else {
            dialog.edtCodeDiscount.setError(
                    "کد تخفیف وارد شده نامعتبر می باشد."
            );
            Toast.makeText(
                    context,
                    "کد تخفیف وارد شده نامعتبر می باشد.",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
