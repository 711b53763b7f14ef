/*
 * Runs one of two actions on AcLuoPan. Action 0 vibrates its vibrator for 10 ms, using
 * VibrationEffect from API 26 and the plain duration call below that. Any other value makes the
 * compass visible.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Build;
import android.view.View;

public final class VibrateRunnable implements Runnable {
    public final int action;
    public final AcLuoPan pan;

    public VibrateRunnable(AcLuoPan pan, int action) {
        this.action = action;
        this.pan = pan;
    }

    @Override
    public final void run() {
        if (action == 0) {
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    pan.vibrator.vibrate(android.os.VibrationEffect.createOneShot(10L, android.os.VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    pan.vibrator.vibrate(10L);
                }
            } catch (Exception e) {
                // vibration failures are ignored
            }
            return;
        }

        pan.compass.setVisibility(View.VISIBLE);
    }
}
