/*
 * Animates a fling by posting itself on a1 every 10 ms for as long as the layout's l1 field refers
 * to it. Each frame decays the velocity and moves currentOffset by the velocity times the elapsed
 * seconds, then passes the result to b1.updateOffset. When the offset no longer shares the sign of
 * the layout's b, it clears l1, sets the offset to 0 and hands the negated velocity to the view in
 * Y0.c. A step under one pixel, or c1_3.isFinishing, also ends it.
 */
package refresh2;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import density.DensityUtil;

public final class FlingRunnable implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    public float velocity;
    public long startTime;
    public int currentOffset;
    public long lastTime;

    public FlingRunnable(SmartRefreshLayout refreshLayout, float velocity) {
        this.refreshLayout = refreshLayout;
        this.startTime = 0L;
        this.lastTime = AnimationUtils.currentAnimationTimeMillis();
        this.velocity = velocity;
        this.currentOffset = refreshLayout.b;
    }

    @Override
    public final void run() {
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout.l1 == this) {
            if (!refreshLayout.c1_3.isFinishing) {
                long now = AnimationUtils.currentAnimationTimeMillis();
                long t = now - this.lastTime;
                // Multiplies by 0.98 for every 100 ms elapsed since startTime. For example, 300 ms
                // gives 0.98^3 ≈ 0.941.
                this.velocity = (float) ((double) this.velocity * Math.pow((double) 0.98F, (double) ((float) (now - this.startTime) / (1000.0F / 10))));
                // Step in pixels: 16 ms at 2000 px/s gives 32 px.
                float velocity = (float) t * 1.0F / 1000.0F * this.velocity;
                if (Math.abs(velocity) > 1.0F) {
                    this.lastTime = now;
                    this.currentOffset = (int) ((float) this.currentOffset + velocity);
                    // A positive product means the new offset still has the same sign as b, so the
                    // fling continues on the layout; zero or a sign change ends it.
                    if (refreshLayout.b * this.currentOffset > 0) {
                        refreshLayout.b1.updateOffset(this.currentOffset, true);
                        refreshLayout.a1.postDelayed(this, 10);
                    } else {
                        // the spinner crossed zero: hand the remaining velocity to the scrollable content
                        refreshLayout.l1 = null;
                        refreshLayout.b1.updateOffset(0, true);
                        View scrollView = refreshLayout.Y0.c;
                        int i = (int) (-this.velocity);
                        float density = DensityUtil.b;
                        if (scrollView instanceof ScrollView) {
                            ((ScrollView) scrollView).fling(i);
                        } else if (scrollView instanceof AbsListView) {
                            ((AbsListView) scrollView).fling(i);
                        } else if (scrollView instanceof WebView) {
                            ((WebView) scrollView).flingScroll(0, i);
                        } else if (scrollView instanceof NestedScrollView) {
                            ((NestedScrollView) scrollView).fling(i);
                        } else if (scrollView instanceof RecyclerView) {
                            ((RecyclerView) scrollView).fling(0, i);
                        }

                        if (refreshLayout.i1 && velocity > 0.0F) {
                            refreshLayout.i1 = false;
                        }
                    }
                } else {
                    // A step under one pixel ends the fling by clearing l1, and no further frame
                    // is posted.
                    refreshLayout.l1 = null;
                }
            }
        }

    }
}
