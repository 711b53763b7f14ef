/*
 * Draws one column per forecast record with three text rows: town at a third of the chart height,
 * district at two thirds and street at the bottom. The town text is outlined by a rounded box
 * coloured by its label. onMeasure sets the size from the screen width, and onDraw draws nothing
 * while forecasts is empty.
 */
package com.galbetia.wnl.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

import app.weather.model.DetailRecord;

import java.util.ArrayList;

import compat.ColorCompat;

/**
 * 一周空气预报
 */

public class WindForecastView extends View {

    public final Paint paint = new Paint();

    public final ArrayList forecasts = new ArrayList();
    public float viewWidth;
    public float chartHeight;
    public float gap;
    public final Context context;

    public WindForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final float scaleToWidth(float len) {
        return len * viewWidth * 1f / 1080f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (forecasts.size() == 0) {
            return;
        }
        // At width 1080 with 7 records, cellWidth = 1068 / 7 ≈ 152.6, and each mark sits 45% into
        // its column plus half the gap.
        float cellWidth = (viewWidth - gap) / forecasts.size();

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor2));
        paint.setAntiAlias(true);
        paint.setTextSize(AppUtils.spToPx(getContext(), 13));
        paint.setStrokeWidth(0);

        int i = 1;
        for (Object f : forecasts) {
            float markX = cellWidth * (0.45f + (i - 1)) + gap / 2;
            DetailRecord record = (DetailRecord) f;
            // Concatenation turns a null town into "null", so the switch below never receives
            // null.
            String type = record.town + "";

            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setTextSize(AppUtils.spToPx(getContext(), 11));
            paint.setStrokeWidth(2);
            // Six labels select aqi1 to aqi6. Any other label keeps the current colour,
            // weatherColor2, set either before the loop or at the end of the previous record.
            switch (type) {
                case "优质":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi1));
                    break;
                case "良好":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi2));
                    break;
                case "轻污":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi3));
                    break;
                case "中污":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi4));
                    break;
                case "重污":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi5));
                    break;
                case "爆表":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi6));
                    break;
            }
            // The box reaches 55 scaled on each side of markX and spans from 42 scaled above to 13
            // scaled below the town baseline; its corner radius is 18 unscaled pixels.
            canvas.drawRoundRect(new RectF(markX - scaleToWidth(55), chartHeight / 3 - scaleToWidth(42), markX + scaleToWidth(55), chartHeight / 3 + scaleToWidth(13)), 18, 18, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor2));
            paint.setTextSize(AppUtils.spToPx(getContext(), 13));
            canvas.drawText(record.town + "", markX, chartHeight / 3, paint);
            canvas.drawText(record.district + "", markX, 2f * chartHeight / 3, paint);
            // The street baseline sits on chartHeight, and onMeasure adds scaleToWidth(40) below
            // it so the row has room.
            canvas.drawText(record.street + "", markX, chartHeight, paint);

            i++;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = AppUtils.getScreenWidth(context);
        // At width 1080, chartHeight is 180 and the measured height is 220; the measure specs are
        // ignored.
        chartHeight = viewWidth / 6;
        gap = this.scaleToWidth(12);
        setMeasuredDimension((int) (viewWidth), (int) (chartHeight) + (int) scaleToWidth(40));
    }
}
