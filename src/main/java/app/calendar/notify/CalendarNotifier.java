/*
 * Builds and keeps up one persistent calendar notification under id 10086 on the
 * "calendar_notification" channel. It shows today's solar and lunar date, an almanac line and a
 * greeting chosen by the hour. postNotification creates the channel, posts what buildNotification
 * returns and registers one receiver for screen-on, time and date broadcasts. refreshNotification
 * reposts only when the setting is on and no notification with that id is active;
 * requestNotifyPermission either shows a permission dialog or enables and posts directly. Target
 * SDK 32 is the split: above it XXPermissions checks the post-notifications permission, and at or
 * below it a stored flag decides.
 */
package app.calendar.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.SolarWeek;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.astrology.ui.Welcome;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.almanac.util.TimeAndVipUtil;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.core.app.NotificationCompat;

import theme.PermissionDialog;

import settings.AppSettings;

import app.core.PrefsTaskHandler;

import appwidget.receiver.WidgetBroadcastReceiver;

import storage.KeyValueStore;

public abstract class CalendarNotifier {

    /**
     * Created lazily by registerScreenReceiver; once it is non-null no further registration is
     * tried, even if the registerReceiver call threw.
     */
    public static WidgetBroadcastReceiver screenReceiver;

    static {
        new AtomicBoolean(false);
    }

    /**
     * Rereads the date and hour on every call, so the text only changes when the notification is
     * rebuilt. If the main path throws, a generic "service running" notification on its own
     * channel is returned instead; if building that also throws, a bare platform Notification is
     * returned.
     */
    public static Notification buildNotification(Context context) {
        // Vibration pattern in milliseconds: a 0 delay, 500 on, 1000 off, 1500 on.
        long[] vibrate = {0, 500, 1000, 1500};
        try {
            Solar calendar = new Solar();
            Lunar lunar = calendar.getLunar();
            if (AppSettings.prefs.getWnlFirstDay() == 0) {
                new SolarWeek(0);
            } else {
                new SolarWeek(1);
            }

            // Title is the toYmd solar date, then the lunar month and day in Chinese inside
            // full-width parentheses, then the weekday.
            String title = calendar.toYmd() + "（农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "）" + "星期" + calendar.getWeekInChinese();
            // Almanac line built from the lunar month and day in GanZhi, the day's ShengXiao, the
            // ShengXiao it clashes with, the Sha and the TianShen with its type; the trailing
            // space keeps the optional action text apart.
            String desc = lunar.getMonthInGanZhi() + "月" + lunar.getDayInGanZhi() + "日，" + lunar.getDayShengXiao() + "日冲" + lunar.getDayChongShengXiao() + "煞" + lunar.getDaySha() + "，" + lunar.getDayTianShen() + lunar.getDayTianShenType() + "日 ";
            Intent intent = new Intent(context, Welcome.class);
            // These defaults stay in effect for hours 16, 17 and 18, whose cases change only the
            // greeting.
            String moduleName = "我的会员";
            String action = " >>查看我的会员";
            String timeBased = "您好";
            // Greeting and suggested feature depend on the hour of day
            switch (Calendar.getInstance().get(11)) {
                // Greetings pair hours into two-hour blocks (1 and 2 share one, 23 joins 0). From
                // hour 7 on, hours that share a greeting can still point to different modules,
                // e.g. 7 and 8.
                case 0:
                case 23:
                    timeBased = "子夜安康！";
                    moduleName = "专属运势";
                    action = " >>查看运势详解";
                    break;
                case 1:
                case 2:
                    timeBased = "丑时纳福！";
                    moduleName = "专属运势";
                    action = " >>查看运势详解";
                    break;
                case 3:
                case 4:
                    timeBased = "寅时启顺！";
                    moduleName = "专属运势";
                    action = " >>查看运势详解";
                    break;
                case 5:
                case 6:
                    timeBased = "卯时晨光！";
                    moduleName = "专属运势";
                    action = " >>查看运势详解";
                    break;
                case 7:
                    moduleName = "每日签到";
                    action = " >>查看每日签到";
                    timeBased = "食时吉庆！";
                    break;
                case 8:
                    moduleName = "个人历";
                    action = " >>查看个人历";
                    timeBased = "食时吉庆！";
                    break;
                case 9:
                    moduleName = "周公解梦";
                    action = " >>查看周公解梦";
                    timeBased = "巳时呈瑞！";
                    break;
                case 10:
                    moduleName = "今日运势";
                    action = " >>查看今日运势";
                    timeBased = "巳时呈瑞！";
                    break;
                case 11:
                    moduleName = "姓名测试";
                    action = " >>查看姓名测试";
                    timeBased = "午时呈祥！";
                    break;
                case 12:
                    moduleName = "老黄历";
                    action = " >>查看老黄历";
                    timeBased = "午时呈祥！";
                    break;
                case 13:
                    moduleName = "每日一签";
                    action = " >>查看每日一签";
                    timeBased = "未时舒宁！";
                    break;
                case 14:
                    moduleName = "黄历择日";
                    action = " >>查看黄历择日";
                    timeBased = "未时舒宁！";
                    break;
                case 15:
                    moduleName = "起名解名";
                    action = " >>查看起名解名";
                    timeBased = "申时顺遂！";
                    break;
                case 16:
                    timeBased = "申时顺遂！";
                    break;
                case 17:
                case 18:
                    timeBased = "酉时归宁！";
                    break;
                case 19:
                    moduleName = "黄历时辰养生";
                    action = " >>查看时辰养生";
                    timeBased = "戌时福临！";
                    break;
                case 20:
                    moduleName = "记事本";
                    action = " >>查看记事本";
                    timeBased = "戌时福临！";
                    break;
                case 21:
                    moduleName = "发现";
                    action = " >>查看更多";
                    timeBased = "亥时安寝！";
                    break;
                case 22:
                    moduleName = "八字排盘";
                    action = " >>查看运势详解";
                    timeBased = "亥时安寝！";
                    break;
                default:
                    moduleName = "个人历";
                    action = " >>查看个人历";
                    break;
            }
            // Greeting goes straight in front of the almanac line with no separator.
            String combinedDesc = timeBased + desc;
            // Only when shouldShowWarning is true does the text gain the action suffix and the
            // intent carry an AdMsg coded with the chosen module name under "wnl_appwidgetad".
            // Otherwise tapping just opens Welcome.
            if (TimeAndVipUtil.shouldShowWarning()) {
                combinedDesc = combinedDesc + action;
                RespAd respAd = new RespAd();
                RespAd.AdMsg adMsg = respAd.new AdMsg();
                adMsg.setCode(moduleName);
                intent.putExtra("wnl_appwidgetad", adMsg);
            }

            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 31 a mutability flag is required.
            int flag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            // Request code 3 with FLAG_UPDATE_CURRENT makes each rebuild replace the extras of the
            // existing pending intent, so a module code from an earlier hour is not kept.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 3, intent, flag);
            // Channel id must match the one createChannel registers. On API 26+ that channel's
            // settings (low importance, no vibration, no sound) take precedence over the vibrate,
            // priority and sound set on this builder.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "calendar_notification");
            builder.setSmallIcon(R.mipmap.icon1);
            builder.setContentTitle(title);
            builder.setContentText(combinedDesc);
            builder.setVibrate(vibrate);
            builder.setContentIntent(pendingIntent);
            builder.setTicker("日历提醒更新啦");
            builder.setPriority(1);
            builder.setSound(null);
            builder.setWhen(System.currentTimeMillis());
            Notification notification = builder.build();
            // Audio attributes, extra flags and stream type are written onto the built object, so
            // they sit on top of whatever build() produced.
            notification.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
            notification.flags |= 16;
            notification.flags |= 8;

            notification.audioStreamType = -1;
            // Makes the system display the timestamp set by setWhen.
            notification.extras.putBoolean(Notification.EXTRA_SHOW_WHEN, true);
            notification.flags |= 2;
            return notification;
        } catch (Exception e) {
            // Fallback still opens Welcome with request code 3, so it shares and updates the same
            // pending intent as the main path.
            Notification notification = null;
            try {
                Intent fallbackIntent = new Intent(context, Welcome.class);
                fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                int fallbackFlag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                PendingIntent fallbackPendingIntent = PendingIntent.getActivity(context, 3, fallbackIntent, fallbackFlag);

                // The fallback channel is created only here, and its errors are swallowed so the
                // builder below still runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (nm != null) {
                            NotificationChannel ch = new NotificationChannel("fallback_channel", "日历服务", NotificationManager.IMPORTANCE_LOW);
                            ch.setDescription("保持日历小组件及时更新");
                            ch.enableVibration(false);
                            ch.setShowBadge(false);
                            nm.createNotificationChannel(ch);
                        }
                    } catch (Exception ignored) {
                    }
                }

                // Channels do not exist below API 26, so a null channel id is passed there.
                NotificationCompat.Builder fallbackBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new NotificationCompat.Builder(context, "fallback_channel") : new NotificationCompat.Builder(context, (String) null);
                fallbackBuilder.setContentTitle("日历服务运行中");
                fallbackBuilder.setContentText("保持日历小组件及时更新");
                fallbackBuilder.setSmallIcon(android.R.drawable.ic_dialog_info);
                fallbackBuilder.setContentIntent(fallbackPendingIntent);
                fallbackBuilder.setPriority(-1);

                fallbackBuilder.setAutoCancel(true);
                fallbackBuilder.setWhen(System.currentTimeMillis());
                fallbackBuilder.setShowWhen(true);
                fallbackBuilder.setOngoing(true);

                notification = fallbackBuilder.build();
            } catch (Exception ex) {
                // Last resort when even the compat builder throws: an empty platform notification,
                // still tied to the fallback channel on API 26+.
                if (Build.VERSION.SDK_INT >= 26) {
                    notification = new Notification.Builder(context, "fallback_channel").build();
                } else {
                    notification = new Notification.Builder(context).build();
                }
            }
            return notification;
        }
    }

    /**
     * Removes the notification posted under id 10086. A null context is ignored and errors from
     * cancel are swallowed.
     */
    public static void cancelNotification(Context context) {
        if (context == null) {
            return;
        }
        try {
            getNotificationManager(context).cancel(10086);
        } catch (Exception e) {
        }
    }

    /**
     * Registers the low-importance, silent channel buildNotification posts to. It can run on every
     * post because creating a channel whose id already exists does not fail; it does nothing below
     * API 26 or for a null manager.
     */
    public static void createChannel(NotificationManager nm) {
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationChannel channel = new NotificationChannel("calendar_notification", "日历通知", NotificationManager.IMPORTANCE_LOW);
                channel.setDescription("日历常驻通知");
                channel.enableVibration(false);
                channel.setSound(null, null);
                nm.createNotificationChannel(channel);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Always goes through the application context; a null context throws here, so callers check
     * for null first.
     */
    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Registration is on the application context so it is not tied to the lifetime of the calling
     * component.
     */
    public static void registerScreenReceiver(Context context) {
        if (screenReceiver == null) {
            screenReceiver = new WidgetBroadcastReceiver(1);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            try {
                context.getApplicationContext().registerReceiver(screenReceiver, filter);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Channel creation comes before notify so the post is not dropped on API 26+. Notify and
     * receiver registration sit in separate try blocks, so a failed post still registers the
     * receiver.
     */
    public static void postNotification(Context context) {
        if (context == null) {
            return;
        }
        try {
            NotificationManager nm = getNotificationManager(context);
            createChannel(nm);
            nm.notify(10086, buildNotification(context));
        } catch (Exception ignore) {
        }
        try {
            registerScreenReceiver(context);
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns at once unless showNotify is 1. If a notification with id 10086 is already active it
     * also returns, so repeated calls do not re-alert. The active-notification scan runs on API
     * 23+ only; older systems always cancel and repost.
     */
    public static void refreshNotification(Context context) {
        try {
            if (AppSettings.prefs.getShowNotify() != 1) {
                return;
            }

            // App target SDK, falling back to the device SDK when there is no context or the
            // lookup fails. At 32 or below no runtime notification permission applies.
            int targetSdkVersion;
            if (context == null) {
                targetSdkVersion = Build.VERSION.SDK_INT;
            } else {
                try {
                    targetSdkVersion = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
                } catch (Exception e) {
                    targetSdkVersion = Build.VERSION.SDK_INT;
                }
            }

            if (targetSdkVersion <= 32) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NotificationManager nm = getNotificationManager(context);
                    if (nm != null) {
                        StatusBarNotification[] notifications = nm.getActiveNotifications();
                        int count = notifications.length;

                        for (int i = 0; i < count; ++i) {
                            StatusBarNotification notification = notifications[i];
                            if (notification.getId() == 10086) {
                                return;
                            }
                        }
                    }
                }

                // Cancel comes before post, so the notification is posted fresh instead of being
                // updated in place.
                cancelNotification(context);
                postNotification(context);
                return;
            }

            // Above target 32 the repost needs the post-notifications permission; without it the
            // method returns without doing anything.
            if (XXPermissions.isGrantedPermission(context.getApplicationContext(), PermissionLists.getPostNotificationsPermission())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NotificationManager nm = getNotificationManager(context);
                    if (nm != null) {
                        StatusBarNotification[] notifications = nm.getActiveNotifications();
                        int count = notifications.length;

                        for (int i = 0; i < count; ++i) {
                            StatusBarNotification notification = notifications[i];
                            if (notification.getId() == 10086) {
                                return;
                            }
                        }
                    }
                }

                cancelNotification(context);
                postNotification(context);
                return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * UI entry point for turning the notification on. Up to target 32, the "PermissionNotify" flag
     * decides between a dialog handled by NotifyPermissionCallback and enabling directly. Above
     * 32, a dialog handled by MultiActionHandler appears only when the permission is missing;
     * otherwise the feature is enabled directly.
     */
    public static void requestNotifyPermission(FragmentActivity fragmentActivity) {
        try {
            PermissionDialog dialog;
            int targetSdkVersion;
            if (fragmentActivity == null) {
                targetSdkVersion = Build.VERSION.SDK_INT;
            } else {
                try {
                    targetSdkVersion = fragmentActivity.getApplicationContext().getApplicationInfo().targetSdkVersion;
                } catch (Exception e) {
                    targetSdkVersion = Build.VERSION.SDK_INT;
                }
            }

            if (targetSdkVersion <= 32) {
                AppSettings preferenceUtil = AppSettings.prefs;
                // A true flag means the user is asked first. NotifyPermissionCallback.onCancel
                // calls setPermissionNotify(true), so cancelling leaves the dialog to be asked
                // again.
                if ((Boolean) ((KeyValueStore) preferenceUtil.store).get(Boolean.TRUE, "PermissionNotify")) {
                    dialog = new PermissionDialog(fragmentActivity, "为了正常使用日历提醒功能，需向您申请通知权限", android.support.v4.media.session.PlatformInfo.isAtLeastT());
                    dialog.listener = new NotifyPermissionCallback(fragmentActivity);
                    dialog.create().show();
                    return;
                } else {
                    // Enabling sequence, also used by NotifyPermissionCallback.onConfirm: clear
                    // the prompt flag, set the show flag to 1, then cancel and repost.
                    preferenceUtil.setPermissionNotify(false);
                    preferenceUtil.setShowNotifyFlag(1);
                    cancelNotification(fragmentActivity);
                    postNotification(fragmentActivity);
                    return;
                }
            }

            if (!XXPermissions.isGrantedPermission(fragmentActivity.getApplicationContext(), PermissionLists.getPostNotificationsPermission())) {
                dialog = new PermissionDialog(fragmentActivity, "为了正常使用日历提醒功能，需向您申请通知权限", android.support.v4.media.session.PlatformInfo.isAtLeastT());
                // Unlike the older-target path, this dialog's listener is MultiActionHandler, not
                // NotifyPermissionCallback.
                dialog.listener = new MultiActionHandler(16, fragmentActivity);
                dialog.create().show();
                return;
            }

            // Permission already granted: enable and post at once, with no dialog.
            AppSettings preferenceUtil = AppSettings.prefs;
            preferenceUtil.setPermissionNotify(false);
            preferenceUtil.setShowNotifyFlag(1);
            cancelNotification(fragmentActivity);
            postNotification(fragmentActivity);
        } catch (Exception e) {
        }
    }
}
