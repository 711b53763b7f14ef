package app.ui.callback;

import android.media.MediaPlayer;

import app.video.VideoPlayerLayout;
import app.video2.PlaybackListener;

/**
 * Playback finished in a preview player: the player is reset and every preview holder listening on
 * the router is told, so it shows its cover and play button again.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CallbackRouter router;
    public final VideoPlayerLayout player;

    public PlaybackCompletionListener(CallbackRouter router, VideoPlayerLayout player) {
        this.router = router;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        PlaybackListener.notifyEnded(router);
    }
}
