/*
 * Animation listener whose work depends on a type code. Type 0 chains a second animation onto a
 * detail screen's glow image once the first one ends. Other types reset and advance fields of
 * target and arg as a repeating animation starts and restarts.
 */
package app.dalroza;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.galbetia.wnl.ui.zysm.dalroza.AcMagicDetail;

public final class RotateAnimationListener implements Animation.AnimationListener {
    public final int type;
    public final Object target;
    public final Object arg;
    
    public RotateAnimationListener(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }
    
    private final void handleStart(Animation animation) {
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {
        switch (type) {
            case 0:
                break;
            default:
                ((u7.c_2)target).f = 0.0f;
                break;
        }
    }
    
    private final void handleEnd(Animation animation) {
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (type) {
            case 0:
                ((AcMagicDetail)target).glowImage.startAnimation((RotateAnimation)arg);
                break;
            default:
                break;
        }
    }
    
    private final void handleRepeat(Animation animation) {
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (type) {
            case 0:
                break;
            default:
                // On each repeat, d, e and f are saved into k, l and m. j steps to the next index
                // of i and wraps after the last one (with length 3: 0, 1, 2, 0), and t takes i[j].
                // d then becomes the saved l, that is, the old e.
                u7.b_2 state = (u7.b_2)arg;
                state.k = state.d;
                state.l = state.e;
                state.m = state.f;
                state.j = (state.j + 1) % state.i.length;
                state.t = state.i[state.j];
                state.d = state.l;
                u7.c_2 controller = (u7.c_2)this.target;
                // While flag i is set, one repeat clears it, sets the duration to 1332 ms and
                // calls a(false). Otherwise f counts up by one modulo 5, so 4 goes back to 0.
                if (controller.i) {
                    controller.i = false;
                    animation.setDuration(1332L);
                    controller.a(false);
                } else {
                    controller.f = (controller.f + 1.0f) % 5.0f;
                }
                break;
        }
    }
}
