/*
 * Click handler for ActivityWidgetSet buttons, chosen by action. Action 0 shows a success toast,
 * refreshes the widgets and closes the screen. Actions 1 and 2 only close. Any other action
 * replaces the settings with a new ThemeConfig, sets the background alpha bar to 125, then saves
 * and refreshes.
 */
package app.widget.listeners;

import android.view.View;

import androidx.work.AppHelpers;

import com.galbetia.wnl.appwidget.ActivityWidgetSet;
import com.galbetia.almanac.util.AppDataStore;

import event.ThemeConfig;

import app.work.migration.ToastUtil;

public final class WidgetClickListener implements View.OnClickListener {

    public final int action;
    public final ActivityWidgetSet widget;

    public WidgetClickListener(ActivityWidgetSet widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The toast is shown before refresh and finish run.
                ToastUtil.show("刷新成功");
                ActivityWidgetSet widget = this.widget;
                widget.refreshAllWidgets();
                widget.finish();
                return;
            }
            case 1: {
                ActivityWidgetSet widget = this.widget;
                widget.finish();
                return;
            }
            case 2: {
                ActivityWidgetSet widget = this.widget;
                widget.finish();
                return;
            }
            default: {
                // Reset to default settings and persist them.
                ThemeConfig themeConfig = new ThemeConfig();
                ActivityWidgetSet widget = this.widget;
                widget.settings = themeConfig;
                // setProgress notifies the bar's change listener with fromUser false when the
                // value differs, so that listener may run before the write below.
                widget.bgAlphaSeekBar.setProgress(125);
                // This serializes the new ThemeConfig just assigned, not the old settings object.
                String data = AppHelpers.toJson(widget.settings);
                AppDataStore.writeFile(widget, data, "widgetmoduledata");
                widget.refreshAllWidgets();
                return;
            }
        }
    }

}
