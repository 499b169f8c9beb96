/*
 * Collects a problem description for the listing named by estateId and sends it as a
 * HeaderEstateReport through ApiRepository.reportEstate. The title and code are only shown; just
 * the id and the trimmed description go to the server. The server's message is always toasted, and
 * the dialog closes only on success with status 200, so a failed send keeps the typed text for
 * another try.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alveno.apps.R;
import com.alveno.apps.model.Header.HeaderEstateReport;

import app.remote.ApiRepository;

/**
 * Reports a listing (named by its title and code) to the site's staff with the user's
 * description of the problem.
 */
public class ReportDialog extends Dialog {

    public ReportDialog(Context context, String estateId, String title, Long code) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_report);
        ((TextView) findViewById(R.id.txv_title)).setText(title + " (کد آگهی " + code + ")");
        EditText descriptionEdit = findViewById(R.id.edt_desc);
        findViewById(R.id.btn_back).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Trimmed first, so a description of only spaces is rejected before any request is
            // made.
            if (descriptionEdit.getText().toString().trim().isEmpty()) {
                descriptionEdit.setError("لطفا توضیحات را وارد نمایید.");
                return;
            }
            HeaderEstateReport report = new HeaderEstateReport();
            report.setEstateId(estateId);
            report.setDescription(descriptionEdit.getText().toString().trim());
            // The callback's message is toasted for success and failure alike, so the user always
            // sees what the server said.
            new ApiRepository().reportEstate(context, report, (success, status, message) -> {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                if (success && status == 200) {
                    dismiss();
                }
            });
        });
    }
}
