package androidx.appcompat.widget;

import com.galbetia.wnl.astrology.ui.HomeCalendarFragment;

/**
 * Work the Buddhist calendar page posts to run a little later. Kind 15: once the page has been
 * shown or hidden and laid out again, the month grid group takes the height of the month shown
 * (five or six week rows).
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object owner;

    public DelayedAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        HomeCalendarFragment page = (HomeCalendarFragment) owner;
        if (page.activity == null || page.calendarGroup == null) {
            return;
        }
        page.resizeGroupHeight();
    }
}
