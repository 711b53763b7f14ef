/*
 * Routes animation callbacks by the type code fixed at construction, casting the shared target to
 * whatever that branch expects. Types 0 and 1 work on the hand image of an AcMagicDetail. Type 0
 * makes the image visible when its animation starts and starts the screen's fadeOutAnimation on it
 * when it ends. Type 1 hides the image when its animation ends. Every other type treats the target
 * as a FoldTextView: on end it clears that view's animation state and hands the expanded flag and
 * text view to a BirthdayPwdFragment, reached through the view's fold listener.
 */
package app.dalroza;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.link.foldtextviewlibrary.FoldTextView;
import com.galbetia.wnl.astrology.ui.BirthdayPwdCallback;
import com.galbetia.wnl.astrology.ui.BirthdayPwdFragment;
import com.galbetia.wnl.ui.zysm.dalroza.AcMagicDetail;

import app.dispatch3.MultiCallback;

/**
 * The target must match the cast made by the branch that type selects; a mismatched pair throws
 * ClassCastException on the first callback that casts.
 */
public final class FoldAnimationListener implements Animation.AnimationListener {
    public final int type;
    public final Object target;
    
    public FoldAnimationListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    
    private final void handleStart(Animation animation) {
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {
        switch (type) {
            case 0:
                ((AcMagicDetail)target).handImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    
    private final void handleEnd(Animation animation) {
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (type) {
            case 0:
                final AcMagicDetail target = (AcMagicDetail)this.target;
                target.handImage.startAnimation(target.fadeOutAnimation);
                break;
            case 1:
                ((AcMagicDetail)this.target).handImage.setVisibility(View.GONE);
                break;
            default:
                // 折叠动画结束后把展开状态和文本控件交给回调方
                final FoldTextView view = (FoldTextView)this.target;
                view.clearAnimation();
                // The flag is cleared before the listener is checked, so the view is marked idle
                // even when no fold listener is set.
                view.animating = false;
                // The fold listener must be a MultiCallback whose target is a BirthdayPwdCallback;
                // a listener of another type fails the casts here or below.
                MultiCallback callback = (MultiCallback) view.getFoldListener();
                if (callback != null) {
                    TextView textView = view.textView;
                    boolean isExpanded = view.expanded;
                    BirthdayPwdFragment fragment = ((BirthdayPwdCallback)callback.target).activity;
                    fragment.foldExpanded = isExpanded;
                    fragment.foldTextView = textView;
                }
                break;
        }
    }
    
    private final void handleRepeat(Animation animation) {
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
    
    private final void handleReset(Animation animation) {
    }
    
    private final void handleFinish(Animation animation) {
    }
}
