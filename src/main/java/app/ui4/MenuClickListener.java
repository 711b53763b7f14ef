/*
 * Click handler shared by the rows of a SettingsDialog. Each instance is built with an integer
 * type, and onClick branches on it to open pages, show pickers, switch the launcher alias or flip
 * display flags stored in AppSettings.prefs. Every branch gets the host activity through
 * TextFormatter.getActivity on the owning dialog. Each picker branch gives the picker a callback
 * object holding this listener, so handling of the pick can reach owner and dialog. Several
 * branches first check TimeAndVipUtil; when the check fails, a members-only toast appears, and
 * some of them also open the membership page.
 */
package app.ui4;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import app.minolio.TaskCallback;
import androidx.fragment.app.FragmentActivity;
import org.greenrobot.eventbus.EventBus;
import theme.ColorUtil;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import common.ResultAction;
import app.ui2.TextFormatter;
import settings.AppSettings;
import core.Dispatcher;
import app.dispatch.DispatchCallback;
import event.RefreshEvent;
import app.core.PrefsTaskHandler;
import picker.PickerDialog;
import theme.ThemePickerDialog;
import app.work.migration.ToastUtil;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and selects the branch in onClick. Values 0 to 10 have their own case,
     * and any other value falls to the default Tianshen toggle.
     */
    public final int type;
    public final SettingsDialog owner;
    /** The same dialog as {@link #owner}, under the name the theme callbacks read. */
    public final SettingsDialog dialog;

    public MenuClickListener(SettingsDialog owner, int type) {
        this.type = type;
        this.owner = owner;
        this.dialog = owner;
    }

    @Override
    public void onClick(View v) {
        SettingsDialog h = owner;
        // Types 0 and 1 open edit pages. Types 2, 3, 4 and 7 open pickers, and types 5 and 6
        // switch the launcher alias. Types 8 to 10 and every other value toggle a display
        // flag.
        switch (type) {
            // openNormalPage takes a page title string; cases 0 and 1 differ only in that title.
            case 0: {
                Activity activity = TextFormatter.getActivity(h);
                AdNavigator.openNormalPage(activity, "编辑模块");
                break;
            }
            case 1: {
                Activity activity = TextFormatter.getActivity(h);
                AdNavigator.openNormalPage(activity, "黄历编辑模块");
                break;
            }
            case 2: {
                // This cast needs the dialog's activity to be a FragmentActivity; any other
                // Activity throws ClassCastException here.
                FragmentActivity activity = (FragmentActivity) TextFormatter.getActivity(h);
                ThemePickerDialog picker = new ThemePickerDialog(activity);
                picker.show();
                break;
            }
            case 3: {
                Activity activity = TextFormatter.getActivity(h);
                // Within this case, and likewise in cases 4 and 7, the local dialog shadows the
                // dialog field, so the following lines style and show the picker, not the
                // SettingsDialog.
                PickerDialog dialog = new PickerDialog(activity);
                // The cancel, ok and title texts are set to white over a header tinted with the
                // theme's primary color. setupViews runs after this styling, and the two options
                // are loaded after it.
                dialog.headerView.setBackgroundColor(ColorUtil.getColor(TextFormatter.getActivity(h), R.color.theme_color_primary));
                dialog.cancelView.setTextColor(Color.WHITE);
                dialog.okView.setTextColor(Color.WHITE);
                dialog.titleView.setTextColor(Color.WHITE);
                dialog.setupViews();
                dialog.setData("周日", "周一");
                // The chosen option is delivered to a Dispatcher built around this listener.
                dialog.onPickedListener = new Dispatcher(12,this);
                dialog.titleView.setText("请选择");
                dialog.wheelLayout.wheelView.setMinimumHeight(50);
                dialog.show();
                break;
            }
            case 4: {
                // Only with free activation does the three-option picker open. Otherwise nothing
                // is picked: the user gets the toast and is sent to the membership page.
                if (TimeAndVipUtil.isFreeActivation()) {
                    Activity activity = TextFormatter.getActivity(h);
                    PickerDialog dialog = new PickerDialog(activity);
                    dialog.headerView.setBackgroundColor(ColorUtil.getColor(TextFormatter.getActivity(h), R.color.theme_color_primary));
                    dialog.cancelView.setTextColor(Color.WHITE);
                    dialog.okView.setTextColor(Color.WHITE);
                    dialog.titleView.setTextColor(Color.WHITE);
                    dialog.setupViews();
                    dialog.setData("默认", "大号", "特大号");
                    dialog.onPickedListener = new PrefsTaskHandler(16,this);
                    dialog.titleView.setText("请选择");
                    ((WheelView) dialog.wheelLayout.wheelView).setMinimumHeight(50);
                    dialog.show();
                } else {
                    ToastUtil.show("会员专享");
                    Activity activity1 = TextFormatter.getActivity(h);
                    AdNavigator.openNormalPage(activity1, "我的会员");
                }
                break;
            }
            case 5: {
                Activity activity = TextFormatter.getActivity(h);
                // Makes the Welcome alias the one launcher entry, sets dialog state 6, registers a
                // result action, and posts a RefreshEvent on the default hub.
                AppUtils.setLauncherAlias(activity, "com.galbetia.wnl.ui.Welcome", true);
                Activity activity2 = TextFormatter.getActivity(h);
                ToastUtil.setDialogState(activity2, 6);
                Activity activity3 = TextFormatter.getActivity(h);
                ColorUtil.setOnResult(activity3, new ResultAction(14,this));
                EventBus.getDefault().post(new RefreshEvent());
                break;
            }
            case 6: {
                // The gate passes when no warning is required or free activation is on. Only when
                // a warning is required and activation is off does the toast and membership page
                // path run.
                if (!TimeAndVipUtil.shouldShowWarning() || TimeAndVipUtil.isFreeActivation()) {
                    Activity activity = TextFormatter.getActivity(h);
                    // Follows the same steps as case 5, here with the WelcomeNew alias, dialog
                    // state 21 and a DispatchCallback as the result action.
                    AppUtils.setLauncherAlias(activity, "com.galbetia.wnl.ui.WelcomeNew", true);
                    Activity activity2 = TextFormatter.getActivity(h);
                    ToastUtil.setDialogState(activity2, 21);
                    Activity activity3 = TextFormatter.getActivity(h);
                    ColorUtil.setOnResult(activity3, new DispatchCallback(17,this));
                    // Any subscriber on the default EventBus receives this RefreshEvent after the
                    // alias switch.
                    EventBus.getDefault().post(new RefreshEvent());
                } else {
                    ToastUtil.show("会员专享");
                    Activity activity = TextFormatter.getActivity(h);
                    AdNavigator.openNormalPage(activity, "我的会员");
                }
                break;
            }
            case 7: {
                Activity activity = TextFormatter.getActivity(h);
                PickerDialog dialog = new PickerDialog(activity);
                dialog.headerView.setBackgroundColor(ColorUtil.getColor(TextFormatter.getActivity(h), R.color.theme_color_primary));
                dialog.cancelView.setTextColor(Color.WHITE);
                dialog.okView.setTextColor(Color.WHITE);
                dialog.titleView.setTextColor(Color.WHITE);
                dialog.setupViews();
                dialog.setData("日历", "黄历");
                // Same picker setup as case 3 with two other options; the pick is delivered to a
                // TaskCallback holding this listener.
                dialog.onPickedListener = new TaskCallback(15,this);
                dialog.titleView.setText("请选择");
                dialog.wheelLayout.wheelView.setMinimumHeight(50);
                dialog.show();
                break;
            }
            case 8: {
                // The badge's current label is the only state this reads. The unlock label means
                // the flag is off, so this branch turns it on; any other label counts as on and is
                // switched off. A change to these label strings elsewhere changes what this test
                // sees.
                if (h.ganzhiText.getText().toString().equals("解锁")) {
                    // put takes the value first and the key second, and 1 marks the flag on.
                    // Without free activation nothing is stored and the label stays as it was.
                    if (TimeAndVipUtil.isFreeActivation()) {
                        (AppSettings.prefs).put(1, "isShowGanzhi");
                        h.ganzhiText.setBackgroundResource(R.drawable.shape_blue);
                        h.ganzhiText.setText("使用中");
                    } else {
                        ToastUtil.show("会员专享");
                    }
                } else {
                    (AppSettings.prefs).put(0, "isShowGanzhi");
                    // Turning off never needs activation: 0 is written under the same key, the
                    // badge turns red and the unlock label comes back.
                    h.ganzhiText.setBackgroundResource(R.drawable.shape_red);
                    h.ganzhiText.setText("解锁");
                }
                break;
            }
            case 9: {
                // Same toggle as case 8, applied to the Zhixing key and zhixingText.
                if (h.zhixingText.getText().toString().equals("解锁")) {
                    if (TimeAndVipUtil.isFreeActivation()) {
                        (AppSettings.prefs).put(1, "Zhixing");
                        h.zhixingText.setBackgroundResource(R.drawable.shape_blue);
                        h.zhixingText.setText("使用中");
                    } else {
                        ToastUtil.show("会员专享");
                    }
                } else {
                    (AppSettings.prefs).put(0, "Zhixing");
                    h.zhixingText.setBackgroundResource(R.drawable.shape_red);
                    h.zhixingText.setText("解锁");
                }
                break;
            }
            case 10: {
                // Same toggle again, applied to the Xiu key and xiuText.
                if (h.xiuText.getText().toString().equals("解锁")) {
                    if (TimeAndVipUtil.isFreeActivation()) {
                        (AppSettings.prefs).put(1, "Xiu");
                        h.xiuText.setBackgroundResource(R.drawable.shape_blue);
                        h.xiuText.setText("使用中");
                    } else {
                        ToastUtil.show("会员专享");
                    }
                } else {
                    (AppSettings.prefs).put(0, "Xiu");
                    h.xiuText.setBackgroundResource(R.drawable.shape_red);
                    h.xiuText.setText("解锁");
                }
                break;
            }
            default: {
                // Every type outside 0 to 10, not only 11, reaches this branch and toggles the
                // Tianshen key, so a new row type needs its own case or it will drive this flag.
                if (h.tianshenText.getText().toString().equals("解锁")) {
                    if (TimeAndVipUtil.isFreeActivation()) {
                        (AppSettings.prefs).put(1, "Tianshen");
                        h.tianshenText.setBackgroundResource(R.drawable.shape_blue);
                        h.tianshenText.setText("使用中");
                    } else {
                        ToastUtil.show("会员专享");
                    }
                } else {
                    (AppSettings.prefs).put(0, "Tianshen");
                    h.tianshenText.setBackgroundResource(R.drawable.shape_red);
                    h.tianshenText.setText("解锁");
                }
                break;
            }
        }
    }
}
