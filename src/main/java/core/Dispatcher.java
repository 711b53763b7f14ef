package core;

import org.greenrobot.eventbus.EventBus;

import app.tabs.FirstDayListener;
import app.ui4.MenuClickListener;
import event.RefreshEvent;
import settings.AppSettings;

/**
 * Picker result of the settings dialog. Kind 12: the first day of the week ("周日" stores 0,
 * "周一" 1 under "wnlFirstDay"), shown on the settings row, and the calendars redraw.
 */
public final class Dispatcher implements FirstDayListener {
    public final int kind;
    public final Object target;

    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Stores value under key in the app settings. */
    public void putValue(Object value, String key) {
        AppSettings.instance.put(value, key);
    }

    @Override
    public void onItemSelected(int position, Object item) {
        switch (kind) {
            case 12:
            default: {
                String label = String.valueOf(item);
                putValue(Integer.valueOf("周日".equals(label) ? 0 : 1), "wnlFirstDay");
                MenuClickListener listener = (MenuClickListener) target;
                listener.owner.firstDayBar.setRightText(label);
                EventBus.getDefault().post(new RefreshEvent());
                break;
            }
        }
    }
}
