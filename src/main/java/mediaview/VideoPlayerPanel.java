package mediaview;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for PictureSelector's video preview controls (its internals are private): the player,
 * the played-time text, the progress bar and the view whose handler runs the once-a-second update
 * (UiTaskRunner kind 23, which no app caller builds).
 */
public final class VideoPlayerPanel {
    public final MediaPlayer player;
    public final TextView timeText;
    public final SeekBar progressBar;
    public final View handlerView;

    public VideoPlayerPanel(MediaPlayer player, TextView timeText, SeekBar progressBar, View handlerView) {
        this.player = player;
        this.timeText = timeText;
        this.progressBar = progressBar;
        this.handlerView = handlerView;
    }
}
