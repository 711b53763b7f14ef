package panel;

import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import app.base.LoadingDialog;
import app.ui4.DataCallback;
import event.RefreshEvent;
import settings.AppSettings;

/**
 * The default listener of a settings panel. As the switch of the home "tools" tab it stores
 * "HomeGongju" (1 on, 0 off) and asks the home screen to rebuild its tabs; as the listener of an
 * information dialog it only lets the dialog close.
 */
public class DefaultPanelState implements SwitchButton.OnCheckedChangeListener, DataCallback {
    /** A shared instance, made once by the first user that needs it. */
    public static DefaultPanelState instance;

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        AppSettings.instance.put(Integer.valueOf(isChecked ? 1 : 0), "HomeGongju");
        EventBus.getDefault().post(new RefreshEvent());
    }

    /** Cancel of an information dialog: the dialog has closed itself. */
    @Override
    public void onPaySelected(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** OK of an information dialog: the dialog has closed itself. */
    @Override
    public void onSuccess(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
