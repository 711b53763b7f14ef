/*
 * Draws an air-quality gauge: a faint half-circle track, a colored arc whose sweep grows with
 * aqiValue on a 0–500 scale, and the number and aqiLabel centered beneath. Every size comes from
 * pixelWidth through scale, and pixelWidth is set in onMeasure, so measuring must come before
 * drawing.
 */
package com.galbetia.wnl.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galbetia.wnl.R;

import app.ui2.TextFormatter;

import compat.ColorCompat;

public class AqiView extends View 
{


    public final Paint paint;
    public float pixelWidth;
    public float pixelHeight;
    public int aqiValue = 0;// 空气质量指数
    public String aqiLabel = "";// 空气质量等级标签


    public AqiView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);

        paint = new Paint();
    }

    /**
     * Converts a length from a 992-wide design to pixels; at pixelWidth 496, scale(60) is 30.
     */
    public final float scale(float px) 
    {
        return px * pixelWidth / 992F;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

        // 画底部弧线
        paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor1));
        paint.setStrokeWidth(scale(60));
        paint.setStyle(Paint.Style.STROKE);

        float centerX = pixelWidth / 2;
        // With pixelWidth 992, centerX is 496 and r is 550 - 100 = 450, and the rect spans 86 to
        // 906 horizontally.
        float r = pixelHeight - scale(100);
        RectF rectF = new RectF(centerX - r + scale(40), centerX - r, centerX + r - scale(40),
                centerX + r - scale(40));

        // setColor also replaces the alpha, so the alpha has to be applied after the color.
        paint.setAlpha(100);
        // A start of 180 with a sweep of 180 draws the upper half, from left to right.
        canvas.drawArc(rectF, 180, 180, false, paint);

        // 画值的那部分颜色，最大值500
        int color = R.color.aqi1;
        // Bands: up to 50 keeps aqi1, 51–100 is aqi2, 101–150 is aqi3, 151–200 is aqi4, 201–300 is
        // aqi5, and above 300 is aqi6.
        if(aqiValue > 50) {
            if(aqiValue > 50 && aqiValue <= 100) {
                color = R.color.aqi2;
            }else if(aqiValue > 100 && aqiValue <= 150) {
                color = R.color.aqi3;
            }else if(aqiValue > 150 && aqiValue <= 200) {
                color = R.color.aqi4;
            }else if(aqiValue > 200 && aqiValue <= 300) {
                color = R.color.aqi5;
            }else if(aqiValue > 300) {
                color = R.color.aqi6;
            }
        }
        paint.setColor(ColorCompat.getColor(getContext(), color));
        paint.setAlpha(255);
        // The sweep is proportional, so aqiValue 250 gives 90 degrees, half the track.
        canvas.drawArc(rectF, 180, (180 * aqiValue) * 1.0F / 500, false, paint);

        // 画指数示数
        paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor2));
        paint.setStrokeWidth(1);
        paint.setTextSize(scale(120));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(TextFormatter.formatWithSuffix(new StringBuilder(), aqiValue, ""), centerX, scale(30) + r, paint);

        paint.setTextSize(scale(80));
        canvas.drawText(aqiLabel, rectF.centerX(), scale(180) + r, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        pixelWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height keeps the 992:550 design ratio, and scale(100) more is reserved for the text
        // below the arc; a width of 992 measures as 992 x 650.
        pixelHeight = pixelWidth * 550F / 992F;
        setMeasuredDimension((int) pixelWidth, (int) (pixelHeight + scale(100)));
    }
}
