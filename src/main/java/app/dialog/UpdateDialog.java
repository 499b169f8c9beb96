package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.appSettings;
import com.alveno.apps.ui.activity.MainActivity;

import app.cache.Constants;

/**
 * Offers the new version named in the app settings. Below the minimum version the update is
 * forced: the dialog cannot be dismissed and only the download remains. Otherwise "later" goes on
 * into the app. The download opens the settings' link (or the store page when there is none) in
 * the browser.
 */
public class UpdateDialog extends Dialog {

    /** The installed version; SplashActivity compares the same literal. */
    private static final String APP_VERSION = "4.3.6";

    public UpdateDialog(Activity activity, appSettings settings) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        boolean forced = compare(APP_VERSION, settings.getMinimumAndroidInstall()) < 0;
        setCancelable(!forced);
        ((TextView) findViewById(R.id.txv_text)).setText((forced
                ? "نسخه فعلی برنامه دیگر پشتیبانی نمی شود، برای ادامه لطفا نسخه "
                : "نسخه جدید برنامه منتشر شده است، برای استفاده از امکانات جدید نسخه ")
                + settings.getCurrentAndroidInstall() + " را دریافت نمایید.");
        String link = settings.getAndroidLinkUrlSite();
        findViewById(R.id.btn_download).setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(link == null || link.isEmpty() ? "market://details?id=" + Constants.packageName
                        : link.startsWith("http") ? link : Constants.siteUrl + link))));
        View laterButton = findViewById(R.id.btn_later);
        laterButton.setVisibility(forced ? View.GONE : View.VISIBLE);
        // Back and a touch outside cancel the dialog too, so all of them go on as "later" does.
        laterButton.setOnClickListener(v -> cancel());
        setOnCancelListener(d -> {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        });
    }

    /** Compares dotted versions part by part, e.g. 4.3.6 is below 4.4.0; a missing part counts as 0. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0,
                    i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
