package app.cache;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import app.model.AgencyFragment;
import app.model.ArchiveFilter;
import app.model.CallbackHolder;
import app.model.EstateFilter;
import app.params.CodeSearchService;
import app.params.WizardStep;

import com.alveno.apps.model.Content.EstateId.Result;
import com.alveno.apps.model.Header.HeaderAddEquipmentListing;
import com.alveno.apps.model.Header.HeaderEstateInsert;
import com.alveno.apps.model.Header.HeaderJob;
import com.alveno.apps.ui.activity.ErrorActivity;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The Application: before the first screen it keeps the context for PreferenceStore, loads the
 * typefaces, creates the filter holders that screens read without a null check, and sends an
 * uncaught exception to ErrorActivity.
 */
public class BaseApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Constants.deriveUrls();
        AppState.appTypeface = Typeface.createFromAsset(getAssets(), "iransansweb_fanum_light.ttf");
        AppState.iconTypeface = AppState.appTypeface;
        AppState.listingFilter = new AgencyFragment();
        AppState.estateListFilter = new CodeSearchService();
        AppState.equipmentCategory = new WizardStep();
        AppState.jobCategory = new WizardStep();
        AppState.transactionFilter = new CallbackHolder();
        AppState.archiveFilter = new ArchiveFilter();
        AppState.myEstatesFilter = new EstateFilter();
        AppState.estateInsertHeader = new HeaderEstateInsert();
        AppState.equipmentHeader = new HeaderAddEquipmentListing();
        AppState.jobHeader = new HeaderJob();
        AppState.estateIdResult = new Result();
        // ErrorActivity shows "error" and reports "error2" (the device) with it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            startActivity(new Intent(this, ErrorActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("error", Log.getStackTraceString(error))
                    .putExtra("error2", Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE));
            Process.killProcess(Process.myPid());
        });
    }

    /** Shows count as a badge on the item itemId of nav, and hides the badge at 0. */
    public static void styleBottomNav(BottomNavigationView nav, int itemId, int count) {
        BadgeDrawable badge = nav.getOrCreateBadge(itemId);
        badge.setNumber(count);
        badge.setVisible(count > 0);
    }
}
