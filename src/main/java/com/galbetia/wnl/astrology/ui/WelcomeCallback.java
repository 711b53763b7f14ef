/*
 * Confirm runs Welcome.initApp; cancel opens AcHomeN and finishes Welcome, removing it from the
 * back stack.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;

import app.ui4.ConfirmListener;

public final class WelcomeCallback implements ConfirmListener {
    public final Welcome welcome;

    public WelcomeCallback(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public final void onConfirm() {
        welcome.initApp();
    }

    @Override
    public final void onCancel() {
        Welcome welcome = this.welcome;
        welcome.startActivity(new Intent(welcome, AcHomeN.class));
        welcome.finish();
    }
}
