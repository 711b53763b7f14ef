/*
 * Broadcast receiver whose behaviour is fixed at construction by receiverType: 0 keeps widget
 * updates going, and any other value posts a calendar notification. In mode 0, when at least one
 * of ten widget providers has a placed widget, it starts MyServiceDay if that service's running
 * flag is false. It then queues an immediate WidgetUpdateWorker run and schedules
 * WigetServiceWorker's self-check. In the other mode it posts through CalendarNotifier for three
 * system actions while the notify setting is 1.
 */
package appwidget.receiver;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galbetia.wnl.appwidget.AppWidgetDayProvider;
import com.galbetia.wnl.appwidget.AppWidgetDayProvider2;
import com.galbetia.wnl.appwidget.AppWidgetDayYijiProvider;
import com.galbetia.wnl.appwidget.AppWidgetFindProvider;
import com.galbetia.wnl.appwidget.AppWidgetLifeProvider;
import com.galbetia.wnl.appwidget.AppWidgetMonth53DaoProvider;
import com.galbetia.wnl.appwidget.AppWidgetMonth53FoProvider;
import com.galbetia.wnl.appwidget.AppWidgetMonth53Provider;
import com.galbetia.wnl.appwidget.AppWidgetMonthProvider;
import com.galbetia.wnl.appwidget.AppWidgetWeekProvider;
import com.galbetia.wnl.appwidget.Worker.WidgetUpdateWorker;
import com.galbetia.wnl.appwidget.Worker.WigetServiceWorker;
import com.galbetia.wnl.appwidget.server.MyServiceDay;

import app.calendar.notify.CalendarNotifier;

public final class WidgetBroadcastReceiver extends BroadcastReceiver 
{
	public final int receiverType;

	public WidgetBroadcastReceiver(int type) { this.receiverType = type; }

	@Override
	public final void onReceive(final Context context, Intent intent)
	{
		// Only 0 selects the service path; every other receiverType, negative ones included, goes
		// to the notification path.
		switch (receiverType) {
			case 0: onReceiveForegroundService(context, intent); break;
			default: onReceiveNotification(context, intent); break;
		}
	}

	private void onReceiveForegroundService(final Context context, Intent intent)
	{
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				//如果没有小组件，直接返回
				boolean widgetExists = false;
				// BaseWidgetProvider.onDeleted's nine providers and AppWidgetDayProvider2. If none
				// has a placed widget, the broadcast is ignored and no service or worker is started.
				Class<?>[] clsArr = new Class<?>[]{
						AppWidgetMonth53Provider.class,
						AppWidgetWeekProvider.class,
						AppWidgetMonthProvider.class,
						AppWidgetMonth53FoProvider.class,
						AppWidgetMonth53DaoProvider.class,
						AppWidgetLifeProvider.class,
						AppWidgetFindProvider.class,
						AppWidgetDayYijiProvider.class,
						AppWidgetDayProvider.class,
						AppWidgetDayProvider2.class
				};
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				// The loop stops at the first provider that has any widget id, so the remaining
				// providers are not queried.
				for (Class<?> cls : clsArr) {
					int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, cls));
					if (ids.length > 0) {
						widgetExists = true;
						break;
					}
				}
				if (!widgetExists) {
					return;
				}
				// The service is started only while MyServiceDay.running reads false, so a
				// broadcast arriving while it runs does not start it again.
				if (!MyServiceDay.running.get()) {
					Intent serviceIntent = new Intent(context, MyServiceDay.class);
					try {
						// From Android O on, a background start must go through
						// startForegroundService. A failed start is caught and dropped, and the
						// worker steps below still run.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(serviceIntent); else context.startService(serviceIntent);
					} catch (Exception ex) {}
				}
				// These two calls run whether or not the service was already running, so every
				// accepted broadcast queues an update and a self-check.
				WidgetUpdateWorker.enqueueImmediateUpdate(context);
				WigetServiceWorker.scheduleSelfCheck(context);

			}
		}
	}

	private void onReceiveNotification(final Context context, Intent intent) 
	{
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				// Only time change, screen on and date change post the notification, and only while
				// it is switched on. Other actions, a null intent or a null action are ignored.
				if (settings.AppSettings.prefs.getShowNotify() == 1 && (action.equals(Intent.ACTION_TIME_CHANGED) || action.equals(Intent.ACTION_SCREEN_ON) || action.equals(Intent.ACTION_DATE_CHANGED))) {
					CalendarNotifier.postNotification(context);
				}
			}
		}
	}
}
