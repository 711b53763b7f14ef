package androidx.work;

import android.content.res.Resources;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Receiver of one page of media (see {@code media.MediaPageTask}); the class also holds small
 * static helpers of the app: JSON of an object, dp to pixels,
 * the fatal-error check of a failed dispose and a direct executor.
 */
public abstract class AppHelpers {

    private static final Gson GSON = new Gson();
    private static final Executor DIRECT = Runnable::run;

    /** One page of results; {@code hasMore}: further pages exist. */
    public abstract void onPage(ArrayList items, boolean hasMore);

    /** The JSON text of {@code value}. */
    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** {@code dp} density-independent pixels in pixels of the device screen, rounded. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Lets a caught error pass only when the program can go on: a virtual machine error (out of
     * memory and the like) or a linkage error is thrown again at once.
     */
    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /** An executor that runs a task at once on the calling thread. */
    public static Executor directExecutor() {
        return DIRECT;
    }
}
