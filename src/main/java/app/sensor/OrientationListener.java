/*
 * Turns raw device angles into one of four rotation codes. Only when the code changes does it push
 * the code to the rotation handler and playback controller held by the callbacks object. When the
 * controller accepts the new rotation, its output degrees are recomputed from the stream's
 * rotation source.
 */
package app.sensor;

import android.content.Context;
import android.view.OrientationEventListener;

import app.display.PlaybackController;
import playback.RotationHandler;

import app.media.player.OrientationCallbacks;

import app.ui2.StreamInfo;

public final class OrientationListener extends OrientationEventListener {

    public OrientationCallbacks listener;
    public int orientation;

    public OrientationListener(Context ctx) {
        super(ctx);
    }

    @Override
    public final void onOrientationChanged(int heading) {
        // -1 is the framework's unknown-orientation value, reported for example when the device
        // lies flat, so the last code is kept.
        if (heading == -1) {
            return;
        }

        int newOrientation;

        // Snap the angle to one of four rotations; angles outside these windows count as 0.
        if (heading > 80 && heading < 100) {
            // For example, 95 degrees gives 3. The bounds are exclusive, so exactly 100 falls
            // through to 0.
            newOrientation = 3;
        } else {
            if (heading > 170 && heading < 190) {
                newOrientation = 2;
            } else {
                if (heading > 260 && heading < 280) {
                    newOrientation = 1;
                } else {
                    newOrientation = 0;
                }
            }
        }

        // Repeated angles in the same window do nothing. Because the field starts at 0, angles
        // that map to 0 do nothing until another code has been seen.
        if (orientation != newOrientation) {
            orientation = newOrientation;
            OrientationCallbacks targetListener = listener;

            if (targetListener != null) {
                RotationHandler panel = targetListener.rotationHandler;
                if (panel != null) {
                    panel.setRotation(newOrientation);
                }

                PlaybackController playback = targetListener.playbackController;
                // Output degrees are updated only when updateRotation returns true and stream info
                // is available.
                if (playback != null && playback.updateRotation(newOrientation)) {
                    StreamInfo info = playback.getStreamInfo();

                    if (info != null) {
                        playback.output.degrees = info.rotationSource.degreesFor(playback.getRotation());
                    }
                }
            }
        }
    }
}
