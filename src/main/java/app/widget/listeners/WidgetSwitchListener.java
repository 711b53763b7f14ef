/*
 * Serves an ActivityWidgetSet as both a switch listener and a dialog callback. Toggling the switch
 * copies the checked state into settings.showBorder, saves the config as JSON and refreshes the
 * widgets. The success callback opens the membership page through AdNavigator, and pay selection
 * does nothing.
 */
package app.widget.listeners;

import androidx.work.AppHelpers;

import app.base.LoadingDialog;

import com.suke.widget.SwitchButton;
import com.galbetia.wnl.appwidget.ActivityWidgetSet;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppDataStore;

import app.ui4.DataCallback;

import switchbutton.SwitchCheckListener;

public final class WidgetSwitchListener implements DataCallback, SwitchCheckListener {

    public final ActivityWidgetSet widget;

    public WidgetSwitchListener(ActivityWidgetSet widget) {
        this.widget = widget;
    }

    @Override
    public void onPaySelected(LoadingDialog dialog) {
    }

    @Override
    public void onSuccess(LoadingDialog dialog) {
        final ActivityWidgetSet widget = this.widget;
        // Opens the page titled 我的会员 (my membership) from the widget activity.
        AdNavigator.openNormalPage(widget, "我的会员");
        return;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean value) {
        ActivityWidgetSet widget = this.widget;
        // Both branches simply copy value into showBorder.
        if (value) {
            widget.settings.showBorder = true;
        } else {
            widget.settings.showBorder = false;
        }
        // The whole settings object is written before refresh, the same order the other widget
        // listeners use.
        String data = AppHelpers.toJson(widget.settings);
        AppDataStore.writeFile(widget, data, "widgetmoduledata");
        widget.refreshAllWidgets();
    }
}
