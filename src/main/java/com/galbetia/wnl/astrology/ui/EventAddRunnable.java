package com.galbetia.wnl.astrology.ui;

import com.galbetia.almanac.util.AppUtils;

import app.dispatch3.MultiCallback;

/**
 * Forwards a menu position to AppUtils.handleMenuItem. owner.target must be an ComplexColorHolder
 * whose owner is an AcEventAdd.
 */
public final class EventAddRunnable implements Runnable {
	public final MultiCallback owner;
	public final int position;

	public EventAddRunnable(MultiCallback owner, int position) {
	   this.owner = owner;
	   this.position = position;
	}

	@Override
	public final void run() {
		AppUtils.handleMenuItem((AcEventAdd) ((ComplexColorHolder) owner.target).owner, position);
	}
}
