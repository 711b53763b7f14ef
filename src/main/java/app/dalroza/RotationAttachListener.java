/*
 * Holds one holder and the rotation built at that holder's latest bind; LifuViewHolder finds the
 * old instance through the glow's tag and removes it before adding a new one.
 */
package app.dalroza;

import android.view.View;
import android.view.animation.RotateAnimation;

// 控件挂到窗口上时开始旋转，移除时停止
public final class RotationAttachListener implements View.OnAttachStateChangeListener {
    public final LifuViewHolder holder;
    public final RotateAnimation animation;
    
    public RotationAttachListener(LifuViewHolder holder, RotateAnimation animation) {
        this.holder = holder;
        this.animation = animation;
    }
    
    @Override
    public final void onViewAttachedToWindow(View v) {
        // Acts on holder.glow rather than v; they are the same view when LifuViewHolder registers
        // it.
        holder.glow.startAnimation(animation);
    }
    
    @Override
    public final void onViewDetachedFromWindow(View v) {
        holder.glow.clearAnimation();
    }
}
