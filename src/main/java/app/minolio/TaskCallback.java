/*
 * One class serves many callback interfaces. The final type field picks the behaviour where a
 * method has several, and target holds the object each method acts on, cast inside that method to
 * the type it needs, so a method called on an instance built for another target throws
 * ClassCastException. The stream methods read target as an InputStream, build readUInt16 from two
 * readUInt8 calls and report end of stream as EndOfStreamException. onSuccess and onCheckedChanged
 * first check that the owning activity still exists and is not finishing. The one-argument
 * constructor picks target from type.
 */
package app.minolio;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.star.RespStarDay;
import com.galbetia.wnl.model.resp.star.RespStarDayList;
import com.galbetia.wnl.ui.zyxz.lorletro.xuexing.ActivityXuexing;

import app.work.migration.ToastUtil;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.future.FutureChainer;

import switchbutton.SwitchCheckListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import app.tabs.FirstDayListener;

import app.display.ImageSource;
import theme.ColorUtil;

import app.permission.PermissionInterceptor2;
import app.permission.PermissionDescription;

import callback.ResultCallback;

import error.ErrorInfo;

import app.dispatch.DispatchCallback;

import app.core.PrefsTaskHandler;

import app.calendar.notify.CalendarNotifier;

import appwidget.receiver.WidgetBroadcastReceiver;

import app.home.StarDayFragment;

import app.ads.AdModuleHomeFragment;

import app.ui4.BaziDialog;
import app.ui4.AddHabitDialog;
import app.ui4.MenuClickListener;
import app.ui4.SettingsDialog;
import app.ui4.WeatherListDialog;
import app.ui4.DialogListener;

import app.api.WnlApi;

import app.misc.TaggedDispatcher;
import app.misc.TaskHolder;

import app.ui2.TextFormatter;

import settings.AppSettings;

import settings.AppSettings;

import app.image.ImageReader;
import app.image.EndOfStreamException;

import app.picker.PickerListener;

import app.task.TaskDescriber;

import theme.PermissionDialog;
import theme.ThemePickerDialog;

import util.future.DelegatingFuture;

import app.service.ServiceLocator;
import app.service.ConfigService;

public final class TaskCallback implements FirstDayListener, ResultCallback, ImageReader, ImageSource, TaskDescriber, DialogListener, SwitchCheckListener, PickerListener, FutureChainer {
    /**
     * Not final, because the one-argument constructor leaves it null for type 7; each method casts
     * it to its own expected type.
     */
    public Object target;
    public final int type;

    /**
     * Stores target as given, so the caller must pass an object of the type that the intended
     * method casts to.
     */
    public TaskCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        // The item must be a String. The label "日历" gives home position 0 and any other label
        // gives 1, and the value goes to the prefs store together with "homepos" before the
        // owner's bar shows the label.
        String label = (String) item;
        // Remember which home tab was chosen
        if (label.equals("日历")) {
            AppSettings settings = AppSettings.instance;
            Integer homePos = 0;
            (settings.prefs).put(homePos, "homepos");
        } else {
            AppSettings settings = AppSettings.instance;
            Integer homePos = 1;
            (settings.prefs).put(homePos, "homepos");
        }
        ((MenuClickListener) this.target).owner.homePosBar.setRightText(label);
    }

    @Override
    public final short readUInt8() throws IOException {
        // InputStream.read returns 0 to 255, or -1 at end, so the cast keeps the value unsigned:
        // byte 0xFF comes back as 255, not -1.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    private final void skipError(ErrorInfo errorInfo) {
    }

    @Override
    public final void onConfirm() {
        // Calling getClass throws NullPointerException at once if target is null. The
        // fine-location request runs against the dialog's activity, and its outcome goes to a
        // DispatchCallback of type 14 that wraps this object.
        WeatherListDialog weatherListDialog = (WeatherListDialog) this.target;
        weatherListDialog.getClass();
        XXPermissions.with(TextFormatter.activityOf(weatherListDialog)).permission(PermissionLists.getAccessFineLocationPermission()).interceptor(new PermissionInterceptor2()).description(new PermissionDescription()).request(new DispatchCallback(14, this));
    }

    @Override
    public final String attach(Completer completer) {
        DelegatingFuture delegatingFuture = (DelegatingFuture) this.target;
        // The completer can be attached only once: a second call throws IllegalStateException and
        // leaves the first listener in place. The returned string is the label
        // CallbackToFutureAdapter gives the future.
        androidx.core.util.Preconditions.checkState(delegatingFuture.listener == null, "The result can only set once!");
        delegatingFuture.listener = completer;
        return "FutureChain[" + delegatingFuture + "]";
    }

    @Override
    public final void describeTask() {
        // Takes the theme's primary colour for the payload dialog's activity and sets it as the
        // task description colour, with no label or icon, which tints the app's entry in the
        // recent-apps list.
        TaggedDispatcher taggedDispatcher = (TaggedDispatcher) this.target;
        ThemePickerDialog themePickerDialog = (ThemePickerDialog) taggedDispatcher.payload;
        themePickerDialog.getClass();
        int color = ColorUtil.primaryColor(TextFormatter.activityOf(themePickerDialog));
        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(null, null, color);
        ThemePickerDialog themePickerDialog2 = (ThemePickerDialog) taggedDispatcher.payload;
        themePickerDialog2.getClass();
        TextFormatter.activityOf(themePickerDialog2).setTaskDescription(taskDescription);
    }

    @Override
    public final void onCancel() {
        // The dismissed flag is set for every type. The cast to WeatherListDialog and the prompt
        // reset happen only for type 12, so other types may hold any target.
        AppSettings.instance.setDialogDismissed(true);
        if (this.type == 12) {
            ((WeatherListDialog) this.target).locationText.setText("请输入信息查询你所在的城市");
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // Java matches cases by value, not by position, so default handles every type except 2 and
        // 10 even though it sits between them. Each branch returns early if its activity is gone
        // or finishing, so a late response touches no views.
        switch (this.type) {
            case 2:
                StarDayFragment starDayFragment = (StarDayFragment) this.target;
                if (starDayFragment.getActivity() == null || starDayFragment.getActivity().isFinishing()) {
                    return;
                }
                RespStarDayList respStarDayList = (RespStarDayList) result;
                if (respStarDayList != null && respStarDayList.getData() != null && respStarDayList.getData().size() > 0) {
                    // With 5 entries, nextInt(5) yields an index from 0 to 4. A null or empty list
                    // leaves starDayResponse and the display untouched.
                    int index = new Random().nextInt(respStarDayList.getData().size());
                    starDayFragment.starDayResponse = respStarDayList.getData().get(index);
                    RespStarDay respStarDay = starDayFragment.starDayResponse;
                    if (respStarDay != null) {
                        StarDayFragment.applyStarDay(starDayFragment, respStarDay);
                    }
                }
                break;
            default:
                BaziDialog baziDialog = (BaziDialog) this.target;
                baziDialog.getClass();
                if (TextFormatter.activityOf(baziDialog) == null || TextFormatter.activityOf(baziDialog).isFinishing()) {
                    return;
                }
                BaseRespBean baseRespBean = (BaseRespBean) result;
                // When isResult is true, the dialog's userId is used to fetch records, answered by
                // a DispatchCallback of type 15. Otherwise the response message is shown as a
                // toast.
                if (baseRespBean.isResult()) {
                    int userId = baziDialog.userId;
                    WnlApi api = WnlApi.getInstance();
                    DispatchCallback dispatchCallback = new DispatchCallback(15, baziDialog);
                    api.getClass();
                    WnlApi.getSmRecords(userId, dispatchCallback);
                } else {
                    ToastUtil.show(baseRespBean.getMsg());
                }
                break;
            case 10:
                AdModuleHomeFragment adModuleHomeFragment = (AdModuleHomeFragment) this.target;
                if (adModuleHomeFragment.isDetached() || adModuleHomeFragment.getActivity() == null || adModuleHomeFragment.getActivity().isFinishing()) {
                    return;
                }
                RespAd respAd = (RespAd) result;
                // A null response, a false result and an empty list all take the loadAdItems path.
                if (respAd != null && respAd.isResult() && respAd.getDataList() != null && !respAd.getDataList().isEmpty()) {
                    adModuleHomeFragment.showItems(respAd.getDataList());
                } else {
                    AdModuleHomeFragment.loadAdItems(adModuleHomeFragment);
                }
                break;
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Type 2 drops errors without any feedback, and every type other than 2 and 10 shows a
        // network-error toast.
        switch (this.type) {
            case 2:
                break;
            case 10:
                onSuccess(null); // as an empty answer: the fixed list, for a fragment still shown
                break;
            default:
                ToastUtil.show("网络异常");
                break;
        }
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        int targetSdk;
        Integer targetSdkValue;
        SettingsDialog settingsDialog = (SettingsDialog) this.target;
        settingsDialog.getClass();
        Activity activity = TextFormatter.activityOf(settingsDialog);
        // With no live activity, the switch is forced back off and no setting or notification is
        // touched.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            switchButton.setChecked(false);
            return;
        }
        Context context = settingsDialog.context;
        // The app's targetSdkVersion decides the path. If reading it throws, or context is null,
        // the device's SDK_INT is used instead.
        if (isChecked) {
            if (context != null) {
                try {
                    targetSdkValue = Integer.valueOf(context.getApplicationContext().getApplicationInfo().targetSdkVersion);
                } catch (Exception e) {
                    targetSdkValue = Integer.valueOf(Build.VERSION.SDK_INT);
                }
                targetSdk = targetSdkValue.intValue();
            } else {
                targetSdk = Build.VERSION.SDK_INT;
            }
            // Apps targeting API 33+ need the notification permission first
            if (targetSdk <= 32) {
                SettingsDialog.applyAndRestart(settingsDialog);
                switchButton.setChecked(true);
            } else if (targetSdk >= 33) {
                if (XXPermissions.isGrantedPermission(activity, PermissionLists.getPostNotificationsPermission())) {
                    SettingsDialog.applyAndRestart(settingsDialog);
                } else {
                    PermissionDialog permissionDialog = new PermissionDialog(activity, "为了正常使用日历提醒功能，需向您申请通知权限", android.support.v4.media.session.PlatformInfo.isAtLeastT());
                    permissionDialog.listener = new TaskHolder(this, activity, switchButton, 23);
                    permissionDialog.create().show();
                }
            }
        } else {
            // Turning the switch off stores flag 0 and clears all posted notifications. Any
            // exception from the notification manager is swallowed, so the switch still ends
            // unchecked.
            AppSettings.instance.setShowNotifyFlag(0);
            WidgetBroadcastReceiver widgetBroadcastReceiver = CalendarNotifier.screenReceiver;
            if (context != null) {
                try {
                    CalendarNotifier.getNotificationManager(context).cancelAll();
                } catch (Exception ignored) {
                }
            }
            switchButton.setChecked(false);
        }
    }

    @Override
    public final void onTitleChanged(String title) {
        ((AddHabitDialog) this.target).titleEdit.setText(title);
    }

    @Override
    public final void setContent(Object content) {
        // The content must be a String; it becomes the activity's boyType.
        String type = (String) content;
        ((ActivityXuexing) this.target).boyType = type;
    }

    @Override
    public final int readUInt16() throws IOException {
        // Big-endian: Java evaluates the left operand first, so the first byte is the high one,
        // and bytes 0x01 then 0x02 give 258. If the second read hits end of stream, the first byte
        // is already consumed.
        return (readUInt8() << 8) | readUInt8();
    }

    @Override
    public final int read(int length, byte[] buffer) throws IOException {
        // Loops because InputStream.read may return fewer bytes than asked. The result can be
        // below length at end of stream: asking for 10 with 4 left returns 4, and the next call
        // throws. A length of 0 returns 0 without throwing, since count stays 0.
        int total = 0;
        int count = 0;
        while (total < length && (count = ((InputStream) this.target).read(buffer, total, length - total)) != -1) {
            total += count;
        }
        if (total == 0 && count == -1) {
            throw new EndOfStreamException();
        }
        return total;
    }

    @Override
    public final long skip(long n) throws IOException {
        // Negative counts skip nothing. For example, skipping 100 with 30 bytes left advances 30,
        // then the single-byte read returns -1 and the method returns 100 - 70 = 30, the number
        // actually skipped.
        if (n < 0) {
            return 0L;
        }
        long remaining = n;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) this.target;
            long skipped = inputStream.skip(remaining);
            if (skipped <= 0) {
                // skip() made no progress; read a single byte to detect end of stream
                if (inputStream.read() == -1) {
                    break;
                }
                remaining--;
            } else {
                remaining -= skipped;
            }
        }
        return n - remaining;
    }

    public TaskCallback(int type) {
        this.type = type;
        // Type 5 fetches the ConfigService from the ServiceLocator, type 17 starts with an empty
        // ArrayList, type 7 leaves target null, and every other type gets a new bare Object.
        switch (type) {
            case 5:
                this.target = (ConfigService) ServiceLocator.instance.get(ConfigService.class);
                break;
            case 7:
                break;
            case 17:
                this.target = new ArrayList();
                break;
            default:
                this.target = new Object();
                break;
        }
    }
}
