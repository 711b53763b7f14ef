/*
 * Click handler for MenuDialog2 whose fixed index picks one action: closing the menu, opening a
 * named calendar page or a web page through AdNavigator, opening the login screen, or showing a
 * SettingsDialog. The menu stays open for every index except 0 and 1.
 */
package app.ui4;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import settings.AppSettings;
import app.ui2.TextFormatter;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.almanac.util.AdNavigator;

//菜单点击事件监听
public final class MenuItemClickListener implements View.OnClickListener {
    public final int index;
    public final MenuDialog2 dialog;

    public MenuItemClickListener(MenuDialog2 menuDialog, int index) {
        this.index = index;
        this.dialog = menuDialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0:
                dialog.dismissDialog();
                return;
            case 1:
                dialog.dismissDialog();
                return;
            case 2:
                int id = AppSettings.instance.getUserId();
                // A user id of 0 sends the user to the login activity instead of the personal
                // calendar page.
                if (id != 0) {
                    AdNavigator.openNormalPage(TextFormatter.getActivity(dialog), "个人历");
                } else {
                    TextFormatter.startActivity(dialog, AcLogin.class);
                }
                return;
            case 3:
                AdNavigator.openNormalPage(TextFormatter.getActivity(dialog), "道历");
                return;
            case 4:
                AdNavigator.openNormalPage(TextFormatter.getActivity(dialog), "佛历");
                return;
            case 5:
                // The cast requires the menu to have been built on a FragmentActivity, since
                // SettingsDialog's constructor takes one.
                FragmentActivity activity = (FragmentActivity) TextFormatter.getActivity(dialog);
                SettingsDialog settingsDialog = new SettingsDialog(activity);
                settingsDialog.show();
                return;
            case 6:
                AdNavigator.openWebUrl(TextFormatter.getActivity(dialog),
                        "http://h5.example:8182/m/zangli/index.html", "藏历");
                return;
            case 7:
                AdNavigator.openNormalPage(TextFormatter.getActivity(dialog), "农历");
                return;
            // Every index not listed above, including the 8 given to the last icon, opens this
            // page.
            default:
                AdNavigator.openNormalPage(TextFormatter.getActivity(dialog), "古历");
                return;
        }
    }
}
