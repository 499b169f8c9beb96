package app.dialog;

import android.content.Context;
import android.widget.Toast;

import com.alveno.apps.R;

import app.remote.ApiRepository;

/**
 * Asks before activating a free marketer registration package, activates it on yes and tells the
 * caller the result.
 */
public class FreePackageDialog extends ConfirmDialog {

    public interface ResultCallback {
        void onResult(boolean success, int code);
    }

    public FreePackageDialog(Context context, String packageId, ResultCallback callback) {
        super(context, "آیا می خواهید این بسته رایگان برای شما فعال شود؟");
        findViewById(R.id.btn_yes).setOnClickListener(v -> new ApiRepository().activateRegisterPackage(context, packageId,
                (success, code, message) -> {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    dismiss();
                    callback.onResult(success, code);
                }));
    }
}
