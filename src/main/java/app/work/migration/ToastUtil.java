package app.work.migration;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.main.Dispatcher;
import settings.AppSettings;
import toaststyle.ToastStyle;

/**
 * Short messages for the user ({@link Toast}) and the chosen colour theme. The toast set-up
 * (application, lifecycleHolder, style) is filled in once by the app start; before that the
 * application of {@link Dispatcher#app} is used.
 */
public final class ToastUtil {
    /** The application toasts are shown with; set at app start. */
    public static Application application;
    /** Tracks the visible activity for the toasts; set at app start. */
    public static LifecycleHolder lifecycleHolder;
    /** How toasts look; set at app start. */
    public static ToastStyle style;

    /** Preference key of the chosen colour theme (see theme2.ThemeResolver for the numbers). */
    static final String THEME_KEY = "themeId";
    /** The theme used until the user picks one. */
    static final int DEFAULT_THEME = 1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtil() {
    }

    private static Context context() {
        if (application != null) {
            return application;
        }
        if (lifecycleHolder != null && lifecycleHolder.application != null) {
            return lifecycleHolder.application;
        }
        return Dispatcher.requireAppContext();
    }

    /** Shows text as a short toast (on the main thread); empty text shows nothing. */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable r = () -> {
            if (current != null) {
                current.cancel();
            }
            current = style != null ? style.makeToast(context(), text)
                    : Toast.makeText(context(), text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /** Hides the toast on screen, if any. */
    public static void cancel() {
        Runnable r = () -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /** Shows a string resource. */
    public static void show(int resId) {
        show(context().getString(resId));
    }

    /** Shows the text of any value (its toString). */
    public static void show(Object value) {
        if (value != null) {
            show(String.valueOf(value));
        }
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(Object value) {
        show(value);
    }

    /** Shows the message's text. */
    public static void showToast(EventMessage message) {
        if (message != null) {
            show(message.text);
        }
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showTip(CharSequence text) {
        show(text);
    }

    // ---- colour theme ----

    /** The stored theme number (1-9, 16-25, 32); 1 until the user picks one. */
    public static int getThemeIndex(Context context) {
        return (Integer) AppSettings.instance.get(DEFAULT_THEME, THEME_KEY);
    }

    public static int getThemeId(Context context) {
        return getThemeIndex(context);
    }

    public static int getCurrentThemeId(Context context) {
        return getThemeIndex(context);
    }

    /** Stores the chosen theme number. */
    public static void saveThemeId(Context context, int themeId) {
        AppSettings.instance.put(themeId, THEME_KEY);
    }

    /** Switches to the theme that goes with a launcher entry (for example 6 for Welcome). */
    public static void setDialogState(Context context, int themeId) {
        saveThemeId(context, themeId);
    }

    /** Whether the status bar can show dark text, so the light bar theme can be used (API 23+). */
    public static boolean shouldUseAlt() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    // ---- MediaStore time stamps ----

    /** The "datetaken" value MediaStore expects: the time in milliseconds as text. */
    public static String formatTime(long millis) {
        return String.valueOf(millis);
    }

    public static String formatMillis(long millis) {
        return formatTime(millis);
    }
}
