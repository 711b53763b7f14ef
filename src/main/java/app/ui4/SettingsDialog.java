/*
 * Builds a full-width bottom settings sheet. The constructor looks up every control, sets each
 * switch, label and status chip from stored preferences, and only then attaches a listener to each
 * control to handle later changes, so loading the stored state does not fire any switch listener.
 * The notification switch combines the stored flag with whether the post-notification permission
 * is granted. The confirm button dismisses the sheet and restarts the app. The static
 * applyAndRestart turns the stored notification flag on and refreshes the calendar notification
 * for this dialog's context.
 */
package app.ui4;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.SettingBar;

import net.csdn.roundview.RoundLinearLayout;

import app.AppConfigModule;
import app.api.WnlApi;
import app.base.BaseDialog;
import app.calendar.notify.CalendarNotifier;
import app.core.PrefsTaskHandler;
import app.main.Dispatcher;
import app.media.util.MediaUtilHelper;
import app.minolio.TaskCallback;
import app.work.migration.PeriodCountMigration;
import app.work.migration.ToastUtil;
import helper.DialogHelper;
import json.JsonParser;
import panel.DefaultPanelState;
import settings.AppSettings;
import switches.FoSwitchListener;

// dialog_riliset
public final class SettingsDialog extends BaseDialog implements View.OnClickListener {

    public final SwitchButton ganzhiSwitch;
    public final SwitchButton homeWeatherSwitch;
    public final SwitchButton homeRemindSwitch;
    public final SettingBar homeOrderBar;
    public final SettingBar wnlOrderBar;
    public final TintButton sureButton;
    public final SwitchButton notifySwitch;
    public final SwitchButton jieRiOtherSwitch;
    public final SettingBar themeBar;
    public final SettingBar firstDayBar;
    public final SettingBar homePosBar;
    public final SettingBar fontSizeBar;
    public final SettingBar jieRiFoBar;
    public final SwitchButton jieRiFoSwitch;
    public final SettingBar jieRiDaoBar;
    public final SwitchButton jieRiDaoSwitch;
    public final SwitchButton ziShiSwitch;
    public final LinearLayout paipanLayout;
    public final RoundLinearLayout ganzhiLayout;
    public final TintTextView ganzhiText;
    public final RoundLinearLayout zhixingLayout;
    public final TintTextView zhixingText;
    public final RoundLinearLayout xiuLayout;
    public final TintTextView xiuText;
    public final RoundLinearLayout tianshenLayout;
    public final TintTextView tianshenText;
    public final SwitchButton homeGongjuSwitch;
    public final ImageView select1Image;
    public final ImageView select2Image;
    /**
     * The constructor makes exactly one of these two check marks visible, depending on the host
     * activity's class.
     */
    public final ImageView select1CheckImage;
    public final ImageView select2CheckImage;

    public SettingsDialog(FragmentActivity activity) {
        super(activity);
        setContentLayout(R.layout.dialog_riliset);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getScreenWidth(activity));

        // All views come from dialog_riliset, which must be set as content first; each result is
        // cast, so each id must match the declared widget type.
        ganzhiSwitch = (SwitchButton) findView(R.id.btnGanzhi);
        homeWeatherSwitch = (SwitchButton) findView(R.id.sbHomeWeather);
        homeRemindSwitch = (SwitchButton) findView(R.id.sbHomeRemind);
        homeOrderBar = (SettingBar) findView(R.id.sbHomeOrder);
        wnlOrderBar = (SettingBar) findView(R.id.sbWnlOrder);
        sureButton = (TintButton) findView(R.id.sure);
        notifySwitch = (SwitchButton) findView(R.id.btnNotify);
        jieRiOtherSwitch = (SwitchButton) findView(R.id.sbJieRiOther);
        themeBar = (SettingBar) findView(R.id.sbTheme);
        firstDayBar = (SettingBar) findView(R.id.sbWnlFirstDay);
        homePosBar = (SettingBar) findView(R.id.sbWnlHomePos);
        fontSizeBar = (SettingBar) findView(R.id.sbWnlFontSize);
        jieRiFoBar = (SettingBar) findView(R.id.llJieRiFo);
        jieRiFoSwitch = (SwitchButton) findView(R.id.sbJieRiFo);
        jieRiDaoBar = (SettingBar) findView(R.id.llJieRiDao);
        jieRiDaoSwitch = (SwitchButton) findView(R.id.sbJieRiDao);
        ziShiSwitch = (SwitchButton) findView(R.id.sbZishi);
        paipanLayout = (LinearLayout) findView(R.id.llPaipan);
        ganzhiLayout = (RoundLinearLayout) findView(R.id.llGanzhi);
        ganzhiText = (TintTextView) findView(R.id.tvGanzhi);
        zhixingLayout = (RoundLinearLayout) findView(R.id.llZhixing);
        zhixingText = (TintTextView) findView(R.id.tvZhixing);
        xiuLayout = (RoundLinearLayout) findView(R.id.llXiu);
        xiuText = (TintTextView) findView(R.id.tvXiu);
        tianshenLayout = (RoundLinearLayout) findView(R.id.llTianshen);
        tianshenText = (TintTextView) findView(R.id.tvTianshen);
        homeGongjuSwitch = (SwitchButton) findView(R.id.sbHomeGongju);
        select1Image = (ImageView) findView(R.id.imgSelect1);
        select2Image = (ImageView) findView(R.id.imgSelect2);
        select1CheckImage = (ImageView) findView(R.id.imgSelect1Check);
        select2CheckImage = (ImageView) findView(R.id.imgSelect2Check);

        // The first option is marked when the hosting activity's class name equals
        // com.galbetia.wnl.ui.Welcome, and the second in every other case, including an empty or
        // null name.
        String actClsName = AppUtils.getActivityClassName(DialogHelper.getActivity(this));
        if (!TextUtils.isEmpty(actClsName) && actClsName.equals("com.galbetia.wnl.ui.Welcome")) {
            this.select1CheckImage.setVisibility(View.VISIBLE);
            this.select2CheckImage.setVisibility(View.GONE);
        } else {
            this.select1CheckImage.setVisibility(View.GONE);
            this.select2CheckImage.setVisibility(View.VISIBLE);
        }
        // Each MenuClickListener gets its own index: 0 to 4 go to the home order, wnl order,
        // theme, first-day and font-size bars, 5 and 6 to these two images, 7 to the home position
        // bar, and 8 to 11 to the ganzhi, zhixing, xiu and tianshen rows.
        this.select1Image.setOnClickListener(new MenuClickListener(this, 5));
        this.select2Image.setOnClickListener(new MenuClickListener(this, 6));

        AppSettings prefs = AppSettings.INSTANCE;
        // A stored value of 1 means the user turned notifications on; any other value counts as
        // off here.
        boolean userNotifyOn = prefs.getShowNotify() == 1;
        boolean hasPermission;
        Context ctx = this.context;
        // The device SDK level is the fallback; it is replaced by the app's target SDK whenever a
        // context is available, and any exception while reading it keeps the fallback.
        int targetSdk = Build.VERSION.SDK_INT;
        if (ctx != null) {
            try {
                targetSdk = ctx.getApplicationContext().getApplicationInfo().targetSdkVersion;
            } catch (Exception ignored) {}
        }
        // The POST_NOTIFICATIONS runtime permission exists only from API 33, so at target 32 or
        // below the permission is treated as granted and the permission-notify preference is
        // cleared.
        if (targetSdk <= 32) {
            hasPermission = true;
            prefs.setPermissionNotify(false);
        } else {
            hasPermission = XXPermissions.isGrantedPermission(
                    this.context, PermissionLists.getPostNotificationsPermission());
        }
        // If the user had notifications on but the permission is missing, the stored flag is reset
        // to 0 so it matches what can be shown.
        if (!hasPermission && userNotifyOn) {
            prefs.setShowNotifyFlag(0);
        }
        // Both conditions must hold; e.g. a granted permission with the flag off leaves the switch
        // off.
        notifySwitch.setChecked(hasPermission && userNotifyOn);

        sureButton.setOnClickListener(this);

        // When shouldShowWarning returns true, the jieRiFo and jieRiDao bars and the paipan
        // section are shown; otherwise all three are hidden.
        boolean vipValid = TimeAndVipUtil.shouldShowWarning();
        if (vipValid) {
            jieRiFoBar.setVisibility(View.VISIBLE);
            jieRiDaoBar.setVisibility(View.VISIBLE);
            paipanLayout.setVisibility(View.VISIBLE);
        } else {
            jieRiFoBar.setVisibility(View.GONE);
            jieRiDaoBar.setVisibility(View.GONE);
            paipanLayout.setVisibility(View.GONE);
        }

        final int showGz = prefs.getShowGanzhi();
        Dispatcher dbHelper = prefs.db;
        // Each value is cast to Integer and unboxed, so a null or non-Integer result makes
        // construction throw; HomeGongju is requested with 1 where the others pass 0.
        int showZhixing = (Integer) dbHelper.getPreference(0, "Zhixing");
        int showXiu = (Integer) dbHelper.getPreference(0, "Xiu");
        int showTianshen = (Integer) dbHelper.getPreference(0, "Tianshen");
        int showHomeWeather = (Integer) dbHelper.getPreference(0, "HomeWeather");
        int showHomeRemind = (Integer) dbHelper.getPreference(0, "HomeRemind");
        int showHomeGongju = (Integer) dbHelper.getPreference(1, "HomeGongju");
        int isShowNotifyFlag = prefs.getShowNotify();
        int jieRiOtherFlag = (Integer) dbHelper.getPreference(0, "isShowJieRiOther");
        int homePos = (Integer) dbHelper.getPreference(0, "homepos");
        int foFlag = prefs.getShowJieRiFo();
        int daoFlag = prefs.getShowJieRiDao();
        int zwZishi = prefs.getZwZishi();

        if (foFlag != 0) {
            this.jieRiFoSwitch.setChecked(true);
        } else {
            this.jieRiFoSwitch.setChecked(false);
        }
        if (daoFlag != 0) {
            this.jieRiDaoSwitch.setChecked(true);
        } else {
            this.jieRiDaoSwitch.setChecked(false);
        }
        this.jieRiFoSwitch.setOnCheckedChangeListener(new FoSwitchListener());
        this.jieRiDaoSwitch.setOnCheckedChangeListener(new AppConfigModule());
        // A homepos of 0 shows "日历"; any other value, e.g. 1, shows "黄历".
        if (homePos == 0) {
            this.homePosBar.setRightText("日历");
        } else {
            this.homePosBar.setRightText("黄历");
        }
        this.homePosBar.setOnClickListener(new MenuClickListener(this, 7));
        // The four status rows share one rule: a non-zero flag shows "使用中" on a blue shape and
        // zero shows "解锁" on a red shape; of these rows, only ganzhi also has a switch.
        if (showGz != 0) {
            this.ganzhiSwitch.setChecked(true);
            this.ganzhiText.setBackgroundResource(R.drawable.shape_blue);
            this.ganzhiText.setText("使用中");
        } else {
            this.ganzhiSwitch.setChecked(false);
            this.ganzhiText.setBackgroundResource(R.drawable.shape_red);
            this.ganzhiText.setText("解锁");
        }
        this.ganzhiSwitch.setOnCheckedChangeListener(new JsonParser(15));
        this.ganzhiLayout.setOnClickListener(new MenuClickListener(this, 8));
        if (showZhixing != 0) {
            this.zhixingText.setText("使用中");
            this.zhixingText.setBackgroundResource(R.drawable.shape_blue);
        } else {
            this.zhixingText.setText("解锁");
            this.zhixingText.setBackgroundResource(R.drawable.shape_red);
        }
        this.zhixingLayout.setOnClickListener(new MenuClickListener(this, 9));
        if (showXiu != 0) {
            this.xiuText.setText("使用中");
            this.xiuText.setBackgroundResource(R.drawable.shape_blue);
        } else {
            this.xiuText.setText("解锁");
            this.xiuText.setBackgroundResource(R.drawable.shape_red);
        }
        this.xiuLayout.setOnClickListener(new MenuClickListener(this, 10));
        if (showTianshen != 0) {
            this.tianshenText.setText("使用中");
            this.tianshenText.setBackgroundResource(R.drawable.shape_blue);
        } else {
            this.tianshenText.setText("解锁");
            this.tianshenText.setBackgroundResource(R.drawable.shape_red);
        }
        this.tianshenLayout.setOnClickListener(new MenuClickListener(this, 11));
        // This overrides the permission-based state set earlier: the switch ends up on for any
        // non-zero flag, and the flag is read after the reset to 0 above.
        if (isShowNotifyFlag != 0) {
            this.notifySwitch.setChecked(true);
        } else {
            this.notifySwitch.setChecked(false);
        }
        if (showHomeWeather != 0) {
            this.homeWeatherSwitch.setChecked(true);
        } else {
            this.homeWeatherSwitch.setChecked(false);
        }
        if (showHomeRemind != 0) {
            this.homeRemindSwitch.setChecked(true);
        } else {
            this.homeRemindSwitch.setChecked(false);
        }
        if (showHomeGongju != 0) {
            this.homeGongjuSwitch.setChecked(true);
        } else {
            this.homeGongjuSwitch.setChecked(false);
        }
        if (jieRiOtherFlag != 0) {
            this.jieRiOtherSwitch.setChecked(true);
        } else {
            this.jieRiOtherSwitch.setChecked(false);
        }
        this.notifySwitch.setOnCheckedChangeListener(new TaskCallback(14, this));
        this.jieRiOtherSwitch.setOnCheckedChangeListener(new JsonParser(14));
        this.homeWeatherSwitch.setOnCheckedChangeListener(new WnlApi(15));
        this.homeRemindSwitch.setOnCheckedChangeListener(new PeriodCountMigration(15));
        this.homeGongjuSwitch.setOnCheckedChangeListener(new DefaultPanelState());
        this.homeOrderBar.setOnClickListener(new MenuClickListener(this, 0));
        this.wnlOrderBar.setOnClickListener(new MenuClickListener(this, 1));
        this.themeBar.setOnClickListener(new MenuClickListener(this, 2));
        // A first-day value of 0 shows "周日"; any other value shows "周一".
        if (prefs.getWnlFirstDay() == 0) {
            this.firstDayBar.setRightText("周日");
        } else {
            this.firstDayBar.setRightText("周一");
        }
        this.firstDayBar.setOnClickListener(new MenuClickListener(this, 3));
        // The comparison is exact on floats: only 1.0f shows "默认" and only 1.2f shows "大号"; any
        // other value, e.g. 1.1f or 1.4f, shows "特大号".
        float fontScale = prefs.getFontSize();
        if (fontScale == 1.0f) {
            this.fontSizeBar.setRightText("默认");
        } else if (fontScale == 1.2f) {
            this.fontSizeBar.setRightText("大号");
        } else {
            this.fontSizeBar.setRightText("特大号");
        }
        this.fontSizeBar.setOnClickListener(new MenuClickListener(this, 4));
        // Only a zwZishi value of 2 checks the switch; 0, 1 or any other value leaves it off.
        if (zwZishi == 2) {
            this.ziShiSwitch.setChecked(true);
        } else {
            this.ziShiSwitch.setChecked(false);
        }
        this.ziShiSwitch.setOnCheckedChangeListener(new MediaUtilHelper(15));
    }

    /**
     * Static helper that needs a constructed dialog for its context: it clears the
     * permission-notify preference, stores the notification flag as 1, and then refreshes the
     * calendar notification.
     */
    public static void applyAndRestart(SettingsDialog self) {
        AppSettings prefs = AppSettings.INSTANCE;
        prefs.setPermissionNotify(false);
        prefs.setShowNotifyFlag(1);
        CalendarNotifier.refreshNotification(self.context);
    }

    @Override
    public final void onClick(View v) {
        // Only the confirm button is handled; the sheet is dismissed before the restart call,
        // which uses this dialog's context.
        if (v.getId() == R.id.sure) {
            ToastUtil.show("正在重启，请稍后");
            this.dismiss();
            AppUtils.restartApp(this.context);
        }
    }
}
