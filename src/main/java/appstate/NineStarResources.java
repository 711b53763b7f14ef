package appstate;

import appwidget.receiver.WidgetBroadcastReceiver;

/** Process-wide state of the start-up: the widget receiver registered once by the splash screen. */
public final class NineStarResources {
    /** The dynamically registered time/date/screen receiver, or null before registration. */
    public static WidgetBroadcastReceiver receiver;

    private NineStarResources() {
    }
}
