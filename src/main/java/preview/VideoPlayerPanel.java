package preview;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Playback controls of an audio item in the media preview: a play/pause button, a seek bar that
 * follows the playback ({@link #progressTask}) and the player itself.
 */
public class VideoPlayerPanel {
    /** Told which item the user starts or pauses, by its name. */
    public interface PlayListener {
        void onPlayClick(String name);
    }

    /** How often the seek bar follows the player, in ms. */
    public static final long PROGRESS_INTERVAL_MS = 1000L;

    public MediaPlayer player = new MediaPlayer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SeekBar seekBar;
    public ImageView playButton;
    /** Shows the playback position ("mm:ss") while the seek bar moves; may be null. */
    public TextView timeView;
    /** Whether the player has a prepared source, so that seeking is allowed. */
    public boolean prepared;
    /** Icons of the button while playing (stop) and while not (play). */
    public int stopIcon = com.luck.picture.lib.R.drawable.ps_ic_audio_stop;
    public int playIcon = com.luck.picture.lib.R.drawable.ps_ic_audio_play;
    /** Whether playback was paused (and resumes from the seek bar's position). */
    public boolean paused;
    /** Told of each play/pause click; may be null. */
    public PlayListener mediaManager = name -> { };

    /** Moves the seek bar to the player's position, once a second while playing. */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (seekBar != null && player != null) {
                seekBar.setProgress(player.getCurrentPosition());
            }
            if (timeView != null && player != null) {
                timeView.setText(formatTime(player.getCurrentPosition()));
            }
            if (isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    /** Plays the file at path from its start. */
    public static void startPlayback(VideoPlayerPanel panel, String path) {
        try {
            panel.prepared = false;
            panel.player.reset();
            panel.player.setDataSource(path);
            panel.player.prepare();
            panel.prepared = true;
            if (panel.seekBar != null) {
                panel.seekBar.setMax(panel.player.getDuration());
                panel.seekBar.setProgress(0);
            }
            panel.player.setOnCompletionListener(mp -> {
                panel.handler.removeCallbacks(panel.progressTask);
                panel.paused = false;
                panel.setPlayingState(false);
                panel.setControlsVisible(false);
            });
            panel.player.start();
            panel.paused = false;
            panel.setPlayingState(true);
            panel.setControlsVisible(true);
            panel.handler.post(panel.progressTask);
        } catch (Exception e) {
            e.printStackTrace();
            panel.setPlayingState(false);
        }
    }

    /** Whether the player is prepared (seeking before that would fail). */
    public boolean isPrepared() {
        return prepared && player != null;
    }

    /** Puts the seek bar and the time back to the start. */
    public void resetProgress() {
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        if (timeView != null) {
            timeView.setText(formatTime(0));
        }
    }

    /** "mm:ss" of a position in ms, e.g. 65000 gives "01:05". */
    public static String formatTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** Shows the seek bar while playing; hides it (and resets it) otherwise. */
    public void setControlsVisible(boolean visible) {
        if (seekBar != null) {
            seekBar.setEnabled(visible);
            if (!visible && !paused) {
                seekBar.setProgress(0);
            }
        }
    }

    /** The button shows stop while playing and play otherwise. */
    public void setPlayingState(boolean playing) {
        if (playButton != null) {
            playButton.setImageResource(playing ? stopIcon : playIcon);
        }
    }
}
