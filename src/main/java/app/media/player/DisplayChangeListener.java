/*
 * Reacts to a display change by refreshing whichever view it was built with, as chosen by mode;
 * display additions and removals are ignored. Both paths act only when the changed display id
 * matches the view's own display.
 */
package app.media.player;

import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;

import app.display.PlaybackController;
import app.ui2.StreamInfo;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
  public final ViewGroup target;
  public final int mode;

  public DisplayChangeListener(ViewGroup target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onDisplayAdded(final int p1) {
  }

  @Override
  public final void onDisplayRemoved(int p1) {
  }

  @Override
  public final void onDisplayChanged(int p1) {
    // mode 0 targets an OrientationCallbacks view, any other mode a PreviewView
    switch(mode) {
      case 0:
        handleRotationChange(p1);
        break;
      default:
        handleResize(p1);
        break;
    }

  }

  private void handleRotationChange(final int p1) {
    OrientationCallbacks callback = (OrientationCallbacks) target;
    // On a match, the new rotation goes first to the optional rotation handler and then to the
    // playback controller. Only when updateRotation returns true and stream info exists is the
    // controller's position recomputed, from the current playback position, through that info's
    // resolve.
    if(p1==callback.displayId){
      if(callback.rotationHandler!=null)callback.rotationHandler.handleRotation(callback.displayView.getDisplay().getRotation());
      // Handle display rotation changes
      PlaybackController playbackController = callback.playbackController;
      if (playbackController != null && playbackController.updateRotation(callback.displayView.getDisplay().getRotation())) {
        StreamInfo streamInfo = playbackController.getStreamInfo();
        if (streamInfo != null) {
          playbackController.controller.position = streamInfo.info.resolve(playbackController.currentPosition());
        }
      }
    }
  }

  private void handleResize(final int p1) {
      PreviewView layout = (PreviewView) target;
      final Display display = layout.getDisplay();
      // A detached PreviewView has no display, so the null check skips it along with changes to
      // other displays.
      if (display != null && display.getDisplayId() == p1) {
        layout.updateDisplayRotationIfNeeded();
        layout.redrawPreview();
      }
  }
}
