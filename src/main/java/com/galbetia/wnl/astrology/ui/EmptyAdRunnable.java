package com.galbetia.wnl.astrology.ui;

import org.greenrobot.eventbus.EventBus;

import event.PointsHolder;

/**
 * Run shortly after a sign-in answer: tells every page that shows the user's points (the points
 * shop, recharge, the points dialogs) to reload them, as the sign-in has just added some. The
 * event carries no record, as in the other places that post it.
 */
public final class EmptyAdRunnable implements Runnable {
    @Override
    public void run() {
        EventBus.getDefault().post(new PointsHolder(null));
    }
}
