/*
 * Runs when a MediaPlayer finishes preparing. Depending on mode, it starts a video view, syncs a
 * player panel's progress and controls, or starts playback and resets the buttons of every listed
 * preview item.
 */
package app.media.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import app.preview.GodCategory;
import app.preview.PreviewViewHolder;
import preview.VideoPlayerPanel;
import app.ui.callback.CallbackRouter;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
  public final int mode;
  public final Object target;

  public VideoPreparedListener(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    switch(mode) {
      case 0:
        ((OrientationCallbacks)target).palaceView8.start();
        break;
      case 1:
        final VideoPlayerPanel playerView = (VideoPlayerPanel)target;
        // The panel path depends on whether playback already runs. If it does, the seek bar range
        // is set to the duration in milliseconds and progress updates are posted. Otherwise all
        // pending posts of the progress task are removed and the controls are shown.
        if(mediaPlayer.isPlaying()) {
          playerView.seekBar.setMax(mediaPlayer.getDuration());
          final Handler handler = playerView.handler;
          handler.post(playerView.progressTask);
          handler.post(playerView.progressTask);
          playerView.setPlayingState(true);
          playerView.playButton.setImageResource(playerView.stopIcon);
        } else {
          playerView.handler.removeCallbacks(playerView.progressTask);
          playerView.resetProgress();
          playerView.setControlsVisible(true);
        }
        break;
      default:
        mediaPlayer.start();
        // size() is re-read on each pass over the router's CopyOnWriteArrayList; each item's play
        // button is shown and its pause, next and previous buttons are hidden.
        for(int i = 0;i<((CopyOnWriteArrayList)((CallbackRouter)target).target).size();++i) {
          final PreviewViewHolder viewHolder = ((GodCategory)((CopyOnWriteArrayList)((CallbackRouter)target).target).get(i)).viewHolder;
          viewHolder.pauseButton.setVisibility(View.GONE);
          viewHolder.nextButton.setVisibility(View.GONE);
          viewHolder.previousButton.setVisibility(View.GONE);
          viewHolder.playButton.setVisibility(View.VISIBLE);
        }
    }
  }
}
