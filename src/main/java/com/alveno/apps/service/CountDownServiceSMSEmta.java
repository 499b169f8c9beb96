/*
 * Drives a one-shot countdown whose progress other components receive as broadcasts carrying the
 * "BROADCAST_MILLISECOND" extra. A static flag tells them whether it has expired. The timer is
 * created and started in onCreate, so each new service instance restarts the full span.
 */
package com.alveno.apps.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import app.cache.AppState;
import app.cache.Constants;

/**
 * Same as the SMS countdown, but it runs 2 minutes on ACTION_COUNTDOWN_SMS_AUTH and toggles
 * AppState.emtaCountdownDone.
 */
public class CountDownServiceSMSEmta extends Service {

    public static final String ACTION_COUNTDOWN_SMS_AUTH = Constants.packageName + ".countdownsmsauth";

    Intent countDownIntent = new Intent(ACTION_COUNTDOWN_SMS_AUTH);

    CountDownTimer countDownTimer;


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Clearing the flag before the timer starts means a recreated service reports "not done"
        // until its own onFinish runs.
        AppState.emtaCountdownDone = false;

        // 120000 ms total, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownIntent.putExtra("BROADCAST_MILLISECOND", millisUntilFinished);

                sendBroadcast(countDownIntent);

            }

            @Override
            public void onFinish() {
                AppState.emtaCountdownDone = true;
                // The final broadcast reuses the intent with the last tick's extra. Only
                // emtaCountdownDone distinguishes it from a tick.
                sendBroadcast(countDownIntent);
            }
        }.start();
    }
}
