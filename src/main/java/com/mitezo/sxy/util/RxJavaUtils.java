package com.mitezo.sxy.util;

import com.mitezo.sxy.model.CountdownModel;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import unnamed.EventBusManager;

/**
 * The exam countdown: each second a type 0 event with the time left, then type 1 when it is up.
 */
public class RxJavaUtils {
    private static Disposable countdown;

    public static void startCountdown(int sec) {
        stopCountdown();
        countdown = Observable.intervalRange(0, sec + 1, 0, 1, TimeUnit.SECONDS).subscribe(i -> {
            long left = sec - i;
            EventBusManager.getInstance().post(new CountdownModel(0, String.format(Locale.US, "%02d:%02d", left / 60, left % 60)));
            if (left == 0) EventBusManager.getInstance().post(new CountdownModel(1, "00:00"));
        });
    }

    public static void stopCountdown() {
        if (countdown != null) countdown.dispose();
        countdown = null;
    }
}
