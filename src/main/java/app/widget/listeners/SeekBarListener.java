/*
 * One listener class serves several seek bars and picks its behaviour from action. Actions 0 and 1
 * change the width or text size in an ActivityWidgetSet2's ThemeConfig, write the whole config as
 * JSON to the widgetmoduledata file and refresh the widgets. Any other action treats target as a
 * VideoPlayerPanel and moves playback only on user drags. The type of target must match the
 * action, or the cast throws ClassCastException.
 */
package app.widget.listeners;

import android.widget.SeekBar;

import androidx.work.AppHelpers;

import com.galbetia.wnl.appwidget.ActivityWidgetSet2;
import com.galbetia.almanac.util.AppDataStore;

import timeformat.TimeFormatter;

import preview.VideoPlayerPanel;

import event.ThemeConfig;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int action;
    /**
     * Typed as Object because its real class depends on action.
     */
    public final Object target;

    public SeekBarListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    private void onWidthTrackingStarted(SeekBar seekBar) {
    }

    private void onWidthTrackingStopped(SeekBar seekBar) {
    }

    private void onTextSizeTrackingStarted(SeekBar seekBar) {
    }

    private void onTextSizeTrackingStopped(SeekBar seekBar) {
    }

    private void onSeekTrackingStarted(SeekBar seekBar) {
    }

    private void onSeekTrackingStopped(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar view, int v, boolean b) {
        switch (action) {
            case 0: {
                // Every progress step, including each step of a drag, rewrites the file.
                ActivityWidgetSet2 widget = (ActivityWidgetSet2) this.target;
                ThemeConfig themeConfig = widget.settings;
                themeConfig.width = v;
                // The field is set before serializing, and refresh runs only after the write.
                String data = AppHelpers.toJson(themeConfig);
                AppDataStore.writeFile(widget, data, "widgetmoduledata");
                widget.refreshAllWidgets();
                return;
            }
            case 1: {
                ActivityWidgetSet2 widget = (ActivityWidgetSet2) this.target;
                ThemeConfig themeConfig = widget.settings;
                themeConfig.textSize = v;
                String data = AppHelpers.toJson(themeConfig);
                AppDataStore.writeFile(widget, data, "widgetmoduledata");
                widget.refreshAllWidgets();
                return;
            }
            default: {
                // Only user drags move the playback position.
                if (b) {
                    view.setProgress(v);
                    VideoPlayerPanel panel = (VideoPlayerPanel) this.target;
                    // Throws NullPointerException here if target is null.
                    panel.getClass();
                    // The label is updated on every user drag. The player seeks only once
                    // isPrepared returns true, using the progress read back from the bar.
                    String timeText = TimeFormatter.formatMillis(v);
                    panel.timeView.setText(timeText);

                    if (panel.isPrepared()) {
                        panel.player.seekTo(view.getProgress());
                    }
                }

                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Tracking start and stop do nothing for any action.
        switch (action) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (action) {
            case 0:
                break;
            case 1:
                break;
        }
    }

}
