/*
 * Builds one text block from a settlement deposit's fields and shows it in a single view, with a
 * button that closes the dialog. The numeric kind and state codes from the server are turned into
 * Persian labels through fixed arrays.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultArchiveDetails;

/**
 * Shows one settlement deposit of a marketer: who it was paid to, the amount, the bank card, its
 * kind and state, and why it was refused if it was.
 */
public class ArchiveDetailsDialog extends Dialog {

    /**
     * Indexed by the server's state code: 0 awaiting approval, 1 approved, 2 paid, 3 refused.
     */
    private static final String[] STATUSES = {"در انتظار تایید", "تایید شده", "پرداخت شده", "رد شده"};
    /**
     * Index 0 is a deposit to the wallet, 1 a deposit to a bank account.
     */
    private static final String[] TYPES = {"واریز به کیف پول", "واریز به حساب بانکی"};

    public ArchiveDetailsDialog(Context context, ResultArchiveDetails details) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_archive_details);
        StringBuilder text = new StringBuilder();
        TransactionDetailsDialog.line(text, "نام واریز کننده", details.getDepositorName());
        TransactionDetailsDialog.line(text, "مبلغ", TransactionDetailsDialog.price(details.getPrice()));
        TransactionDetailsDialog.line(text, "نوع واریز", label(TYPES, details.getType()));
        TransactionDetailsDialog.line(text, "وضعیت", label(STATUSES, details.getStatus()));
        TransactionDetailsDialog.line(text, "بانک", details.getBankName());
        TransactionDetailsDialog.line(text, "شماره کارت", details.getCardNumber());
        TransactionDetailsDialog.line(text, "تاریخ", TransactionDetailsDialog.persianDate(details.getCreateDate()));
        TransactionDetailsDialog.line(text, "کد پیگیری", details.getTrackingCode());
        TransactionDetailsDialog.line(text, "دلیل رد", details.getReasonForRejection());
        ((TextView) findViewById(R.id.txv_details)).setText(text);
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * Turns a code into its label, or null when the code is null or outside the array. Example:
     * status 2 gives the paid label; 4 or -1 gives null.
     */
    private static String label(String[] labels, Integer index) {
        return index == null || index < 0 || index >= labels.length ? null : labels[index];
    }
}
