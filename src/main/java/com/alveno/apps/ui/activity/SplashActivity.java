/*
 * Shows the launch screen. It sets the layout, status bar colour and version label, and on first
 * window focus it animates the logo and the container's children. About two seconds later it
 * checks connectivity, offering a retry dialog when offline, and then asks the server for app
 * settings. The reply's minimum and current version strings are compared with the built-in
 * version. If either is newer an update dialog is shown; otherwise MainActivity is opened and the
 * splash finishes.
 */
package com.alveno.apps.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import app.cache.AppState;
import app.cache.Constants;
import app.dialog.NoInternetDialog;
import app.dialog.UpdateDialog;
import app.remote.ApiRepository;

import app.prefs.PreferenceStore;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.appSettings;

public class SplashActivity extends AppCompatActivity {

    /**
     * Records that the entrance sequence has begun, so focus changes after the first one do not
     * start it again.
     */
    private boolean started = false;

    private void startAnimations() {
        ImageView imgLogo = (ImageView) findViewById(R.id.img_logo);
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        // The logo slides 150 px down after a 300 ms delay, slowing towards the end.
        ViewCompat.animate(imgLogo).translationY(150f)
                .setStartDelay(300)
                .setDuration(1000)
                .setInterpolator(new DecelerateInterpolator(1.2f))
                .start();

        // Children enter one after another: child i starts at 500 + i * 300 ms, so the third child
        // (i = 2) starts at 1100 ms.
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            boolean notBtn = !(v instanceof Button);
            ViewPropertyAnimatorCompat viewAnimator;
            // Non-button views slide 50 px and fade to full opacity over 1000 ms; buttons grow to
            // full scale in 500 ms.
            if (notBtn) {
                viewAnimator = ViewCompat.animate(v).translationY(50f).alpha(1f)
                        .setStartDelay(500 + i * 300)
                        .setDuration(1000);
            } else {
                viewAnimator = ViewCompat.animate(v).scaleY(1f).scaleX(1f)
                        .setStartDelay(500 + i * 300)
                        .setDuration(500);
            }
            viewAnimator.setInterpolator(new DecelerateInterpolator()).start();

        }
        // Network is checked 2000 ms after the animations start, unless the user has left the
        // splash by then. When offline, the dialog's retry button checks again and shows a toast
        // while still offline.
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                if (AppState.isNetworkConnected(SplashActivity.this)) {
                    checkAppVersion();
                } else {
                    final Dialog d = new NoInternetDialog(SplashActivity.this);
                    // The retry button is looked up in the dialog's own view tree, so it must be
                    // part of that dialog's layout.
                    AppCompatButton btn = d.findViewById(R.id.btn_try);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppState.isNetworkConnected(SplashActivity.this)) {
                                checkAppVersion();
                            } else {
                                Toast.makeText(SplashActivity.this, "لطفا اینترنت خود را متصل نمایید.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    d.show();
                }
            }
        }, 2000);
    }

    private void setupStatusBar() {
        Window window = getWindow();
        // This flag lets the window paint the status bar background, so the colour set on the next
        // line takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.status_color));
    }

    private void checkAppVersion() {
        // Each call starts a new request, so every retry tap that finds a connection sends another
        // one.
        ApiRepository repo = new ApiRepository();
        repo.getAppSettings(this, new ApiRepository.AppSettingsCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, appSettings res) {
                // When the request fails or the status is not 200, nothing happens and the splash
                // screen stays open. An answer that comes after the user left the splash is dropped.
                if (isSuccess && !isFinishing()) {
                    if (statusCode == 200) {

                        boolean isForce = false;
                        boolean isNormal = false;
                        // Holds the built-in version compared below; it matches the label set in
                        // onCreate.
                        String CurrentAppVersion = "4.3.6";

                        // apkFileName becomes the text after the last '/' of the download link, so
                        // 'dl/app.apk' gives 'app.apk'. A link without '/' is used whole, because
                        // lastIndexOf gives -1 and the substring starts at 0.
                        if (res.getAndroidLinkUrlSite() != null && !res.getAndroidLinkUrlSite().equals("")) {
                            Constants.apkFileName = res.getAndroidLinkUrlSite()
                                    .substring(res.getAndroidLinkUrlSite().lastIndexOf('/') + 1);
                        }

                        // Without both version strings no comparison is made, and the app goes
                        // straight to MainActivity.
                        if (res.getMinimumAndroidInstall() != null && res.getCurrentAndroidInstall() != null) {
                            // Each version string needs at least three dot-separated integers;
                            // fewer parts or non-digit text make the array index or parseInt throw
                            // inside the callback.
                            String[] appVersion = CurrentAppVersion.split("\\.");
                            String[] minimumInstall = res.getMinimumAndroidInstall().split("\\.");
                            String[] currentInstall = res.getCurrentAndroidInstall().split("\\.");
                            int lc1 = Integer.parseInt(appVersion[0]);
                            int lc2 = Integer.parseInt(appVersion[1]);
                            int lc3 = Integer.parseInt(appVersion[2]);

                            int sc1 = Integer.parseInt(minimumInstall[0]);
                            int sc2 = Integer.parseInt(minimumInstall[1]);
                            int sc3 = Integer.parseInt(minimumInstall[2]);

                            int fc1 = Integer.parseInt(currentInstall[0]);
                            int fc2 = Integer.parseInt(currentInstall[1]);
                            int fc3 = Integer.parseInt(currentInstall[2]);

                            // Compares the minimum version with the built-in one part by part.
                            // With 4.3.6 built in, a minimum of 4.4.0 sets isForce, because 4 > 3
                            // in the second part and 4 <= 4 in the first. A minimum of 4.3.6 sets
                            // nothing.
                            if (sc1 > lc1 ||
                                    (sc2 > lc2 && lc1 <= sc1) ||
                                    (sc3 > lc3 && lc2 <= sc2 && lc1 <= sc1)) {
                                isForce = true;
                            }
                            // Applies the same test to the current version: 4.3.7 sets isNormal,
                            // since 7 > 6 and the first two parts are not behind.
                            if (fc1 > lc1 ||
                                    (fc2 > lc2 && lc1 <= fc1) ||
                                    (fc3 > lc3 && lc1 <= fc1 && lc2 <= fc2)) {
                                isNormal = true;
                            }

                            // Both cases show the same UpdateDialog built from the settings, and
                            // isForce is checked first. If building or showing the dialog throws,
                            // the trace is printed and the splash stays open without moving on.
                            if (isForce || isNormal) {
                                if (isForce) {
                                    try {
                                        Dialog d = new UpdateDialog(SplashActivity.this, res);
                                        if (!d.isShowing()) {
                                            d.show();
                                        }
                                        return;
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else if (isNormal) {
                                    try {
                                        Dialog d = new UpdateDialog(SplashActivity.this, res);
                                        if (!d.isShowing()) {
                                            d.show();
                                        }
                                        return;
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else {
                                // No update is needed, so the main screen opens and the splash
                                // finishes, which keeps Back from returning to it.
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            }
                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend behind the status and navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        PreferenceStore prf = PreferenceStore.getInstance();
        prf.getString("phoneMarketer");

        setupStatusBar();

        TextView txvVersion = findViewById(R.id.txv_version);
        txvVersion.setText("4.3.6");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The window gets focus once it is on screen, so the animations start here rather than in
        // onCreate; the started check keeps later focus gains from running them again.
        if (hasFocus && !started) {
            startAnimations();
            started = true;
            super.onWindowFocusChanged(true);

        }
    }
}
