/*
 * Resizes a video view when the player reports new video dimensions, with mode choosing between a
 * RelativeLayout container and a VideoPlayerLayout. Neither path uses the width and height
 * arguments; both read the size again from another object.
 */
package app.media.player;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.video.AspectRatioSurfaceView;
import app.video.VideoPlayerLayout;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
  public final ViewGroup target;
  public final int mode;

  public VideoSizeListener(ViewGroup target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
    switch(mode) {
      case 0:
        final OrientationCallbacks callback = (OrientationCallbacks) target;
        // Adjust the size of the video so it's not distorted
        final float videoWidth = callback.palaceView8.getVideoWidth(),
                videoHeight = callback.palaceView8.getVideoHeight();

        // Landscape video: keep the full width and scale the height to the video's aspect ratio
        if(videoWidth > videoHeight) {
          // Float division keeps the ratio fractional; for example, a 1920×1080 video in a view
          // 1080 px wide gives 0.5625 × 1080 = 607 px tall.
          final int height2 = (int)((videoHeight / videoWidth) * callback.getWidth());
          RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height2);
          lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
          // Commit the layout parameters
          callback.palaceView9.setLayoutParams(lp);
        }
        break;
      default:
        final AspectRatioSurfaceView surfaceView = ((VideoPlayerLayout) target).videoView;
        final int newWidth = mediaPlayer.getVideoWidth();
        final int newHeight = mediaPlayer.getVideoHeight();
        // A zero width or height means the video size is not yet known, so the surface is left
        // unchanged.
        if(newWidth != 0 && newHeight != 0) {
          surfaceView.videoWidth = newWidth;
          surfaceView.videoHeight = newHeight;
          // setFixedSize makes the surface buffer match the video, and requestLayout schedules a
          // new measure pass after the stored size changes.
          surfaceView.getHolder().setFixedSize(newWidth, newHeight);
          surfaceView.requestLayout();
        }
        break;
    }
  }
}
