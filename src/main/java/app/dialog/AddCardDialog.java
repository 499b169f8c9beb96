/*
 * Dialog that adds a bank card or edits one. The card number is required. The same callback
 * handles the add and update calls: it shows the server's message, then closes the dialog on an
 * accepted answer.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultListCardBank;
import com.alveno.apps.model.Header.HeaderCardBank;

import app.remote.ApiRepository;

/**
 * Adds a bank card (card number and IBAN) for settlements, or, when edit is set, changes the
 * given card. The server's answer is shown; the dialog closes when it accepts.
 */
public class AddCardDialog extends Dialog {

    public AddCardDialog(Context context, ResultListCardBank card, boolean edit) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_card);
        EditText cardNumberEdit = findViewById(R.id.edt_card_number);
        EditText shabaEdit = findViewById(R.id.edt_shaba);
        // In edit mode, card must be non-null; its number and IBAN are filled in for changing.
        if (edit) {
            ((TextView) findViewById(R.id.txv_title)).setText("ویرایش حساب بانکی");
            cardNumberEdit.setText(card.getCardNumber());
            shabaEdit.setText(card.getShaba());
        }
        findViewById(R.id.btn_back).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Only the card number is checked. An empty IBAN is still sent.
            if (cardNumberEdit.getText().toString().trim().isEmpty()) {
                cardNumberEdit.setError("این فیلد الزامی می باشد.");
                return;
            }
            HeaderCardBank header = new HeaderCardBank();
            header.setCardNumber(cardNumberEdit.getText().toString().trim());
            header.setShaba(shabaEdit.getText().toString().trim());
            // The message is shown whether or not the call succeeded. The dialog stays open for
            // another try unless the answer is success with code 200.
            ApiRepository.MessageCallback3 callback = (success, code, message) -> {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                if (success && code == 200) {
                    dismiss();
                }
            };
            if (edit) {
                // Only an edit sends the card id, which marks the card being changed.
                header.setId(card.getId());
                new ApiRepository().updateBankCard(context, header, callback);
            } else {
                new ApiRepository().addBankCard(context, header, callback);
            }
        });
    }
}
