package app.cache;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Groups the digits of a price field with commas as the user types ("1250000" shows as
 * "1,250,000"); the cursor keeps its distance from the end of the text.
 */
public class ThousandsTextWatcher implements TextWatcher {
    private final EditText editText;

    public ThousandsTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = AppState.digitsOnly(AppState.toEnglishDigits(s.toString()));
        String grouped = digits.isEmpty() ? "" : String.format(Locale.US, "%,d", new BigInteger(digits));
        if (grouped.equals(s.toString())) return;
        int fromEnd = s.length() - editText.getSelectionEnd();
        editText.removeTextChangedListener(this);
        editText.setText(grouped);
        editText.setSelection(Math.max(0, Math.min(grouped.length(), grouped.length() - fromEnd)));
        editText.addTextChangedListener(this);
    }
}
