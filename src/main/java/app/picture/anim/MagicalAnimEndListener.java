/*
 * Animation-end listener for a MagicalView whose action depends on mode. Mode 0 calls the view's
 * f(). Any other mode hands the end to the view's w listener, whose target is used as a k_2.
 */
package app.picture.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import app.picture.magical.MagicalView;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;

import j6.k_2;

public final class MagicalAnimEndListener extends AnimatorListenerAdapter {
    public final MagicalView view;
    public final int mode;

    public MagicalAnimEndListener(MagicalView magicalView, int mode) {
        super();
        this.mode = mode;
        this.view = magicalView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        MagicalView magicalView = this.view;
        // Any mode other than 0 takes the default branch.
        switch (this.mode) {
            case 0:
                int x = MagicalView.x;
                magicalView.f();
                return;
            default:
                LoadMoreListener loadMoreListener = magicalView.w;
                // When w is not set, the end of the animation does nothing more.
                if (loadMoreListener != null) {
                    k_2 previewFragment = (k_2) loadMoreListener.target;
                    // B() runs only when u is set, the host activity is one of the two picture
                    // selector activities and U() returns true; in every other case x() runs.
                    if (previewFragment.u && (previewFragment.getActivity() instanceof PictureSelectorSupporterActivity
                            || previewFragment.getActivity() instanceof PictureSelectorTransparentActivity) && previewFragment.U()) {
                        previewFragment.B();
                        return;
                    } else {
                        previewFragment.x();
                        return;
                    }
                }
                return;
        }
    }
}
