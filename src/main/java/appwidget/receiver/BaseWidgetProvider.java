/*
 * Base for the app's home-screen widget providers, routing the system widget callbacks to a shared
 * refresh and to the subclass's updateWidget. Most callbacks first call refreshAll, which asks
 * AppSettings.instance to notifyUpdate(1). Enable, size change and restore then queue an immediate
 * WidgetUpdateWorker run when WidgetPrefs reports configured. onUpdate calls updateWidget on the
 * main thread. onEnabled initialises WidgetPrefs when it is not configured, and onDisabled clears
 * it.
 */
package appwidget.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galbetia.wnl.appwidget.AppWidgetDayProvider;
import com.galbetia.wnl.appwidget.AppWidgetDayYijiProvider;
import com.galbetia.wnl.appwidget.AppWidgetFindProvider;
import com.galbetia.wnl.appwidget.AppWidgetLifeProvider;
import com.galbetia.wnl.appwidget.AppWidgetMonth53DaoProvider;
import com.galbetia.wnl.appwidget.AppWidgetMonth53FoProvider;
import com.galbetia.wnl.appwidget.AppWidgetMonth53Provider;
import com.galbetia.wnl.appwidget.AppWidgetMonthProvider;
import com.galbetia.wnl.appwidget.AppWidgetWeekProvider;
import com.galbetia.wnl.appwidget.Worker.WidgetUpdateWorker;

import settings.AppSettings;

public abstract class BaseWidgetProvider extends AppWidgetProvider
{
	public abstract void updateWidget(Context context, AppWidgetManager appWidgetManager);

	/**
	 * An exception from notifyUpdate is caught and dropped, so a failure there does not stop the
	 * widget callback that called refreshAll.
	 */
	public static void refreshAll()
	{
		try {
			AppSettings.instance.notifyUpdate(1);
		} catch (Exception ex) { ex.getMessage();}
	}

	@Override
	public final void onEnabled(final Context context)
	{
		super.onEnabled(context);
		refreshAll();

		WidgetPrefs prefs = WidgetPrefs.of(context);
		if (!prefs.configured) {
			prefs.init();
		}
		// prefs is read again after init so that the configured check below sees the state init
		// left; with only the first read, an unconfigured start would skip the immediate update.
		prefs = WidgetPrefs.of(context);
		if (prefs.configured) {
			WidgetUpdateWorker.enqueueImmediateUpdate(prefs.appContext);
		}
	}

	@Override
	public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
		refreshAll();
		// 尺寸变化立即刷新
		WidgetPrefs prefs = WidgetPrefs.of(context);
		// As in onEnabled and onRestored, the worker is queued only when WidgetPrefs is
		// configured, and it is given prefs.appContext rather than the callback's context.
		if (prefs.configured) {
			WidgetUpdateWorker.enqueueImmediateUpdate(prefs.appContext);
		}
	}

	@Override
	public final void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds)
	{
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		refreshAll();

		// updateWidget always runs on the main looper: off the main thread it is posted there and
		// so runs after onUpdate has returned.
		if (Looper.myLooper() != Looper.getMainLooper())
			new Handler(Looper.getMainLooper()).post(() -> updateWidget(context, appWidgetManager));
		else
			updateWidget(context, appWidgetManager);
	}

	@Override
	public final void onDisabled(Context context) {
		super.onDisabled(context);
		// Clears the stored WidgetPrefs once the last widget of this provider has been removed.
		WidgetPrefs.of(context).clear();
	}

	@Override
	public void onDeleted(final Context context, final int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		// After 500 ms, refreshAll runs only when none of the listed providers still has a widget
		// id, when the manager is null, or when the counting throws; any remaining widget makes
		// the lambda return without refreshing.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			try {
				AppWidgetManager manager = AppWidgetManager.getInstance(context);
				if (manager != null) {
					int count = 0;
					// These nine providers are WidgetBroadcastReceiver's list less
					// AppWidgetDayProvider2. A provider missing here does not keep refreshAll from running.
					ComponentName[] componentNames = new ComponentName[] {
							new ComponentName(context, AppWidgetDayProvider.class),
							new ComponentName(context, AppWidgetMonthProvider.class),
							new ComponentName(context, AppWidgetWeekProvider.class),
							new ComponentName(context, AppWidgetMonth53Provider.class),
							new ComponentName(context, AppWidgetMonth53FoProvider.class),
							new ComponentName(context, AppWidgetMonth53DaoProvider.class),
							new ComponentName(context, AppWidgetFindProvider.class),
							new ComponentName(context, AppWidgetLifeProvider.class),
							new ComponentName(context, AppWidgetDayYijiProvider.class),
					};
					for (ComponentName componentName : componentNames) {
						int[] providerIds = manager.getAppWidgetIds(componentName);
						// A null id array counts as zero widgets for that provider.
						if (providerIds != null) count += providerIds.length;
					}
					if (count > 0) return;
				}
			} catch (Exception ex) {}

			refreshAll();
		}, 500);
	}

	@Override
	public void onRestored(Context context, int[] oldIds, int[] newIds)
	{
		super.onRestored(context, oldIds, newIds);
		refreshAll();
		WidgetPrefs prefs = WidgetPrefs.of(context);
		if (prefs.configured) {
			WidgetUpdateWorker.enqueueImmediateUpdate(prefs.appContext);
		}
	}

}
