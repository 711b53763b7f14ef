package app.video2;

import java.util.List;

import app.ui.callback.CallbackRouter;

/** A video preview holder's entry in the router's listener list: player events reset its views. */
public final class PlaybackListener {
    public final VideoViewHolder holder;

    public PlaybackListener(VideoViewHolder holder) {
        this.holder = holder;
    }

    /** Playback ended or failed: the holder shows its cover and play button again. */
    public void onPlaybackEnded() {
        holder.resetViews();
    }

    /** Tells every PlaybackListener in the router's list that playback ended. */
    public static void notifyEnded(CallbackRouter router) {
        if (router == null || !(router.target instanceof List)) {
            return;
        }
        for (Object listener : (List<?>) router.target) {
            if (listener instanceof PlaybackListener) {
                ((PlaybackListener) listener).onPlaybackEnded();
            }
        }
    }
}
