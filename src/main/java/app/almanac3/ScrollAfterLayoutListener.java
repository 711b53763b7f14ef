/*
 * Scrolls one of the Bazi result's three rows to a target child once layout has finished. mode 0
 * picks liuYue, 1 picks liuRi and any other value picks liuShi. Each branch unregisters this
 * listener from that row's container observer, then posts a ScrollToChildRunnable on the row's
 * scroll view with offsets[0] and 1.
 */
package app.almanac3;

import android.view.ViewTreeObserver;

import com.galbetia.almanac.util.ScrollToChildRunnable;

public final class ScrollAfterLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final BaziResultFragment host;
    /**
     * Only offsets[0] is read, so the array must hold at least one element.
     */
    public final int[] offsets;

    public ScrollAfterLayoutListener(BaziResultFragment host, int[] offsets, int mode) {
        this.mode = mode;
        this.host = host;
        this.offsets = offsets;
    }

    @Override
    public final void onGlobalLayout() {
        BaziResultFragment f;
        switch (mode) {
            case 0:
                f = host;
                // Removing the listener first makes the scroll happen once; later layout passes do
                // not trigger it again.
                f.liuYueContainer.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                f.liuYueScroll.post(new ScrollToChildRunnable(
                        f.liuYueContainer,
                        offsets[0],
                        f.liuYueScroll, 1));
                break;
            case 1:
                f = host;
                f.liuRiContainer.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                f.liuRiScroll.post(new ScrollToChildRunnable(
                        f.liuRiContainer,
                        offsets[0],
                        f.liuRiScroll, 1));
                break;
            default:
                f = host;
                f.liuShiContainer.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                f.liuShiScroll.post(new ScrollToChildRunnable(
                        f.liuShiContainer,
                        offsets[0],
                        f.liuShiScroll, 1));
                break;
        }
    }
}
