/*
 * Page transformer that scales pages from 0.85 off-screen to 1.0 at the centre, pivoting on the
 * edge nearer the centre page.
 */
package app.ui.transform;

import android.view.View;

import app.ui.pager.HeavenlyStem2;

public final class ZoomPageTransformer implements HeavenlyStem2 {
    @Override
    public final void transformPage(View view, float position) {
        float pageWidth = view.getWidth();
        view.setPivotY(view.getHeight() / 2.0f);
        view.setPivotX(pageWidth / 2.0f);
        if (position < -1.0f) {
            view.setScaleX(0.85f);
            view.setScaleY(0.85f);
            view.setPivotX(pageWidth);
        } else if (position <= 1.0f) {
            if (position < 0.0f) {
                // 0.14999998f is the float result of 1 - 0.85, so the scale runs linearly from
                // 0.85 at -1 to 1.0 at 0. At -0.5 the scale is 0.925, with the pivot at 0.75 of
                // the width.
                float aScaleFactor = 0.85f + (position + 1.0f) * 0.14999998f;
                view.setScaleX(aScaleFactor);
                view.setScaleY(aScaleFactor);
                view.setPivotX((0.5f - (position * 0.5f)) * pageWidth);
            } else {
                // Mirror of the left side: at 0.5 the scale is 0.925, with the pivot at a quarter
                // of the width. At position 1 it meets the outer branch with scale 0.85 and pivot
                // 0.
                float bScaleFactor = 1.0f - position;
                float bScaleFactor2 = 0.85f + (bScaleFactor * 0.14999998f);
                view.setScaleX(bScaleFactor2);
                view.setScaleY(bScaleFactor2);
                view.setPivotX(bScaleFactor * 0.5f * pageWidth);
            }
        } else {
            view.setPivotX(0.0f);
            view.setScaleX(0.85f);
            view.setScaleY(0.85f);
        }
    }
}
