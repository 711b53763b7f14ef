/*
 * Handles taps on the three launcher preview images and on the close text of the theme dialog,
 * with the constructor's type choosing the branch. For types 0 to 2 it switches the launcher alias
 * and writes the matching id into the dialog's shared themeId. It then recolours the dialog's
 * title bar, saves the id, refreshes the theme and posts a RefreshEvent. Types 1 and 2 first
 * require TimeAndVipUtil.isFreeActivation(); otherwise nothing is changed and the user is sent to
 * the membership page. The dialog owns all the state touched here, so this class keeps only the
 * reference and the type.
 */
package theme;

import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.core.PrefsTaskHandler;
import app.dispatch.DispatchCallback;
import app.ui2.Dispatcher;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

import theme.ColorUtil;

import compat.ColorCompat;

import event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

public final class ThemeClickListener implements View.OnClickListener {
    public final ThemePickerDialog dialog;
    /**
     * Set by the dialog: 0, 1 and 2 for the three preview images, 3 for the close text.
     */
    public final int type;

    public ThemeClickListener(ThemePickerDialog themePickerDialog, int type) {
        this.type = type;
        this.dialog = themePickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        ThemePickerDialog themePickerDialog = this.dialog;
        // 0..2 switch the launcher alias together with its theme, anything else closes the dialog
        switch (i) {
            case 0:
                AppUtils.setLauncherAlias(TextFormatter.getActivity(themePickerDialog), "com.galbetia.wnl.ui.Welcome", true);
                // Written before the save below because saveThemeId reads it back from the dialog;
                // ids 6, 21 and 25 are the ones the dialog's own bean list uses for theme6,
                // theme15 and theme19.
                themePickerDialog.themeId = 6;
                themePickerDialog.titleLayout.setBackgroundColor(ColorCompat.getColor(themePickerDialog.context, R.color.theme6));
                ToastUtil.saveThemeId(TextFormatter.getActivity(themePickerDialog), themePickerDialog.themeId);
                // The refresh gets a handler holding this listener; the RefreshEvent posted next
                // lets other subscribers redraw after the new id is stored.
                ColorUtil.refreshTheme(TextFormatter.getActivity(themePickerDialog), new PrefsTaskHandler(9, this));
                EventBus.getDefault().post(new RefreshEvent());
                return;
            case 1:
                // Only the first alias is free; this case and case 2 apply the change only when
                // activation passes.
                boolean isFreeActivation = TimeAndVipUtil.isFreeActivation();
                if (isFreeActivation) {
                    AppUtils.setLauncherAlias(TextFormatter.getActivity(themePickerDialog), "com.galbetia.wnl.ui.WelcomeNew", true);
                    themePickerDialog.themeId = 21;
                    themePickerDialog.titleLayout.setBackgroundColor(ColorCompat.getColor(themePickerDialog.context, R.color.theme15));
                    ToastUtil.saveThemeId(TextFormatter.getActivity(themePickerDialog), themePickerDialog.themeId);
                    ColorUtil.refreshTheme(TextFormatter.getActivity(themePickerDialog), new Dispatcher(7, this));
                    EventBus.getDefault().post(new RefreshEvent());
                    return;
                }
                // Without activation the alias, themeId and saved id stay as they were; the user
                // gets the members-only toast and the membership page.
                ToastUtil.showToast("会员专享");
                AdNavigator.openNormalPage(TextFormatter.getActivity(themePickerDialog), "我的会员");
                return;
            case 2:
                boolean isFreeActivation2 = TimeAndVipUtil.isFreeActivation();
                if (isFreeActivation2) {
                    AppUtils.setLauncherAlias(TextFormatter.getActivity(themePickerDialog), "com.galbetia.wnl.ui.WelcomeNew2", true);
                    // Same sequence as case 0, with the WelcomeNew2 alias, id 25 and the theme19
                    // colour.
                    themePickerDialog.themeId = 25;
                    themePickerDialog.titleLayout.setBackgroundColor(ColorCompat.getColor(themePickerDialog.context, R.color.theme19));
                    ToastUtil.saveThemeId(TextFormatter.getActivity(themePickerDialog), themePickerDialog.themeId);
                    ColorUtil.refreshTheme(TextFormatter.getActivity(themePickerDialog), new DispatchCallback(10, this));
                    EventBus.getDefault().post(new RefreshEvent());
                    return;
                }
                ToastUtil.showToast("会员专享");
                AdNavigator.openNormalPage(TextFormatter.getActivity(themePickerDialog), "我的会员");
                return;
            default:
                themePickerDialog.dismiss();
                return;
        }
    }
}
