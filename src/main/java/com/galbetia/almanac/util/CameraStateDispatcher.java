/*
 * Dispatches camera-device state events by mode, with a target whose type the mode decides: a
 * CameraHelper, a list of callbacks, or a w_2. Each on* override switches on mode. Mode 2 events
 * go to closeAllSessions and collectPendingCallbacks, which read and clear the target's sets while
 * holding its c monitor and do the rest of the work after releasing it.
 */
package com.galbetia.almanac.util;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import androidx.appcompat.widget.w_2;

import app.ui2.CaptureSession;
import app.ui2.DelayedTask;
import app.ui2.FilteredCallback;
import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

// mode 0 opens the preview of a CameraHelper, mode 1 forwards to a list of callbacks,
// mode 2 keeps the session sets of a w_2 up to date
public final class CameraStateDispatcher extends CameraDevice.StateCallback {
	/**
	 * Cast on every use to the type the mode needs, so a mode paired with the wrong target type
	 * fails with ClassCastException at the first event.
	 */
	public final Object target;
	public final int mode;

	public CameraStateDispatcher(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	/**
	 * Builds a mode 1 dispatcher that keeps its own list of the given callbacks, in the given
	 * order.
	 */
	public CameraStateDispatcher(ArrayList callbacks) {
		this.mode = 1;
		this.target = new ArrayList<CameraDevice.StateCallback>();

		// FilteredCallback instances are not forwarded to
		for (CameraDevice.StateCallback callback : (ArrayList<CameraDevice.StateCallback>) callbacks) {
			if (!(callback instanceof FilteredCallback)) {
				((ArrayList<CameraDevice.StateCallback>) this.target).add(callback);
			}
		}

	}

	private final void handleDevice(CameraDevice device) {
	}

	/**
	 * Takes i()'s list and empties the f, d and e_4 sets in one locked step, then calls forceClose
	 * on each listed session after the monitor is released.
	 */
	public void closeAllSessions() {
		ArrayList<CaptureSession> sessions;
		synchronized (((w_2) this.target).c) {
			sessions = ((w_2) this.target).i();
			((LinkedHashSet) ((w_2) this.target).f).clear();
			((LinkedHashSet) ((w_2) this.target).d).clear();
			((LinkedHashSet) ((w_2) this.target).e_4).clear();
		}

		for (CaptureSession session : sessions) {
			session.forceClose();
		}
	}

	/**
	 * Snapshots the union of f and d into a new LinkedHashSet, so an entry in both appears once
	 * and f's entries come first. It then passes the set, in a DelayedTask built with 3, to the
	 * target's executor; execute runs outside the lock.
	 */
	public void collectPendingCallbacks() {
		LinkedHashSet collection = new LinkedHashSet<>();
		synchronized (((w_2) this.target).c) {
			collection.addAll((LinkedHashSet) ((w_2) this.target).f);
			collection.addAll((LinkedHashSet) ((w_2) this.target).d);
		}

		TaskExecutor executor = (TaskExecutor) ((w_2) this.target).b;
		executor.execute(new DelayedTask(3, collection));
	}

	@Override
	public void onClosed(CameraDevice device) {
		// Mode 1 forwards to each kept callback and mode 2 closes all sessions; mode 0 and any
		// other mode use the base behavior.
		switch (this.mode) {
			case 1:
			case 2:
				if (this.mode != 2) {
					for (CameraDevice.StateCallback callback : (ArrayList<CameraDevice.StateCallback>) this.target) {
						callback.onClosed(device);
					}

				} else {
					this.closeAllSessions();
				}
				break;

			default:
				super.onClosed(device);
		}
	}

	@Override
	public final void onDisconnected(CameraDevice device) {
		switch (this.mode) {
			case 0:
				device.close();
				break;
			default:
				if (this.mode == 1) {
					for (CameraDevice.StateCallback callback : (ArrayList<CameraDevice.StateCallback>) this.target) {
						callback.onDisconnected(device);
					}

				} else {
					// The snapshot must come first, because closeAllSessions clears f and d; in
					// the reverse order the executor would get an empty set.
					this.collectPendingCallbacks();
					this.closeAllSessions();
				}
		}
	}

	@Override
	public final void onError(CameraDevice device, int error) {
		switch (this.mode) {
			case 0:
				device.close();
				break;
			default:
				if (this.mode == 1) {
					for (CameraDevice.StateCallback callback : (ArrayList<CameraDevice.StateCallback>) this.target) {
						callback.onError(device, error);
					}

				} else {
					// Same order as in onDisconnected; the error code is not passed on in this
					// branch.
					this.collectPendingCallbacks();
					this.closeAllSessions();
				}
		}
	}

	@Override
	public final void onOpened(CameraDevice camera) {
		Object target = this.target;
		switch (this.mode) {
			case 0:
				CameraHelper helper = (CameraHelper) target;
				helper.cameraDevice = camera;
				SurfaceTexture surfaceTexture = helper.previewView.getSurfaceTexture();
				int width = helper.previewSize.getWidth();
				surfaceTexture.setDefaultBufferSize(width, helper.previewSize.getHeight());
				Surface surface = new Surface(surfaceTexture);

				try {
					// 1 is CameraDevice.TEMPLATE_PREVIEW
					helper.requestBuilder = helper.cameraDevice.createCaptureRequest(1);
					helper.requestBuilder.addTarget(surface);
					// The session gets exactly this one Surface, and its state events go to
					// helper.captureCallback on backgroundHandler.
					helper.cameraDevice.createCaptureSession(Arrays.asList(new Surface[]{surface}), helper.captureCallback, helper.backgroundHandler);
				} catch (CameraAccessException e) {
					e.printStackTrace();
				}

				return;
			case 1:
				for (CameraDevice.StateCallback callback : (ArrayList<CameraDevice.StateCallback>) this.target) {
					callback.onOpened(camera);
				}

			case 2:
		}
	}
}
