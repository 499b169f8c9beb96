package com.alveno.apps.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.cache.AppState;
import app.cache.BaseApplication;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alveno.apps.App;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Header.HeaderFcmNotification;

import app.remote.ApiRepository;

import app.ui.ChatListFragment;
import app.ui.DashboardFragment;
import app.ui.HomeFragment;
import app.ui.LoginFragment;
import app.ui.LoginPromptFragment;

import app.prefs.PreferenceStore;

import app.params.CodeSearchService;

import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.auth0.android.jwt.JWT;
import me.leolin.shortcutbadger.ShortcutBadger;
import state.StateFragment;
import base.BaseActivity;

public class MainActivity extends BaseActivity {

    private BottomNavigationView bottomNav;
    private FragmentManager fragmentManager;
    private FloatingActionButton fab;

    /**
     * Each fragment is created once per activity and reused on every tab switch.
     */
    private ChatListFragment chatListFragment = new ChatListFragment();
    private DashboardFragment dashboardFragment = new DashboardFragment();
    private LoginFragment loginFragment = new LoginFragment();
    private HomeFragment homeFragment = new HomeFragment();
    private LoginPromptFragment loginPromptFragment = new LoginPromptFragment();
    private StateFragment stateFragment = new StateFragment();

    /**
     * Null or empty input gives "". Only the first character changes, so "samsung" becomes
     * "Samsung".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) return "";
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) return s;
        return Character.toUpperCase(first) + s.substring(1);
    }

    private void setStatusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.status_color));
    }

    /**
     * Avoids repeating the maker when the model already starts with it. "HTC" with "HTC One" gives
     * "HTC One", and "Google" with "Pixel 7" gives "Google Pixel 7". The match is case-sensitive.
     */
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private Timer timer;
    private TimerTask timerTask;
    private Handler handler = new Handler();

    /**
     * Timer runs its tasks on a background thread. handler was created on the main thread, so
     * posting to it keeps the UI updates in fetchUnreadCounts on that thread.
     */
    private void createPollTask() {
        // A fresh task is needed for each Timer, because Timer.schedule rejects a TimerTask that
        // was already scheduled.
        timerTask = new TimerTask() {
            public void run() {
                try {
                    handler.post(new Runnable() {
                        public void run() {
                            fetchUnreadCounts();
                        }
                    });
                } catch (Exception ignored) {}
            }
        };
    }

    /**
     * Only a success with HTTP 200 updates anything.
     */
    private void fetchUnreadCounts() {
        ApiRepository repo = new ApiRepository();
        repo.getNotifications(MainActivity.this, (success, code, result) -> {
            if (success && code == 200) {
                try {
                    // A zero chat count leaves the chat badge and icon badge as they were.
                    if (result.getChatUnReadCount() != 0) {
                        if (bottomNav != null) {
                            BaseApplication.styleBottomNav(bottomNav, R.id.nav_trip, result.getChatUnReadCount());
                        }
                        ShortcutBadger.applyCount(MainActivity.this, result.getChatUnReadCount());
                    }
                    // When bottomNav exists, the icon badge ends with messages plus tickets, for
                    // example 2 + 3 = 5, replacing the chat count set above.
                    if (bottomNav != null) {
                        int totalCount = result.getMessageUnReadCount() + result.getTicketUnReadCount();
                        BaseApplication.styleBottomNav(bottomNav, R.id.nav_far_load, totalCount);
                        ShortcutBadger.applyCount(MainActivity.this, totalCount);
                    }
                    AppState.unreadTickets = result.getTicketUnReadCount();
                    AppState.unreadMessages = result.getMessageUnReadCount();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Walks the view tree depth-first and applies the font and size 14 to every TextView,
     * including buttons. Each call catches its own exceptions, so a failing child does not stop
     * its siblings.
     */
    public static void applyAppFont(Context context, View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    applyAppFont(context, child);
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(AppState.appTypeface);
                ((TextView) view).setTextSize(14);
            }
        } catch (Exception ignored) {}
    }

    /**
     * The first fragment is shown and the item selected before the listener is set, so no second
     * transaction is triggered.
     */
    private void setupBottomNav() {
        bottomNav = findViewById(R.id.navigation);
        fragmentManager = getSupportFragmentManager();

        bottomNav.getMenu().findItem(R.id.nav_profile).setChecked(true);
        fragmentManager.beginTransaction()
                .replace(R.id.mainContainer, homeFragment)
                .commit();
        bottomNav.setSelectedItemId(R.id.nav_profile);

        bottomNav.setOnNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.nav_profile:
                    AppState.estateListFilter = null;
                    AppState.estateListFilter = new CodeSearchService();
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentManager.beginTransaction()
                            .replace(R.id.mainContainer, homeFragment)
                            .commit();
                    return true;
                case R.id.nav_far_load:
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentManager.beginTransaction()
                            .replace(R.id.mainContainer, dashboardFragment)
                            .commit();
                    return true;
                case R.id.nav_trip:
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentManager.beginTransaction()
                            .replace(R.id.mainContainer, chatListFragment)
                            .commit();
                    return true;
                case R.id.nav_state:
                    AppState.estateListFilter = null;
                    AppState.estateListFilter = new CodeSearchService();
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentManager.beginTransaction()
                            .replace(R.id.mainContainer, stateFragment)
                            .commit();
                    return true;
            }
            return false;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        setStatusBarColor();
        App.setup(this);
        setupBottomNav();
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> {
            // A stored "dataVerify" entry opens InsertEstatesActivity. Without it, the prompt
            // fragment fills the main container.
            if (PreferenceStore.getInstance().contains("dataVerify")) {
                startActivity(new Intent(this, InsertEstatesActivity.class));
            } else {
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentManager.beginTransaction().replace(R.id.mainContainer, loginPromptFragment).commit();
            }
        });
        // Must follow setupBottomNav, which assigns bottomNav.
        applyAppFont(this, bottomNav);

        // Push Notification By Firebase
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        String token = task.getResult();

                        ApiRepository repo = new ApiRepository();
                        HeaderFcmNotification header = new HeaderFcmNotification();
                        header.setType(1);
                        header.setDeviceTokenId(token);
                        header.setMobileModel(getDeviceName());
                        header.setAppVersion("4.3.6");

                        repo.updateFcmToken(MainActivity.this, header, new ApiRepository.MessageCallback() {
                            @Override
                            public void onResult(boolean success, int code, String message) {
                            }
                        });

                    }
                });
    }

    private void startPolling() {
        timer = new Timer();
        createPollTask();
        // First poll after 1 s, then one every 20 s.
        timer.schedule(timerTask, 1 * 1000, 20 * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (PreferenceStore.getInstance().contains("dataVerify")) {
            Data loginData = new Data();
            loginData = PreferenceStore.getInstance().get("dataVerify", Data.class);
            String loginToken = loginData.getAccessToken();
            JWT jwtHelper = new JWT(loginToken);
            if (jwtHelper.isExpired(120*60)) {//EXPIRED

                ApiRepository api = new ApiRepository();
                api.refreshToken(MainActivity.this, (success, code) -> {
                    try {
                        // refreshToken reports success with code 1, not 200. Polling is not
                        // started on this path.
                        if (success && code == 1) {

                            if (fragmentManager != null) {
                                fragmentManager.beginTransaction().replace(R.id.mainContainer, loginFragment).commit();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });

            } else {
                // Prevents a second Timer from being started on each resume.
                if (this.timer == null)
                    startPolling();
            }
        }

    }
}
