package app.video2;

import android.media.MediaPlayer;

import app.ui.callback.CallbackRouter;

/**
 * Error listener of a preview player; kind 1 (the one the video holder builds) tells the router's
 * listeners that playback ended. The error is left unhandled (returns false), so the player also
 * calls its completion listener.
 */
public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object target;

    public PlaybackErrorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (kind == 1) {
            PlaybackListener.notifyEnded((CallbackRouter) target);
        }
        return false;
    }
}
