/*
 * Animates a spring-back. The constructor posts the first frame on a1 after 10 ms and sets
 * PullDownToRefresh for positive velocity, otherwise PullUpToLoad. Each frame runs only while l1
 * refers to this runnable and c1_3.isFinishing is false; it decays the velocity, adds velocity
 * times the elapsed seconds to offset, passes offset to q and posts again. When a step falls below
 * one pixel, it cancels a dragging pull state and clears l1. If |b| has reached |targetOffset|, it
 * calls g to animate to the target.
 */
package refresh2;

import android.view.animation.AnimationUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import density.DensityUtil;
import app.dispatch.DispatchCallback;
import app.ui.mode.RefreshState;

public final class SpringBackRunnable implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    public float velocity;
    public int frameCount;
    public final int targetOffset;
    public long lastTime;
    public float offset;

    public SpringBackRunnable(
            SmartRefreshLayout srl, float initialVelocity, int target) {

        refreshLayout = srl;
        this.frameCount = 0;
        this.offset = 0.0F;
        this.velocity = initialVelocity;
        this.targetOffset = target;
        this.lastTime = AnimationUtils.currentAnimationTimeMillis();
        srl.a1.postDelayed(this, 10);
        DispatchCallback kernel = srl.b1;
        if (initialVelocity > 0.0F) {
            kernel.changeState(RefreshState.PullDownToRefresh);
        } else {
            kernel.changeState(RefreshState.PullUpToLoad);
        }
    }

    @Override
    public final void run() {
        RefreshState state;
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout.l1 == this && !refreshLayout.c1_3.isFinishing) {
            // the velocity decays faster once the spinner has reached the target offset
            if (Math.abs(refreshLayout.b) >= Math.abs(this.targetOffset)) {
                if (this.targetOffset != 0) {
                    this.velocity = (float) ((double) this.velocity * Math.pow(((double) 1.0F - (double) 0.55F), (double) (2 * ++this.frameCount)));
                } else {
                    this.velocity = (float) ((double) this.velocity * Math.pow((double) 0.85F, (double) (2 * ++this.frameCount)));
                }
            } else {
                this.velocity = (float) ((double) this.velocity * Math.pow((double) 0.95F, (double) (2 * ++this.frameCount)));
            }

            long now = AnimationUtils.currentAnimationTimeMillis();
            float t = (float) (now - this.lastTime) * 1.0F / 1000.0F;
            float velocity = this.velocity * t;
            // Frames continue while a step is at least one pixel; a smaller step ends the
            // animation.
            if (Math.abs(velocity) >= 1.0F) {
                this.lastTime = now;
                this.offset += velocity;
                refreshLayout.q(this.offset);
                refreshLayout.a1.postDelayed(this, 10);
            } else {
                // Only a dragging state is cancelled: a header becomes PullDownCanceled, and a
                // dragging footer becomes PullUpCanceled.
                if (refreshLayout.d1.isDragging) {
                    state = refreshLayout.d1;
                    if (state.isHeader) {
                        refreshLayout.b1.changeState(RefreshState.PullDownCanceled);
                    } else if (state.isDragging && state.isFooter) {
                        refreshLayout.b1.changeState(RefreshState.PullUpCanceled);
                    }
                }

                refreshLayout.l1 = null;
                if (Math.abs(refreshLayout.b) >= Math.abs(this.targetOffset)) {
                    t = DensityUtil.b;
                    // The duration is 10 ms times the remaining distance divided by DensityUtil.b,
                    // clamped to 30..100, so 300 to 1000 ms. For example, 120 px with b = 3 gives
                    // 40, which is 400 ms.
                    int duration = 10 * Math.min(Math.max((int) (Math.abs((float) (refreshLayout.b - this.targetOffset)) / t), 30), 100);
                    refreshLayout.g(this.targetOffset, 0, refreshLayout.B, duration);
                }

            }
        }
    }
}
