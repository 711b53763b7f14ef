/*
 * Builds and pushes the content of one home-screen widget: a Gregorian date line with the weekday,
 * a lunar month-and-day line, a lunar clash and sha sentence, and four shortcut tiles.
 * updateWidget checks MyServiceDay.running, calls scheduleRestart when it reads false, then hands
 * off to updateViews. updateViews reads theme colours from AppDataStore, wires every click target
 * to a PendingIntent, fills the text from the nlf calendar library and gives the RemoteViews to
 * AppWidgetManager. The refresh icon sends a broadcast back to this class, and onReceive turns it
 * into another updateViews pass.
 */
package com.galbetia.wnl.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.AppDataStore;

import appwidget.receiver.BaseWidgetProvider;

import event.ThemeConfig;

public class AppWidgetFindProvider extends BaseWidgetProvider {
    /**
     * onReceive compares the action with equals, so the value set in updateViews and the one
     * checked there must stay this same constant.
     */
    private static final String COLLECTION_REFRESH_ACTION = "com.galbetia.wnl.appwidget.AppWidgetFindProvider.COLLECTION_REFRESH_ACTION";

    /**
     * Reloaded from AppDataStore at the start of every updateViews call, so it only holds the
     * theme of the latest pass.
     */
    public ThemeConfig themeConfig;

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
        //服务未运行时重新启动服务
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleRestart(context);
        }
        updateViews(context, appWidgetManager);
    }

    //更新小部件显示
    public final void updateViews(Context context, AppWidgetManager appWidgetManager) {
        themeConfig = AppDataStore.getWidgetConfig(context);
        //取RemoteViews
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_find);
        Intent intentSet = new Intent(context, ActivityWidgetSet.class);//设置
        intentSet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request codes 1, 2 and 4 to 8 are kept distinct because PendingIntent matching ignores
        // extras. Launch intents that differ only in their wnl_appwidgetad extra would otherwise
        // collapse into one entry under FLAG_UPDATE_CURRENT, and every tile would open with the
        // last code written.
        views.setOnClickPendingIntent(R.id.tvYiji, PendingIntent.getActivity(context, 1, intentSet,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The body tap passes a null code, so createLaunchIntent attaches an AdMsg with no code
        // set.
        views.setOnClickPendingIntent(R.id.llContent, PendingIntent.getActivity(context, 2, createLaunchIntent(context, null),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        views.setOnClickPendingIntent(R.id.llFind1, PendingIntent.getActivity(context, 4, createLaunchIntent(context, "黄历"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.llFind2, PendingIntent.getActivity(context, 5, createLaunchIntent(context, "天气"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.llFind3, PendingIntent.getActivity(context, 6, createLaunchIntent(context, "今日提醒"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.llFind4, PendingIntent.getActivity(context, 7, createLaunchIntent(context, "星座运"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // An explicit intent to this provider's own class, so the broadcast comes back to
        // onReceive here, where the action triggers a new updateViews.
        Intent intentRef = new Intent(context, getClass());
        intentRef.setAction(COLLECTION_REFRESH_ACTION);
        PendingIntent pi2 = PendingIntent.getBroadcast(context, 8, intentRef,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.imgRefresh, pi2);

        String textColor = themeConfig.getTextColor();
        String bgColor = themeConfig.getBackgroundColor();
        // The theme's margin field is used as the background alpha; ImageView.setAlpha(int) takes
        // 0 for transparent up to 255 for opaque.
        int alpha = themeConfig.margin;
        views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, and these
        // calls sit outside the try below, so the stored colours must be in a form such as #RRGGBB
        // or #AARRGGBB.
        views.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(bgColor));
        views.setInt(R.id.iv_appwidget_bg, "setAlpha", alpha);

        // Every text view on this layout gets the same theme text colour, and the refresh icon is
        // tinted with it too.
        int[] ids = new int[]{R.id.tvDay, R.id.tvNoneliDay, R.id.tvChong, R.id.tvYiji,
                R.id.tvFind1, R.id.tvFind2, R.id.tvFind3, R.id.tvFind4};
        for (int id : ids) {
            views.setTextColor(id, Color.parseColor(textColor));
        }

        views.setInt(R.id.imgRefresh, "setImageResource", R.drawable.qs_refresh2);
        views.setInt(R.id.imgRefresh, "setColorFilter", Color.parseColor(textColor));

        try {
            String today = AppUtils.getToday();
            // The text from AppUtils.getToday is split on '-' and read as year, month and day.
            // Fewer than three parts leaves the three date text views unset for this pass.
            String[] topday = today.split("-");
            if (topday.length >= 3) {
                Solar calendar = new Solar(Integer.parseInt(topday[0]), Integer.parseInt(topday[1]), Integer.parseInt(topday[2]));
                Lunar lunar = calendar.getLunar();
                // Both sha placeholders in the sentence read the same getDaySha value.
                String chong = lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "对属" + lunar.getDayChongShengXiao() + "的人不太有利。煞神方位在" + lunar.getDaySha() + "，向" + lunar.getDaySha() + "方位行事要小心。";
                views.setTextViewText(R.id.tvChong, chong);
                views.setTextViewText(R.id.tvDay, calendar.toYmd() + "  周" + calendar.getWeekInChinese());
                views.setTextViewText(R.id.tvNoneliDay, lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
            }
        } catch (Exception e) {
            // Any parse or calendar failure is swallowed, so the widget is still pushed below with
            // its colours and click targets.
            e.getMessage();
        }
        // Pushing to the ComponentName gives every placed instance of this provider the same
        // views, not only specific widget ids.
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), views);
    }

    /**
     * Returns the package launch intent with a RespAd.AdMsg attached under wnl_appwidgetad.
     * getLaunchIntentForPackage can return null, and then null is returned with no extra added.
     */
    public static Intent createLaunchIntent(Context context, String code) {
        PackageManager pm = context.getPackageManager();
        final String packageName = context.getPackageName();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // AdMsg is an inner class, hence the throwaway RespAd used as its outer instance.
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            if (code != null) {
                adMsg.setCode(code);
            }
            intent.putExtra("wnl_appwidgetad", adMsg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Only the refresh action is handled here; every intent, that one included, is then passed
        // on to the superclass.
        if (COLLECTION_REFRESH_ACTION.equals(action)) {
            updateViews(context, appWidgetManager);
        }
        super.onReceive(context, intent);
    }
}
