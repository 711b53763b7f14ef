/*
 * Stand-in for uCrop's OverlayView (com.yalantis.ucrop.view; library not served by any
 * registry): darkens everything outside the crop rectangle and draws its frame and thirds grid.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class OverlayView extends View {
    private final Paint dim = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outside = new Path();
    private final RectF cropRect;

    public OverlayView(Context context, RectF cropRect) {
        super(context);
        this.cropRect = cropRect;
        dim.setColor(0x8C000000);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(0xFFFFFFFF);
        frame.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        outside.reset();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dim);
        canvas.drawRect(cropRect, frame);
        float w3 = cropRect.width() / 3f;
        float h3 = cropRect.height() / 3f;
        frame.setAlpha(120);
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(cropRect.left + i * w3, cropRect.top, cropRect.left + i * w3, cropRect.bottom, frame);
            canvas.drawLine(cropRect.left, cropRect.top + i * h3, cropRect.right, cropRect.top + i * h3, frame);
        }
        frame.setAlpha(255);
    }
}
