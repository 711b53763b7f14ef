/*
 * Settings screen for the home-screen widgets. onCreate loads the stored ThemeConfig, shows its
 * values in three seek bars and two switches, fills two horizontal colour lists and reconciles the
 * notification switch with the notification permission. Picking a colour goes through
 * onPositionBound: entries with a non-zero price are blocked behind a membership dialog unless
 * free activation is on, and otherwise the colour is written into settings. The whole config is
 * then saved as JSON to the "widgetmoduledata" file, and every widget provider with placed
 * instances gets a refresh broadcast. enableWidgetDefaults turns the notification flags on and
 * refreshes the calendar notification.
 */
package com.galbetia.wnl.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.AppHelpers;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.ThemeColor;
import com.galbetia.wnl.astrology.ui.DispatchCallback;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import app.base.BaseActivity;

import app.almanac.ItemAdapter;
import app.base.OnAdapterPositionListener;
import app.calendar.notify.CalendarNotifier;
import app.core.PrefsTaskHandler;
import app.ui4.ConfirmDialog;
import app.widget.listeners.WidgetClickListener;
import app.widget.listeners.WidgetSeekBarListener;
import app.widget.listeners.WidgetSwitchListener;

import event.ThemeConfig;

import java.util.ArrayList;

import net.csdn.roundview.RoundButton;

import settings.AppSettings;

public class ActivityWidgetSet extends BaseActivity implements OnAdapterPositionListener {
    public static final int ZERO = 0;
    public View topView;
    public AppCompatSeekBar bgAlphaSeekBar;
    public WrapRecyclerView colorRecycler;
    public RoundButton submitButton;
    public WrapRecyclerView colorRecycler2;
    public RoundButton resetButton;
    public AppCompatSeekBar fontGSeekBar;
    public AppCompatSeekBar fontNSeekBar;
    public SwitchButton showLineSwitch;
    public RoundButton refreshButton;
    public SwitchButton boldSwitch;
    public SwitchButton notifySwitch;
    public ItemAdapter colorAdapter;
    public ItemAdapter colorAdapter2;
    /**
     * Replaced in onCreate by the config read from AppDataStore, and mutated in place when a
     * colour is chosen.
     */
    public ThemeConfig settings = new ThemeConfig();
    public boolean initialized = true;
    /**
     * Text shown in the ConfirmDialog when a priced colour is picked without free activation.
     */
    public final String memberNotice = "亲，此功能为会员专享，如果您有意支持我们！可以开通会员，享受更丰富的功能，我们承诺永远不会加入广告，服务好每一位用户！\n\n因为产品目前除了会员费没有其他收入了，产品研发和运营也需要费用，还请理解！如果你实在不想付费开通会员，请加客服微信：13000000000";

    @Override
    public int getLayoutId() {
        return R.layout.ac_appwidgetset;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ac_appwidgetset);
        this.topView = findViewById(R.id.vTop);
        this.bgAlphaSeekBar = findViewById(R.id.sbBgAlpha);
        this.colorRecycler = findViewById(R.id.wrvColor);
        this.submitButton = findViewById(R.id.rbSubmit);
        this.colorRecycler2 = findViewById(R.id.wrvColor2);
        this.resetButton = findViewById(R.id.rbReset);
        this.fontGSeekBar = findViewById(R.id.sbFontG);
        this.fontNSeekBar = findViewById(R.id.sbFontN);
        this.showLineSwitch = findViewById(R.id.sbShowLine);
        this.refreshButton = findViewById(R.id.rbRefresh);
        this.boldSwitch = findViewById(R.id.sbFontBold);
        this.notifySwitch = findViewById(R.id.sbNotify);
        AppSettings notifySettings = AppSettings.instance;
        boolean showNotify = notifySettings.getShowNotify() == 1;
        // Falls back to the device SDK level if reading the application info throws.
        int targetSdkVersion = Build.VERSION.SDK_INT;
        try {
            targetSdkVersion = getApplicationContext().getApplicationInfo().targetSdkVersion;
        } catch (Exception ignored) {
        }
        // Targets up to API 32 need no runtime notification permission
        boolean granted;
        // In this case the permission flag is cleared and the permission counts as granted.
        if (targetSdkVersion <= 32) {
            notifySettings.setPermissionNotify(false);
            granted = true;
        } else {
            granted = XXPermissions.isGrantedPermission(this, PermissionLists.getPostNotificationsPermission());
        }
        // If notifications were switched on but the permission is missing, the stored flag is
        // turned off so it matches the unchecked switch; for example, target 33, not granted and
        // flag 1 end with flag 0 and the switch off.
        if (!granted && showNotify) {
            notifySettings.setShowNotifyFlag(0);
        }
        this.notifySwitch.setChecked(granted && showNotify);
        this.notifySwitch.setOnCheckedChangeListener(new MultiCallback(11, this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The colours scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.colorRecycler.setLayoutManager(linearLayoutManager);
        ItemAdapter adapter = new ItemAdapter(this, 4);
        this.colorAdapter = adapter;
        // The activity listens to both colour lists; onPositionBound tells them apart by the
        // RecyclerView id.
        adapter.setOnItemListener(this);
        this.colorRecycler.setAdapter(this.colorAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.colorRecycler2.setLayoutManager(linearLayoutManager2);
        ItemAdapter adapter2 = new ItemAdapter(this, 5);
        this.colorAdapter2 = adapter2;
        adapter2.setOnItemListener(this);
        this.colorRecycler2.setAdapter(this.colorAdapter2);
        ThemeConfig widgetConfig = AppDataStore.getWidgetConfig(this);
        this.settings = widgetConfig;
        // The bars take the config's margin, padding and cornerRadius in that order, so what each
        // bar edits follows this mapping rather than the bar names.
        this.bgAlphaSeekBar.setProgress(widgetConfig.margin);
        this.fontGSeekBar.setProgress(this.settings.padding);
        this.fontNSeekBar.setProgress(this.settings.cornerRadius);
        ArrayList arrayList = new ArrayList();
        arrayList.clear();
        // Text colour choices; onPositionBound copies the picked entry's colour into
        // settings.textColor.
        arrayList.add(new ThemeColor("纯黑", "#000000", 0));
        arrayList.add(new ThemeColor("纯白", "#FFFFFF", 0));
        arrayList.add(new ThemeColor("朱砂", "#e04e31", 1));
        arrayList.add(new ThemeColor("竹青", "#19b563", 1));
        arrayList.add(new ThemeColor("莓紫", "#7d6fc2", 1));
        arrayList.add(new ThemeColor("酡粉", "#ff94c6", 1));
        arrayList.add(new ThemeColor("酞蓝", "#4e6fcb", 1));
        arrayList.add(new ThemeColor("墨青", "#3e4157", 1));
        arrayList.add(new ThemeColor("青绿", "#007d65", 1));
        arrayList.add(new ThemeColor("浅葱色", "#008792", 1));
        arrayList.add(new ThemeColor("芥子色", "#c7a252", 1));
        arrayList.add(new ThemeColor("桦色", "#c85d44", 1));
        arrayList.add(new ThemeColor("金色", "#c37e00", 1));
        arrayList.add(new ThemeColor("钝色", "#4f5555", 1));
        arrayList.add(new ThemeColor("茶色", "#8f4b2e", 1));
        this.colorAdapter.setItems(arrayList);
        ArrayList arrayList2 = new ArrayList();
        arrayList2.clear();
        // Background colour choices; onPositionBound copies the picked entry's colour into
        // settings.backgroundColor.
        arrayList2.add(new ThemeColor("纯黑", "#000000", 0));
        arrayList2.add(new ThemeColor("纯白", "#FFFFFF", 0));
        arrayList2.add(new ThemeColor("流金", "#ffc37b", 1));
        arrayList2.add(new ThemeColor("深绿", "#2F4F2F", 1));
        arrayList2.add(new ThemeColor("珊瑚红", "#FF7F00", 1));
        arrayList2.add(new ThemeColor("天蓝", "#3299CC", 1));
        arrayList2.add(new ThemeColor("橙红色", "#FF2400", 1));
        arrayList2.add(new ThemeColor("淡紫色", "#DB70DB", 1));
        this.colorAdapter2.setItems(arrayList2);
        this.bgAlphaSeekBar.setOnSeekBarChangeListener(new WidgetSeekBarListener(this, 0));
        this.fontGSeekBar.setOnSeekBarChangeListener(new WidgetSeekBarListener(this, 1));
        this.fontNSeekBar.setOnSeekBarChangeListener(new WidgetSeekBarListener(this, 2));
        this.topView.setOnClickListener(new WidgetClickListener(this, 1));
        this.submitButton.setOnClickListener(new WidgetClickListener(this, 2));
        this.resetButton.setOnClickListener(new WidgetClickListener(this, 3));
        // showLineSwitch reflects showBorder and boldSwitch reflects showShadow.
        if (this.settings.showBorder) {
            this.showLineSwitch.setChecked(true);
        } else {
            this.showLineSwitch.setChecked(false);
        }
        this.showLineSwitch.setOnCheckedChangeListener(new WidgetSwitchListener(this));
        if (this.settings.showShadow) {
            this.boldSwitch.setChecked(true);
        } else {
            this.boldSwitch.setChecked(false);
        }
        this.boldSwitch.setOnCheckedChangeListener(new DispatchCallback(11, this));
        this.refreshButton.setOnClickListener(new WidgetClickListener(this, 0));
    }

    /**
     * Handles a pick in either colour list; a blocked pick returns after showing the dialog, so
     * nothing is saved or refreshed.
     */
    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
        boolean needsVip;
        if (recyclerView.getId() == R.id.wrvColor) {
            ThemeColor color = (ThemeColor) this.colorAdapter.items.get(position);
            // Membership is needed only when free activation is off and the colour's price is
            // non-zero; with free activation on, every colour passes.
            if (!TimeAndVipUtil.isFreeActivation() && color.getPrice() != 0) {
                needsVip = true;
            } else {
                needsVip = false;
            }
            if (needsVip) {
                // Each list wires a different listener to its membership dialog.
                ConfirmDialog dialog = new ConfirmDialog(this, this.memberNotice, "");
                dialog.listener = new WidgetSwitchListener(this);
                dialog.build().show();
                return;
            }
            ThemeConfig themeConfig = this.settings;
            themeConfig.textColor = color.getColor();
            // The whole settings object is serialized, so values held in it from other controls
            // are saved again along with the new colour.
            AppDataStore.writeFile(this, AppHelpers.toJson(themeConfig), "widgetmoduledata");
            refreshAllWidgets();
        } else if (recyclerView.getId() == R.id.wrvColor2) {
            ThemeColor color2 = (ThemeColor) this.colorAdapter2.items.get(position);
            if (!TimeAndVipUtil.isFreeActivation() && color2.getPrice() != 0) {
                needsVip = true;
            } else {
                needsVip = false;
            }
            if (needsVip) {
                ConfirmDialog dialog2 = new ConfirmDialog(this, this.memberNotice, "");
                dialog2.listener = new MultiActionHandler(9, this);
                dialog2.build().show();
                return;
            }
            ThemeConfig themeConfig2 = this.settings;
            themeConfig2.backgroundColor = color2.getColor();
            AppDataStore.writeFile(this, AppHelpers.toJson(themeConfig2), "widgetmoduledata");
            refreshAllWidgets();
        }
    }

    /**
     * Sends a refresh to each of the ten provider classes; providers with no placed widgets are
     * skipped inside sendRefreshBroadcast.
     */
    public final void refreshAllWidgets() {
        AppWidgetManager instance = AppWidgetManager.getInstance(this);
        sendRefreshBroadcast(this, instance, AppWidgetWeekProvider.class);
        sendRefreshBroadcast(this, instance, AppWidgetMonth53Provider.class);
        sendRefreshBroadcast(this, instance, AppWidgetFindProvider.class);
        sendRefreshBroadcast(this, instance, AppWidgetMonthProvider.class);
        sendRefreshBroadcast(this, instance, AppWidgetDayProvider.class);
        sendRefreshBroadcast(this, instance, AppWidgetLifeProvider.class);
        sendRefreshBroadcast(this, instance, AppWidgetMonth53DaoProvider.class);
        sendRefreshBroadcast(this, instance, AppWidgetMonth53FoProvider.class);
        sendRefreshBroadcast(this, instance, AppWidgetDayYijiProvider.class);
        sendRefreshBroadcast(this, instance, AppWidgetDayProvider2.class);
    }

    public static void sendRefreshBroadcast(ActivityWidgetSet activity, AppWidgetManager appWidgetManager, Class<?> cls) {
        String action;
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(activity, cls));
        // With no placed instances of this provider, no broadcast is sent.
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            // An explicit intent aimed at the provider class, so only that receiver gets the
            // refresh.
            Intent intent = new Intent(activity, cls);
            // Each action is the provider's fully qualified class name followed by
            // ".COLLECTION_REFRESH_ACTION".
            if (cls == AppWidgetWeekProvider.class) {
                action = "com.galbetia.wnl.appwidget.AppWidgetWeekProvider.COLLECTION_REFRESH_ACTION";
            } else if (cls == AppWidgetMonth53Provider.class) {
                action = "com.galbetia.wnl.appwidget.AppWidgetMonth53Provider.COLLECTION_REFRESH_ACTION";
            } else if (cls == AppWidgetFindProvider.class) {
                action = "com.galbetia.wnl.appwidget.AppWidgetFindProvider.COLLECTION_REFRESH_ACTION";
            } else if (cls == AppWidgetMonthProvider.class) {
                action = "com.galbetia.wnl.appwidget.AppWidgetMonthProvider.COLLECTION_REFRESH_ACTION";
            } else if (cls == AppWidgetDayProvider.class) {
                action = "com.galbetia.wnl.appwidget.AppWidgetDayProvider.COLLECTION_REFRESH_ACTION";
            } else if (cls == AppWidgetLifeProvider.class) {
                action = "com.galbetia.wnl.appwidget.AppWidgetLifeProvider.COLLECTION_REFRESH_ACTION";
            } else if (cls == AppWidgetMonth53DaoProvider.class) {
                action = "com.galbetia.wnl.appwidget.AppWidgetMonth53DaoProvider.COLLECTION_REFRESH_ACTION";
            } else if (cls == AppWidgetMonth53FoProvider.class) {
                action = "com.galbetia.wnl.appwidget.AppWidgetMonth53FoProvider.COLLECTION_REFRESH_ACTION";
            } else if (cls == AppWidgetDayYijiProvider.class) {
                action = "com.galbetia.wnl.appwidget.AppWidgetDayYijiProvider.COLLECTION_REFRESH_ACTION";
            } else if (cls == AppWidgetDayProvider2.class) {
                action = "com.galbetia.wnl.appwidget.AppWidgetDayProvider2.COLLECTION_REFRESH_ACTION";
            } else {
                // A class outside the ten known providers gets an empty action.
                action = "";
            }
            intent.setAction(action);
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Clears the permission flag, sets the show flag to 1 and then asks CalendarNotifier to
     * rebuild the notification.
     */
    public static void enableWidgetDefaults(ActivityWidgetSet activity) {
        AppSettings notifySettings = AppSettings.instance;
        notifySettings.setPermissionNotify(false);
        notifySettings.setShowNotifyFlag(1);
        CalendarNotifier.refreshNotification(activity);
    }
}
