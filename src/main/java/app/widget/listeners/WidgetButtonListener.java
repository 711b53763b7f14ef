/*
 * Click handler for ActivityWidgetSet2 buttons, chosen by action. Action 0 closes the screen.
 * Action 1 restores text size 16, width 57 and colour #d04040, saves the config as JSON and
 * refreshes the widgets. Any other action refreshes the widgets, closes the screen and shows a
 * success toast.
 */
package app.widget.listeners;

import android.view.View;

import androidx.work.AppHelpers;

import com.galbetia.wnl.appwidget.ActivityWidgetSet2;
import com.galbetia.almanac.util.AppDataStore;

import event.ThemeConfig;

import app.work.migration.ToastUtil;

public final class WidgetButtonListener implements View.OnClickListener {

    public final int action;
    public final ActivityWidgetSet2 widget;

    public WidgetButtonListener(ActivityWidgetSet2 widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ActivityWidgetSet2 widget = this.widget;
                widget.finish();
                return;
            }
            case 1: {
                // Restore the default text size, width and colour.
                ActivityWidgetSet2 widget = this.widget;
                ThemeConfig themeConfig = widget.settings;
                themeConfig.textSize = 16;
                themeConfig.width = 57;
                themeConfig.accentColor = "#d04040";
                // The restored values are serialized only after all three fields are set, so the
                // file holds the complete default set.
                String data = AppHelpers.toJson(themeConfig);
                AppDataStore.writeFile(widget, data, "widgetmoduledata");
                widget.refreshAllWidgets();
                return;
            }
            default: {
                ActivityWidgetSet2 widget = this.widget;
                // Widgets are refreshed before finish is called. The toast goes through ToastUtil
                // rather than the closing activity.
                widget.refreshAllWidgets();
                widget.finish();
                ToastUtil.show("刷新成功");
                return;
            }
        }
    }

}
