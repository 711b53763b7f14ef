package appwidget.receiver;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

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

/**
 * The home-screen widget state of the process, kept in the "widget_prefs" preferences file.
 * {@link #configured} is set by the first onEnabled of any provider ({@link #init}) and cleared
 * when the last widget of all providers is gone ({@link #clear}); while it is set, the providers
 * queue immediate refreshes. {@link #register} starts the periodic self-check once per process.
 */
public final class WidgetPrefs {

    /** Every widget provider of the app, in the order the workers refresh them. */
    public static final Class<?>[] providers = {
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

    private static final String FILE = "widget_prefs";
    private static final String KEY_CONFIGURED = "configured";
    private static final String KEY_FIRST_ENABLED = "first_enabled";

    private static WidgetPrefs instance;

    public final Context appContext;
    /** True once a widget was placed and its defaults were written. */
    public boolean configured;
    /** True once {@link #register} ran in this process. */
    public boolean registered;

    private WidgetPrefs(Context appContext) {
        this.appContext = appContext;
        this.configured = prefs().getBoolean(KEY_CONFIGURED, false);
    }

    /** The process-wide instance, created on first use from the application context. */
    public static synchronized WidgetPrefs of(Context context) {
        if (instance == null) {
            instance = new WidgetPrefs(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Marks the widgets as configured and stores when the first one was placed. */
    public void init() {
        SharedPreferences.Editor editor = prefs().edit().putBoolean(KEY_CONFIGURED, true);
        if (!prefs().contains(KEY_FIRST_ENABLED)) {
            editor.putLong(KEY_FIRST_ENABLED, System.currentTimeMillis());
        }
        editor.apply();
        configured = true;
    }

    /**
     * Called when the last widget of one provider is removed: the state is cleared only when no
     * widget of any provider is left, so the next placed widget starts from {@link #init} again.
     */
    public void clear() {
        if (placedWidgetCount() > 0) {
            return;
        }
        prefs().edit().remove(KEY_CONFIGURED).remove(KEY_FIRST_ENABLED).apply();
        configured = false;
    }

    /** True when at least one widget of the app is placed on the home screen. */
    public boolean isEnabled() {
        return placedWidgetCount() > 0;
    }

    /**
     * Starts the periodic self-check (which keeps the day service and the widgets fresh) and one
     * refresh now; later calls in the same process do nothing.
     */
    public void register() {
        if (registered) {
            return;
        }
        registered = true;
        WigetServiceWorker.scheduleSelfCheck(appContext);
        WidgetUpdateWorker.enqueueImmediateUpdate(appContext);
    }

    /** The number of placed widgets over all providers; 0 when the widget service cannot be asked. */
    public int placedWidgetCount() {
        AppWidgetManager manager = AppWidgetManager.getInstance(appContext);
        if (manager == null) {
            return 0;
        }
        int count = 0;
        for (Class<?> provider : providers) {
            try {
                int[] ids = manager.getAppWidgetIds(new ComponentName(appContext, provider));
                if (ids != null) {
                    count += ids.length;
                }
            } catch (RuntimeException e) {
                // a provider missing from the manifest counts as having no widgets
            }
        }
        return count;
    }
}
