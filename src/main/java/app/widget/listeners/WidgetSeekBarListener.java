/*
 * Seek-bar handler for ActivityWidgetSet, chosen by action: 0 sets margin, 1 sets padding and any
 * other value sets corner radius. Each change writes the whole ThemeConfig as JSON to
 * widgetmoduledata and refreshes the widgets. Action 0 has a gate: when free activation is off and
 * the progress is -1, it shows a membership ConfirmDialog instead of saving.
 */
package app.widget.listeners;

import android.widget.SeekBar;

import androidx.work.AppHelpers;

import com.galbetia.wnl.appwidget.ActivityWidgetSet;
import com.galbetia.wnl.astrology.ui.DispatchCallback;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.ui4.ConfirmDialog;

import event.ThemeConfig;

public final class WidgetSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int action;
    public final ActivityWidgetSet widget;

    public WidgetSeekBarListener(ActivityWidgetSet widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    private void onMarginTrackingStarted(SeekBar seekBar) {
    }

    private void onMarginTrackingStopped(SeekBar seekBar) {
    }

    private void onPaddingTrackingStarted(SeekBar seekBar) {
    }

    private void onPaddingTrackingStopped(SeekBar seekBar) {
    }

    private void onCornerTrackingStarted(SeekBar seekBar) {
    }

    private void onCornerTrackingStopped(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar view, int v, boolean b) {
        switch (action) {
            case 0: {
                // Without free activation a value of -1 asks for membership once instead of saving.
                if (!TimeAndVipUtil.isFreeActivation() && v == -1) {
                    ActivityWidgetSet widget2 = this.widget;
                    // initialized works as a one-shot flag. It is cleared after the dialog is
                    // shown, so later -1 values return silently until the flag is set again.
                    if (widget2.initialized) {
                        ConfirmDialog dialog = new ConfirmDialog(widget2, widget2.memberNotice, "");
                        // The dialog's listener is a DispatchCallback built with 12 and this
                        // listener.
                        dialog.listener = new DispatchCallback(12, this);
                        dialog.build().show();
                        widget2.initialized = false;
                    }
                    // In this branch the method returns whether or not the dialog was shown, so
                    // the margin is not saved.
                    return;
                }

                ActivityWidgetSet widget = this.widget;
                widget.getClass();
                // With free activation on, -1 is saved like any other value.
                widget.settings.margin = v;
                String data = AppHelpers.toJson(widget.settings);
                AppDataStore.writeFile(widget, data, "widgetmoduledata");
                widget.refreshAllWidgets();
                return;
            }
            case 1: {
                ActivityWidgetSet widget = this.widget;
                ThemeConfig themeConfig = widget.settings;
                // Padding follows the same order as margin: set, serialize, write, refresh.
                themeConfig.padding = v;
                String data = AppHelpers.toJson(themeConfig);
                AppDataStore.writeFile(widget, data, "widgetmoduledata");
                widget.refreshAllWidgets();
                return;
            }
            default: {
                ActivityWidgetSet widget = this.widget;
                ThemeConfig themeConfig = widget.settings;
                themeConfig.cornerRadius = v;
                String data = AppHelpers.toJson(themeConfig);
                AppDataStore.writeFile(widget, data, "widgetmoduledata");
                widget.refreshAllWidgets();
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
