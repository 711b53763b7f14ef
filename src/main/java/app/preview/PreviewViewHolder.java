package app.preview;

import android.view.View;

/**
 * The playback buttons of one media preview row: play, pause, next and previous. Only one of
 * play and pause shows at a time.
 */
public class PreviewViewHolder {
    public final View playButton;
    public final View pauseButton;
    public final View nextButton;
    public final View previousButton;

    public PreviewViewHolder(View playButton, View pauseButton, View nextButton, View previousButton) {
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
    }

    /** Shows the buttons of a playing row (pause, next, previous) or of a stopped one (play). */
    public void showPlaying(boolean playing) {
        playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
        pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(playing ? View.VISIBLE : View.GONE);
        previousButton.setVisibility(playing ? View.VISIBLE : View.GONE);
    }
}
