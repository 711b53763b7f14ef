/*
 * Holds an index, a latch and two volatile flags for a task object. It also offers a static lookup
 * from the stored theme index to a theme name.
 */
package theme2;

import android.content.Context;

import com.galbetia.wnl.ApplicationWnl;

import java.util.concurrent.CountDownLatch;

import app.work.migration.ToastUtil;

public final class ThemeResolver {
    public ApplicationWnl app;
    /**
     * Fixed at construction from the constructor argument.
     */
    public final int index;
    public final CountDownLatch latch;
    /**
     * Volatile makes a write from one thread visible to reads on other threads without locking.
     */
    public volatile boolean initialized;
    /** Set by the launcher when the task is handed to its runner. */
    public volatile boolean started;

    public ThemeResolver(int index) {
        this.index = index;
        // A latch counted at zero is already open: await returns at once and countDown does
        // nothing.
        this.latch = new CountDownLatch(0);
    }

    // Maps the stored theme index to its theme name; unknown indexes give null.
    public static String getThemeName(Context context) {
        // getThemeIndex is called again for each comparison, so an index matching none of them
        // makes 20 calls. Indexes 1 to 9 give theme1 to theme9, 16 to 25 give theme10 to theme19,
        // and 32 gives theme20. For example, 18 gives theme12, while 10 or 0 give null, which
        // callers must handle.
        return ToastUtil.getThemeIndex(context) == 1 ? "theme1" :
                ToastUtil.getThemeIndex(context) == 2 ? "theme2" :
                        ToastUtil.getThemeIndex(context) == 3 ? "theme3" :
                                ToastUtil.getThemeIndex(context) == 4 ? "theme4" :
                                        ToastUtil.getThemeIndex(context) == 5 ? "theme5" :
                                                ToastUtil.getThemeIndex(context) == 6 ? "theme6" :
                                                        ToastUtil.getThemeIndex(context) == 7 ? "theme7" :
                                                                ToastUtil.getThemeIndex(context) == 8 ? "theme8" :
                                                                        ToastUtil.getThemeIndex(context) == 9 ? "theme9" :
                                                                                ToastUtil.getThemeIndex(context) == 16 ? "theme10" :
                                                                                        ToastUtil.getThemeIndex(context) == 17 ? "theme11" :
                                                                                                ToastUtil.getThemeIndex(context) == 18 ? "theme12" :
                                                                                                        ToastUtil.getThemeIndex(context) == 19 ? "theme13" :
                                                                                                                ToastUtil.getThemeIndex(context) == 20 ? "theme14" :
                                                                                                                        ToastUtil.getThemeIndex(context) == 21 ? "theme15" :
                                                                                                                                ToastUtil.getThemeIndex(context) == 22 ? "theme16" :
                                                                                                                                        ToastUtil.getThemeIndex(context) == 23 ? "theme17" :
                                                                                                                                                ToastUtil.getThemeIndex(context) == 24 ? "theme18" :
                                                                                                                                                        ToastUtil.getThemeIndex(context) == 25 ? "theme19" :
                                                                                                                                                                ToastUtil.getThemeIndex(context) == 32 ? "theme20" : null;

    }
}
