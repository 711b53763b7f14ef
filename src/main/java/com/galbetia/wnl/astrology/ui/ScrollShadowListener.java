package com.galbetia.wnl.astrology.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Darkens a page's top as its body scrolls, told apart by {@link #kind}.
 * <ul>
 * <li>0 ({@link MyFragment}): the top bar's background fades in over the first 200 dp.</li>
 * <li>1 ({@link WeatherFragment4}), 2 ({@link WeatherFragment2}): the dimming layer over the sky
 * ({@code viewScale}) turns opaque over half a screen height.</li>
 * </ul>
 */
public final class ScrollShadowListener implements NestedScrollView.OnScrollChangeListener {
    public final Object owner;
    public final int kind;

    public ScrollShadowListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (kind) {
            case 0: {
                View bar = ((MyFragment) owner).topBarLayout;
                if (bar == null) {
                    return;
                }
                float range = 200 * v.getResources().getDisplayMetrics().density;
                int alpha = (int) (255 * fraction(scrollY, range));
                Drawable background = bar.getBackground();
                if (background != null) {
                    background.mutate().setAlpha(alpha);
                }
                break;
            }
            case 1: {
                WeatherFragment4 page = (WeatherFragment4) owner;
                dim(page.viewScale, scrollY, page.screenHeight);
                break;
            }
            case 2: {
                WeatherFragment2 page = (WeatherFragment2) owner;
                dim(page.viewScale, scrollY, page.screenHeight);
                break;
            }
            default:
                break;
        }
    }

    private static void dim(View layer, int scrollY, int screenHeight) {
        if (layer != null) {
            layer.setAlpha(fraction(scrollY, screenHeight / 2f));
        }
    }

    /** scrollY as a part of range, within 0 and 1. */
    private static float fraction(int scrollY, float range) {
        if (range <= 0) {
            return scrollY > 0 ? 1f : 0f;
        }
        return Math.max(0f, Math.min(1f, scrollY / range));
    }
}
