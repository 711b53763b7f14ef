/*
 * A frame layout that, as a surface callback, hands each newly created surface to its MediaPlayer
 * as the display, with audio stream type 3 (STREAM_MUSIC). Size changes and surface destruction
 * are ignored.
 */
package app.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

public final class VideoPlayerLayout extends FrameLayout implements SurfaceHolder.Callback {

    public MediaPlayer mediaPlayer;
    public AspectRatioSurfaceView videoView;

    public VideoPlayerLayout(Context ctx) {
        super(ctx);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // mediaPlayer must be assigned before the surface is created, or this throws a
        // NullPointerException.
        MediaPlayer player = mediaPlayer;
        player.setAudioStreamType(3);
        player.setDisplay(holder);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }
}
