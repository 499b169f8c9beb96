package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultTransactionsDetails;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Shows one payment: what it was for, its amount before and after tax, its date and its tracking
 * code.
 */
public class TransactionDetailsDialog extends Dialog {

    static final DecimalFormat PRICE_FORMAT = new DecimalFormat("###,###,###");

    public TransactionDetailsDialog(Context context, ResultTransactionsDetails details) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_transaction_details);
        StringBuilder text = new StringBuilder();
        line(text, "شرح", details.getDescription());
        line(text, "مبلغ", price(details.getPrice()));
        line(text, "مبلغ پرداختی", price(details.getPriceEnd()));
        line(text, "تاریخ پرداخت", persianDate(details.getPaymentDate()));
        line(text, "کد پیگیری", details.getTrackingCode());
        ((TextView) findViewById(R.id.txv_details)).setText(text);
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }

    /** Adds "label: value" on its own line; a missing value adds nothing. */
    static void line(StringBuilder text, String label, String value) {
        if (value != null && !value.isEmpty()) {
            text.append(text.length() > 0 ? "\n" : "").append(label).append(": ").append(value);
        }
    }

    static String price(Number amount) {
        return amount == null ? null : PRICE_FORMAT.format(amount) + " تومان";
    }

    /** A server date (yyyy-MM-ddTHH:mm:ss) in the Persian calendar; null when it does not parse. */
    static String persianDate(String date) {
        if (date == null) return null;
        try {
            return new PersianDateFormat().format(new PersianDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date)));
        } catch (ParseException e) {
            return null;
        }
    }
}
