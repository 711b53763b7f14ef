package androidx.emoji2.text;

import android.app.Activity;

import app.api.WnlApi;
import app.dispatch3.MultiCallback;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.wnl.astrology.ui.IntegralFragment;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.wnl.astrology.ui.TouchListener;
import com.galbetia.wnl.astrology.ui.Welcome;
import settings.AppSettings;

/**
 * App code (not emoji2's class): a task posted with a number, told apart by kind.
 * <ul>
 * <li>2: the home page's drag ended past its top layout; the scroll view (of the page that the
 * {@link TouchListener} in owner watches) settles at value, the top layout's height.</li>
 * <li>3: loads the signed-in user's exchange records (我的兑换) into the {@link IntegralFragment} owner;
 * {@link MultiCallback} 28 shows them. value is the points that owner read (non-zero to run).</li>
 * <li>4: at start, {@link Welcome} owner caches the signed-in user's events (for the calendar's event
 * marks); {@link MultiActionHandler} 1 writes them to the "eventListPath" file. value is the switch that
 * Welcome read (non-zero to run).</li>
 * </ul>
 */
public final class ValueTask implements Runnable {
    /** The number the task was posted with. */
    public final int value;
    /** Which task. */
    public final int kind;
    /** The owner: a TouchListener, an IntegralFragment or Welcome. */
    public final Object owner;

    public ValueTask(int value, int kind, Object owner) {
        this.value = value;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                HomeYijiFragment page = (HomeYijiFragment) ((TouchListener) owner).target;
                if (page.scrollContainer != null) {
                    page.scrollContainer.smoothScrollTo(0, value);
                }
                return;
            }
            case 3: {
                IntegralFragment fragment = (IntegralFragment) owner;
                Activity activity = fragment.getActivity();
                if (value == 0 || activity == null || activity.isFinishing()) {
                    return;
                }
                fragment.scheduleMessage("");
                WnlApi.getPointConvertList(AppSettings.instance.getUserId(), new MultiCallback(28, this));
                return;
            }
            case 4: {
                Welcome welcome = (Welcome) owner;
                int uid = AppSettings.instance.getUserId();
                // Without an account there are no server events to cache.
                if (value == 0 || welcome.isFinishing() || uid == 0) {
                    return;
                }
                WnlApi.getEventList(uid, 0, new MultiActionHandler(1, this));
                return;
            }
            default:
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
