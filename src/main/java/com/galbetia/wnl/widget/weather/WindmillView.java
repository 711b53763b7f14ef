/*
 * Draws a windmill: a stroked inverted V from the two bottom corners up to the hub, then one
 * filled blade shape drawn three times around the hub at 120-degree steps. onMeasure computes all
 * the geometry, so it must run before onDraw. Each onDraw advances rotation by 3 degrees, so the
 * blades turn only as the view is redrawn; this class itself requests no further frames.
 */
package com.galbetia.wnl.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.galbetia.wnl.R;

import compat.ColorCompat;

public class WindmillView extends View {
    public final Paint paint = new Paint();
    public float viewWidth;
    public float viewHeight;
    public float bladeStartX, bladeStartY;
    public float bladeCtrl1X, bladeCtrl1Y;
    public float bladeTipX, bladeTipY;
    public float bladeCtrl2X, bladeCtrl2Y;
    public float centerX, centerY;
    public float armOffset;
    /**
     * Degrees, kept in [0, 360) by the wrap at the end of onDraw.
     */
    public float rotation = 0.0f;
    public float rotationSpeed = 2.0f;

    public WindmillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherWind));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
    }

    /**
     * Scales lengths from a 496-unit design to the current viewWidth, e.g. a factor of 0.5 when
     * viewWidth is 248.
     */
    public final float scaleToWidth(float v){
        return v * viewWidth / 496;
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path path = new Path();
        paint.setStyle(Paint.Style.STROKE);
        path.moveTo(armOffset, viewHeight);
        path.lineTo(centerX, centerY);
        path.lineTo(viewWidth -armOffset, viewHeight);
        canvas.drawPath(path, paint);


        Path bladePath = new Path();
        paint.setStyle(Paint.Style.FILL);
        bladePath.moveTo(bladeStartX, bladeStartY);
        // The blade is a closed lobe. It runs from its start point to its tip through a control
        // point near the hub, then back through a control point 400 design units below the centre.
        bladePath.cubicTo(bladeStartX, bladeStartY, bladeCtrl1X, bladeCtrl1Y, bladeTipX, bladeTipY);
        bladePath.cubicTo(bladeTipX, bladeTipY, bladeCtrl2X, bladeCtrl2Y, bladeStartX, bladeStartY);
        bladePath.close();


        // Rotations add up on the canvas, so the three copies sit at rotation, rotation + 120 and
        // rotation + 240.
        canvas.rotate(rotation, centerX, centerY);
        canvas.drawPath(bladePath, paint);

        canvas.rotate(120, centerX, centerY);
        canvas.drawPath(bladePath, paint);

        canvas.rotate(120, centerX, centerY);
        canvas.drawPath(bladePath, paint);

        rotation += rotationSpeed * 1.5f;
        if (rotation >= 360.0f) {
            rotation -= 360.0f;}

    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Spec modes are ignored. The larger spec size becomes a square side, then the width is
        // halved: specs of 496 by 300 give a 248 by 496 view, scale 0.5, hub at (124, 223) and
        // arms from x 90 and x 158.
        if(viewWidth > viewHeight){
            viewHeight = viewWidth;
        }else {
            viewWidth = viewHeight;
        }
        viewWidth = viewWidth / 2;
        bladeStartX = viewWidth / 2 - scaleToWidth(20);
        bladeStartY = viewHeight / 2 - scaleToWidth(15);
        bladeCtrl1X = viewWidth /2;
        bladeCtrl1Y = viewHeight / 2 - scaleToWidth(50);
        bladeTipX = viewWidth / 2 + scaleToWidth(20);
        bladeTipY = bladeStartY;
        bladeCtrl2X = bladeCtrl1X;
        bladeCtrl2Y = viewHeight /2 + scaleToWidth(400);
        centerX = viewWidth / 2;
        centerY = viewHeight / 2 - scaleToWidth(50);
        armOffset = scaleToWidth(180);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }
}
