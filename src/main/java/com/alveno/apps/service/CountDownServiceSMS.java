/*
 * Runs a five-minute countdown that starts when the service is created and reports its progress by
 * broadcast. Each second it puts the remaining milliseconds into the "BROADCAST_MILLISECOND" extra
 * of one shared intent and sends it. When the countdown ends it sets AppState.codeCountdownDone
 * and sends the same intent once more.
 */
package com.alveno.apps.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import app.cache.AppState;
import app.cache.Constants;

public class CountDownServiceSMS extends Service {

    public static final String ACTION_COUNTDOWN_SMS = Constants.packageName + ".countdownsms";

    /**
     * One Intent object serves every broadcast. Each tick overwrites the extra, so the broadcast
     * sent on finish still carries the last tick's value.
     */
    Intent countDownIntent = new Intent(ACTION_COUNTDOWN_SMS);

    CountDownTimer countDownTimer;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is rejected, so the countdown can only be driven by starting the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The countdown is started in onCreate, not here, so further startService calls on a live
        // instance do not restart it.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppState.codeCountdownDone = false;

        // 300000 ms with a 1000 ms interval gives a five-minute countdown with roughly one
        // broadcast per second.
        countDownTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownIntent.putExtra("BROADCAST_MILLISECOND", millisUntilFinished);

                sendBroadcast(countDownIntent);

            }

            @Override
            public void onFinish() {
                // codeCountdownDone was cleared at start and is set again only here.
                AppState.codeCountdownDone = true;
                sendBroadcast(countDownIntent); //send a message that timer has finished
            }
        }.start();
    }
}
