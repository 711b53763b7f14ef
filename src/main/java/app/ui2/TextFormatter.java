/*
 * Collects static helpers used by pages and dialogs. Most string helpers are aliases that forward
 * to one of a few builders (cat, concatFive, buildYearMonth, appendToString, formatTimePillar), so
 * an alias yields exactly the text its target does. getActivity resolves an owner object
 * (activity, BaseDialog, fragment, dialog, view or context) to an activity, and getContext,
 * startActivity and postDelayed reach the owner through it. The hint helpers find the first
 * HintLayout in the owner's view tree and either fill it with an icon, text and listener or hide
 * its hint view.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.HintLayout;
import com.nlf.calendar.EightChar;

import java.math.BigDecimal;

import app.base.BaseDialog;
import app.location.LocationHelper;
import app.location.LocationResultCallback;
import app.work.migration.ToastUtil;

/**
 * Small shared helpers: string building (the pieces are appended in the order given), the
 * activity or context behind a dialog, fragment or view, posting work to the main thread, click
 * wiring, and the status hint (loading / empty / error) of a page.
 */
public final class TextFormatter {
    /**
     * One handler on the main looper, created when the class loads and shared by postDelayed and
     * by post when no handler is given, so the work it receives runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The class holds only static helpers and is never instantiated.
     */
    private TextFormatter() {
    }

    // ---------------------------------------------------------------- strings

    private static String cat(Object... parts) {
        // Each part goes through StringBuilder.append(Object), so a null part becomes the text
        // "null" and numbers use their toString form; for example cat("a", 1, null) gives
        // "a1null".
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    /**
     * These overloads differ only in how many parts they take; since each part is appended
     * separately, concat(1, "+", 2) yields "1+2" and no arithmetic is done.
     */
    public static String concat(Object a, Object b, Object c) {
        return cat(a, b, c);
    }

    public static String concat(Object a, Object b, Object c, Object d) {
        return cat(a, b, c, d);
    }

    public static String concat(Object a, Object b, Object c, Object d, Object e) {
        return cat(a, b, c, d, e);
    }

    public static String concatThree(Object a, Object b, Object c) {
        return cat(a, b, c);
    }

    public static String concatFour(Object a, Object b, Object c, Object d) {
        return cat(a, b, c, d);
    }

    /** The five pieces in a new builder, for more appends. */
    public static StringBuilder concatFive(Object a, Object b, Object c, Object d, Object e) {
        // The string is finished first and then wrapped, so the returned builder is a new one that
        // callers can keep appending to.
        return new StringBuilder(cat(a, b, c, d, e));
    }

    public static StringBuilder concatFiveToBuilder(Object a, Object b, Object c, Object d, Object e) {
        return concatFive(a, b, c, d, e);
    }

    public static String join(Object a, Object b, Object c) {
        return cat(a, b, c);
    }

    public static String join(Object a, Object b, Object c, Object d) {
        return cat(a, b, c, d);
    }

    /**
     * Unlike the three- and four-part overloads, this one returns a builder, so callers need
     * toString to get the text.
     */
    public static StringBuilder join(Object a, Object b, Object c, Object d, Object e) {
        return concatFive(a, b, c, d, e);
    }

    public static StringBuilder joinParts(Object a, Object b, Object c, Object d, Object e) {
        return concatFive(a, b, c, d, e);
    }

    public static String format(Object a, Object b) {
        return cat(a, b);
    }

    public static String format(Object a, Object b, Object c) {
        return cat(a, b, c);
    }

    public static String format(Object a, Object b, Object c, Object d) {
        return cat(a, b, c, d);
    }

    /** prefix + number + suffix. */
    public static String formatNumber(int number, String prefix, String suffix) {
        // Plain string concatenation in order; for example formatNumber(5, "x", "px") gives
        // "x5px".
        return prefix + number + suffix;
    }

    public static String joinNumber(int number, String prefix, String suffix) {
        return formatNumber(number, prefix, suffix);
    }

    /** prefix + year + yearUnit + month + monthUnit, in a builder for the day part. */
    public static StringBuilder buildYearMonth(String prefix, Object year, Object month, String yearUnit, String monthUnit) {
        // The year and month are appended by their toString form with no zero padding; for example
        // buildYearMonth("Date: ", 2024, 3, "/", "/") gives "Date: 2024/3/".
        return new StringBuilder(prefix).append(year).append(yearUnit).append(month).append(monthUnit);
    }

    public static StringBuilder yearMonthBuilder(String prefix, Object year, Object month, String yearUnit, String monthUnit) {
        return buildYearMonth(prefix, year, month, yearUnit, monthUnit);
    }

    public static StringBuilder formatDateTime(String prefix, Object year, Object month, String yearUnit, String monthUnit) {
        return buildYearMonth(prefix, year, month, yearUnit, monthUnit);
    }

    /** Appends the pieces to sb (and returns it). */
    public static StringBuilder append(StringBuilder sb, Object a, Object b, Object c) {
        // The builder passed in is changed and returned, so the caller's own reference already
        // holds the appended pieces.
        return sb.append(a).append(b).append(c);
    }

    /** sb + value + suffix as a string. */
    public static String appendToString(StringBuilder sb, Object value, String suffix) {
        // The given builder is changed in place before toString, so it keeps value and suffix
        // afterwards; for example a builder holding "Total " with value 3 and suffix " kg" yields
        // "Total 3 kg". Every alias below with this signature behaves the same.
        return sb.append(value).append(suffix).toString();
    }

    public static String appendIntAndGet(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    public static String appendNumber(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    public static String appendText(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    public static String appendTwo(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    public static String appendAll(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    public static String formatWeight(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    public static String formatWithSuffix(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    public static String formatWithUnit(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    public static String joinWithSeparator(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    public static String build(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    public static String s(StringBuilder sb, Object value, String suffix) {
        return appendToString(sb, value, suffix);
    }

    /** Shows sb + value + suffix in the text view. */
    public static void appendTwoAndShow(StringBuilder sb, Object value, String suffix, TextView view) {
        // The view receives the finished String, while sb keeps the appended text.
        view.setText(appendToString(sb, value, suffix));
    }

    /**
     * Puts sb + value + suffix into the bundle under key and returns a new, empty builder for the
     * next value.
     */
    public static StringBuilder appendAndPut(StringBuilder sb, Object value, String suffix, Bundle bundle, String key) {
        // The passed builder keeps the appended text; the caller switches to the returned empty
        // builder so the next key does not start with this value.
        bundle.putString(key, sb.append(value).append(suffix).toString());
        return new StringBuilder();
    }

    public static StringBuilder putAppended(StringBuilder sb, Object value, String suffix, Bundle bundle, String key) {
        return appendAndPut(sb, value, suffix, bundle, key);
    }

    /** The builder (holding the hour stem or other pillars) completed with the hour branch. */
    public static String formatTimePillar(EightChar eightChar, StringBuilder sb) {
        // Whatever EightChar.getTimeZhi returns is appended last, so the builder must already hold
        // the earlier pieces for a whole string; the builder itself is changed.
        return sb.append(eightChar.getTimeZhi()).toString();
    }

    public static String buildTimePillar(EightChar eightChar, StringBuilder sb) {
        return formatTimePillar(eightChar, sb);
    }

    public static String formatEightChar(EightChar eightChar, StringBuilder sb) {
        return formatTimePillar(eightChar, sb);
    }

    public static String appendTimeZhi(EightChar eightChar, StringBuilder sb) {
        return formatTimePillar(eightChar, sb);
    }

    public static String completeBazi(EightChar eightChar, StringBuilder sb) {
        return formatTimePillar(eightChar, sb);
    }

    public static String formatPillars(EightChar eightChar, StringBuilder sb) {
        return formatTimePillar(eightChar, sb);
    }

    /** (a + b) - c: the other-type elements' strength minus the same-type strength. */
    public static float compositeScore(BigDecimal a, BigDecimal b, BigDecimal c) {
        // BigDecimal add and subtract are exact, and the conversion to float happens once at the
        // end; for example a = 1.2, b = 0.8, c = 0.5 gives 1.5.
        return a.add(b).subtract(c).floatValue();
    }

    public static float balanceScore(BigDecimal a, BigDecimal b, BigDecimal c) {
        return compositeScore(a, b, c);
    }

    // ---------------------------------------------------------------- activity / context

    /** The activity behind a dialog, fragment, view, context or activity; null if none. */
    public static Activity getActivity(Object owner) {
        // A null owner gives null rather than an exception.
        if (owner == null) {
            return null;
        }
        // Checks run from the most specific type to the most general: an Activity is also a
        // Context, so it has to be tested before the Context branch at the end.
        if (owner instanceof Activity) {
            return (Activity) owner;
        }
        if (owner instanceof BaseDialog) {
            BaseDialog d = (BaseDialog) owner;
            // The dialog's stored activity is preferred; otherwise its stored context's wrapper
            // chain is walked.
            return d.activity != null ? d.activity : unwrap(d.context);
        }
        if (owner instanceof Fragment) {
            // Fragment.getActivity is null while the fragment is not attached, so this branch can
            // return null.
            return ((Fragment) owner).getActivity();
        }
        if (owner instanceof android.app.Dialog) {
            return unwrap(((android.app.Dialog) owner).getContext());
        }
        if (owner instanceof View) {
            return unwrap(((View) owner).getContext());
        }
        if (owner instanceof Context) {
            return unwrap((Context) owner);
        }
        return null;
    }

    private static Activity unwrap(Context context) {
        // Walks the ContextWrapper chain (such as a theme wrapper around an activity) until an
        // Activity appears; a context that is not a wrapper, or a chain that ends without an
        // activity, yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity activityOf(Object owner) {
        return getActivity(owner);
    }

    public static Activity attachedActivity(Object owner) {
        return getActivity(owner);
    }

    public static Activity getHostActivity(Object owner) {
        return getActivity(owner);
    }

    /** The activity of the owner (see {@link #getActivity(Object)}). */
    public static Activity contextOf(Object owner) {
        return getActivity(owner);
    }

    /** The context of the owner (its activity, or its own context). */
    public static Context getContext(Object owner) {
        // When no activity is found the owner's own context is used instead, for example the
        // application context a view was inflated with.
        Activity a = getActivity(owner);
        if (a != null) {
            return a;
        }
        if (owner instanceof BaseDialog) {
            return ((BaseDialog) owner).context;
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getContext();
        }
        if (owner instanceof View) {
            return ((View) owner).getContext();
        }
        return owner instanceof Context ? (Context) owner : null;
    }

    public static void startActivity(Object owner, Intent intent) {
        Context c = getContext(owner);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context; the flag is added to the caller's intent object.
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    public static void startActivity(Object owner, Class<?> cls) {
        // The intent's component is built against the same context that will start it.
        startActivity(owner, new Intent(getContext(owner), cls));
    }

    /** Starts a location request; the callback gets the result. */
    public static void startLocation(Context context, LocationResultCallback callback, Object option) {
        // The LocationHelper instance for this context makes the request; the result arrives
        // through the callback, not as a return value.
        LocationHelper.getInstance(context).requestLocation(callback);
    }

    // ---------------------------------------------------------------- main thread

    /** Runs r on the main thread after delayMillis, unless the owner's activity has finished or been destroyed (turned), or the owner is a fragment no longer added, by then. */
    public static boolean postDelayed(Object owner, Runnable r, long delayMillis) {
        // The returned boolean is Handler.postDelayed's: true when the message was queued, not
        // whether r later ran.
        return MAIN.postDelayed(() -> {
            // The owner is resolved only when the delay ends, so a page closed during the wait is
            // seen.
            Activity a = getActivity(owner);
            // && binds tighter than ||: r is skipped when an activity was found and is finishing
            // or destroyed, or when the owner is a fragment that is not added; an owner that
            // yields no activity and is not a fragment still runs r.
            if (a != null && (a.isFinishing() || a.isDestroyed()) || owner instanceof Fragment && !((Fragment) owner).isAdded()) {
                return;
            }
            r.run();
        }, delayMillis);
    }

    public static boolean runDelayed(Object owner, Runnable r, long delayMillis) {
        return postDelayed(owner, r, delayMillis);
    }

    public static boolean schedule(Object owner, Runnable r, long delayMillis) {
        return postDelayed(owner, r, delayMillis);
    }

    /** Posts r to the given handler (the main thread when null). */
    public static void post(Object owner, Runnable r, Handler handler) {
        (handler != null ? handler : MAIN).post(r);
    }

    // ---------------------------------------------------------------- clicks

    /**
     * The owner as a click listener: itself when it is one, otherwise a listener that calls the
     * owner's public onClick(View) (pages that declare onClick without the interface).
     */
    public static View.OnClickListener asClickListener(Object owner) {
        // An owner that already implements the interface is returned as is and no reflection is
        // used.
        if (owner instanceof View.OnClickListener) {
            return (View.OnClickListener) owner;
        }
        final java.lang.reflect.Method m;
        try {
            // getMethod finds only public methods, inherited ones included; without one this
            // throws IllegalArgumentException when the clicks are wired rather than on the first
            // tap.
            m = owner.getClass().getMethod("onClick", View.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(owner.getClass().getName() + " has no onClick(View)", e);
        }
        return v -> {
            try {
                // An exception thrown inside onClick arrives wrapped in InvocationTargetException,
                // a ReflectiveOperationException, and is rethrown as a RuntimeException with that
                // cause kept.
                m.invoke(owner, v);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        };
    }

    /** Sets the owner as the click listener of each non-null view. */
    public static void setOnClickListeners(Object owner, View... views) {
        // One listener is resolved and shared by all views; the owner must provide onClick even
        // when every view is null, since the lookup comes first.
        View.OnClickListener listener = asClickListener(owner);
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }
    }

    public static void setClickListeners(Object owner, View... views) {
        setOnClickListeners(owner, views);
    }

    public static void setClickListener(Object owner, View... views) {
        setOnClickListeners(owner, views);
    }

    public static void bindClicks(Object owner, View... views) {
        setOnClickListeners(owner, views);
    }

    public static void bind(Object owner, View... views) {
        setOnClickListeners(owner, views);
    }

    // ---------------------------------------------------------------- status hint

    /** The page's HintLayout (the first one in its view tree), or null. */
    public static HintLayout hintLayoutOf(Object owner) {
        // Owner types not listed here, or a fragment without a view, leave root null, and find
        // then returns null.
        View root = null;
        if (owner instanceof Fragment) {
            root = ((Fragment) owner).getView();
        } else if (owner instanceof Activity) {
            // An activity's search starts at its decor view, so its whole window is searched.
            root = ((Activity) owner).getWindow().getDecorView();
        } else if (owner instanceof View) {
            root = (View) owner;
        } else if (owner instanceof BaseDialog) {
            root = ((BaseDialog) owner).contentView;
        }
        return find(root);
    }

    /**
     * Depth-first search in child order, where the first HintLayout reached wins; a HintLayout
     * returns itself, so layouts nested inside it are never reached.
     */
    private static HintLayout find(View v) {
        if (v instanceof HintLayout) {
            return (HintLayout) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                HintLayout h = find(g.getChildAt(i));
                if (h != null) {
                    return h;
                }
            }
        }
        return null;
    }

    /** Shows the hint with icon, text and a click (retry) listener. */
    public static void showHint(Object owner, Drawable icon, CharSequence text, View.OnClickListener listener) {
        HintLayout layout = hintLayoutOf(owner);
        // Without a HintLayout the call does nothing.
        if (layout == null) {
            return;
        }
        // The hint is shown first; the icon and text views are optional and each is filled only
        // when present.
        layout.showHint();
        if (layout.hintIcon != null) {
            layout.hintIcon.setImageDrawable(icon);
        }
        if (layout.hintText != null) {
            layout.hintText.setText(text);
        }
        // The listener goes on the whole layout, so a tap anywhere on it calls it; passing null
        // removes an earlier listener.
        layout.setOnClickListener(listener);
    }

    /** Shows the hint with a drawable resource and a string resource. */
    public static void showHintRes(Object owner, int iconRes, int textRes, View.OnClickListener listener) {
        // Resources come from getContext, so an owner that yields no context makes this a no-op.
        Context c = getContext(owner);
        if (c == null) {
            return;
        }
        showHint(owner, c.getDrawable(iconRes), c.getString(textRes), listener);
    }

    public static void showResHint(Object owner, int iconRes, int textRes, View.OnClickListener listener) {
        showHintRes(owner, iconRes, textRes, listener);
    }

    public static void showEmpty(Object owner, int iconRes, int textRes, View.OnClickListener listener) {
        showHintRes(owner, iconRes, textRes, listener);
    }

    public static void showEmptyHint(Object owner, int iconRes, int textRes, View.OnClickListener listener) {
        showHintRes(owner, iconRes, textRes, listener);
    }

    public static void applyEmptyHint(Object owner, int iconRes, int textRes, View.OnClickListener listener) {
        showHintRes(owner, iconRes, textRes, listener);
    }

    public static void applyHint(Object owner, Drawable icon, CharSequence text, View.OnClickListener listener) {
        showHint(owner, icon, text, listener);
    }

    public static void showDrawableHint(Object owner, Drawable icon, CharSequence text, View.OnClickListener listener) {
        showHint(owner, icon, text, listener);
    }

    /** Shows the loading state: the hint without text or click. */
    public static void showLoading(Object owner) {
        // Clears the icon, sets a fixed loading message and removes any earlier retry listener, so
        // a tap does nothing while loading.
        HintLayout layout = hintLayoutOf(owner);
        if (layout != null) {
            layout.showHint();
            if (layout.hintIcon != null) {
                layout.hintIcon.setImageDrawable(null);
            }
            if (layout.hintText != null) {
                layout.hintText.setText("加载中...");
            }
            layout.setOnClickListener(null);
        }
    }

    /** Hides the hint: the content shows. */
    public static void hideHint(Object owner) {
        HintLayout layout = hintLayoutOf(owner);
        // The hint view is set to GONE only when isHintShowing reports true.
        if (layout != null && layout.isHintShowing()) {
            layout.hintView.setVisibility(View.GONE);
        }
    }

    public static void showComplete(Object owner) {
        hideHint(owner);
    }

    public static void markLoaded(Object owner) {
        hideHint(owner);
    }

    public static void hideErrorView(Object owner) {
        hideHint(owner);
    }

    public static void cancelMessage(Object owner) {
        hideHint(owner);
    }

    public static void prepareFragment(Object owner) {
        // Puts the page in the same loading state as showLoading.
        showLoading(owner);
    }

    /** Shows the network error hint; a tap calls retry. */
    public static void showErrorView(Object owner, View.OnClickListener retry) {
        Context c = getContext(owner);
        if (c == null) {
            return;
        }
        // Uses the mz_hint_empty drawable with a fixed failure message; retry becomes the layout's
        // click listener.
        showHint(owner, c.getDrawable(R.drawable.mz_hint_empty), "网络请求失败，请点击重试", retry);
    }

    public static void showRetry(Object owner, View.OnClickListener retry) {
        showErrorView(owner, retry);
    }

    public static void showRequestFail() {
        // Only a toast appears; the page's hint layout is not changed.
        ToastUtil.show("请求失败，请稍后重试");
    }

    public static void showErrorToast() {
        ToastUtil.show("网络请求失败");
    }

    /** Hides the page's loading hint. */
    public static void dismissLoading(Object owner) {
        hideHint(owner);
    }

    /** Takes away the toast on screen (after a failed request the page shows its own state). */
    public static void clear() {
        // The toast is taken away through ToastUtil.cancel.
        ToastUtil.cancel();
    }

    /** Lets the dialog close when touched outside. */
    public static void setupDialog(BaseDialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
    }
}
