package app.video2;

import android.view.View;

/**
 * Click listener of a video preview page: kind 0 is the play button (play/pause), kind 1 the page
 * itself (a tap pauses a playing video).
 */
public final class HeavenlyStem2 implements View.OnClickListener {
    public final VideoViewHolder holder;
    public final int kind;

    public HeavenlyStem2(VideoViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0 || holder.isVideoPlaying()) {
            holder.togglePlayback();
        }
    }
}
