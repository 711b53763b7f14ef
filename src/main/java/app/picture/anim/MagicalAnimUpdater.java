/*
 * Per-frame listener for a MagicalView, switched on mode. Mode 0 passes the animated float,
 * together with eight of the view's fields, to h(false, ...). Any other mode treats the value as
 * an alpha for the view and for the views in its k_2 target's F list.
 */
package app.picture.anim;

import android.animation.ValueAnimator;

import app.picture.magical.MagicalView;
import com.luck.picture.lib.widget.TitleBar;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;

import j6.k_2;

public final class MagicalAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final MagicalView view;
    public final int mode;

    public MagicalAnimUpdater(MagicalView magicalView, int mode) {
        this.mode = mode;
        this.view = magicalView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                // The animator must produce Float values, or this cast throws ClassCastException.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                MagicalView magicalView = this.view;
                magicalView.h(false, floatValue, magicalView.c, magicalView.i, magicalView.b, magicalView.l, magicalView.e, magicalView.j, magicalView.d, magicalView.k);
                return;
            default:
                MagicalView magicalView2 = this.view;
                // In this mode, o is set to true on every frame.
                magicalView2.o = true;
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The value is stored in a and set as q's alpha. It is then copied to every view
                // in F except picture-library TitleBars, which keep their own alpha.
                magicalView2.a = floatValue2;
                magicalView2.q.setAlpha(floatValue2);
                LoadMoreListener loadMoreListener = magicalView2.w;
                // When w is not set, only a, o and q change.
                if (loadMoreListener != null) {
                    float alpha = magicalView2.a;
                    int index = 0;
                    while (true) {
                        k_2 previewFragment = (k_2) loadMoreListener.target;
                        if (index < previewFragment.F.size()) {
                            if (!(previewFragment.F.get(index) instanceof TitleBar)) {
                                previewFragment.F.get(index).setAlpha(alpha);
                            }
                            index++;
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
        }
    }
}
