package androidx.camera.camera2.internal.compat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.galbetia.wnl.astrology.ui.HomeCalendarFragment2;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * Steps run on an executor, told apart by kind. Kind 6 is the background step of
 * {@link HomeCalendarFragment2#updateDate}, built as
 * {@code new ExecutorStep(fragment, "yyyy-MM-dd".split("-"), date, 6)}; it works out the
 * solar day (at the present clock time, so the hour-based almanac parts follow the moment), its
 * lunar day and its eight characters on the executor, then on the main thread caches them on the
 * fragment and binds the day's panels, unless the page has gone meanwhile.
 */
public final class ExecutorStep implements Runnable {
    public final HomeCalendarFragment2 fragment;
    public final String[] parts;
    public final String targetDate;
    public final int kind;

    /** Kind 2: the registry, the observer registration it replaces and the new registration. */
    public final app.misc.ActionDispatcher registry;
    public final androidx.camera.core.impl.t0_2 previous;
    public final androidx.camera.core.impl.t0_2 event;

    public ExecutorStep(HomeCalendarFragment2 fragment, String[] parts, String targetDate, int kind) {
        this.fragment = fragment;
        this.parts = parts;
        this.targetDate = targetDate;
        this.kind = kind;
        this.registry = null;
        this.previous = null;
        this.event = null;
    }

    /**
     * Kind 2 copies CameraX's observer hand-over: on the executor the
     * replaced registration stays off and the new one is the one the registry holds.
     */
    public ExecutorStep(app.misc.ActionDispatcher registry, androidx.camera.core.impl.t0_2 previous,
            androidx.camera.core.impl.t0_2 event, int kind) {
        this.fragment = null;
        this.parts = null;
        this.targetDate = null;
        this.kind = kind;
        this.registry = registry;
        this.previous = previous;
        this.event = event;
    }

    @Override
    public void run() {
        if (kind == 2) {
            if (previous != null) {
                previous.a.set(false);
            }
            ((java.util.Map) registry.secondary).put(event.observer, event);
            return;
        }
        if (kind != 6) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        Calendar now = Calendar.getInstance();
        Solar solar;
        try {
            solar = new Solar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        } catch (RuntimeException e) {
            // A malformed date is only printed, as updateDate does; nothing is rebound.
            e.printStackTrace();
            return;
        }
        Lunar lunar = solar.getLunar();
        EightChar eightChar = lunar.getEightChar();
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = fragment.getActivity();
            if (activity == null || activity.isFinishing() || fragment.getView() == null) {
                return;
            }
            fragment.solar = solar;
            fragment.lunarDate = lunar;
            fragment.ganZhiDate = eightChar;
            fragment.bindDayInfo(solar, lunar, eightChar, targetDate);
        });
    }
}
