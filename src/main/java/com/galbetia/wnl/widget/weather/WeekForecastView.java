/*
 * Plots a forecast list as two smoothed curves: one through each record's latitude value as the
 * high and one through its longitude value as the low. Each column also gets degree labels, a "今天"
 * or weekday label, a short date, a half-size icon and weather text. setForecasts copies the list,
 * finds the highest latitude and lowest longitude, and invalidates. onDraw spreads one column per
 * record across the width that onMeasure sets, draws the labels and then hands the collected
 * points to drawSmoothCurve, so the curves lie over the text.
 */
package com.galbetia.wnl.widget.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.WeatherUtils;

import app.weather.model.DetailRecord;

import java.util.ArrayList;
import java.util.List;

import compat.ColorCompat;

/**
 * 一周预报，最高气温与最低气温
 */
public class WeekForecastView extends View {
    public final Context context;
    public final Paint paint = new Paint();

    /**
     * This is a raw list whose elements are cast to DetailRecord, so any other element type throws
     * ClassCastException.
     */
    public final ArrayList forecasts = new ArrayList();
    public float viewWidth;
    public float tempRange;
    /**
     * maxTemp and minTemp keep their old values when an empty list is set; only tempRange is reset
     * to 0.
     */
    public float maxTemp;
    public float minTemp;
    public float chartHeight;
    public float gap;

    public WeekForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final float scaleToWidth(float len) {
        return len * viewWidth * 1f / 1080f;
    }

    /**
     * The list is copied, so later changes to the caller's list need another call. Latitudes 30,
     * 28, 32 with longitudes 20, 18, 22 give maxTemp 32, minTemp 18 and tempRange 14.
     */
    public final void setForecasts(List forecasts) {
        this.forecasts.clear();
        this.forecasts.addAll(forecasts);
        if (this.forecasts.size() > 0) {
            this.maxTemp = ((DetailRecord) (this.forecasts.get(0))).latitude;
            this.minTemp = ((DetailRecord) (this.forecasts.get(0))).longitude;
            for (Object f : this.forecasts) {
                float latitude = ((DetailRecord) f).latitude;
                if (latitude > maxTemp) {
                    this.maxTemp = latitude;
                }
                float longitude = ((DetailRecord) f).longitude;
                if (longitude < minTemp) {
                    this.minTemp = longitude;
                }
            }
            this.tempRange = this.maxTemp - this.minTemp;
        } else {
            this.tempRange = 0;
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (forecasts.size() == 0) {
            return;
        }
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(AppUtils.spToPx(getContext(), 13));

        float startHeight = this.scaleToWidth(350);
        float highTempContentPaddingBottom = this.scaleToWidth(20); // 最高气温等文字距离值语最高线的距离
        float lowTempContentPaddingTop = this.scaleToWidth(45);
        float weatherContentPaddingTop = this.scaleToWidth(220);
        float infoPaddingTop = this.scaleToWidth(170);
        float weatherIconPaddingTop = this.scaleToWidth(38);
        float linePlotHeight = this.scaleToWidth(320);
        // The columns share the width less gap equally, and each mark sits 45% into its column
        // plus half the gap. At width 1080 with 6 records, cellWidth = 1068 / 6 = 178, the first
        // markX is 86.1 and the second 264.1.
        float cellWidth = (viewWidth - gap) / forecasts.size();
        // Pixels per degree: tempRange 16 at width 1080 gives 320 / 16 = 20.
        float yOffset = linePlotHeight / tempRange;

        Matrix matrix = new Matrix();
        // Shrinks every decoded icon to half its size.
        matrix.postScale(0.5f, 0.5f);

        Path highPoints = new Path();
        Path lowPoints = new Path();
        ArrayList highCurvePoint = new ArrayList();
        ArrayList lowCurvePoint = new ArrayList();

        int i = 1;
        for (Object f : forecasts) {
            DetailRecord record = (DetailRecord) f;
            float markX = cellWidth * (0.45f + (i - 1)) + gap / 2;
            // Highs and lows go through the same minTemp, yOffset and startHeight, so both curves
            // share one vertical scale.
            float highMarkY = UiHelper.linearMapReverse(record.latitude, minTemp, yOffset, startHeight, chartHeight);
            highCurvePoint.add(new PointF(markX, highMarkY));

            float lowMarkY = UiHelper.linearMapReverse(record.longitude, minTemp, yOffset, startHeight, chartHeight);
            lowCurvePoint.add(new PointF(markX, lowMarkY));

            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor2));
            // The labels reuse the point mapping, with startHeight raised by
            // highTempContentPaddingBottom for highs and lowered by lowTempContentPaddingTop for
            // lows, which offsets them from their points.
            canvas.drawText((int) record.latitude + "°", markX, UiHelper.linearMapReverse(record.latitude, minTemp, yOffset, startHeight + highTempContentPaddingBottom, chartHeight), paint);
            canvas.drawText((int) record.longitude + "°", markX, UiHelper.linearMapReverse(record.longitude, minTemp, yOffset, startHeight - lowTempContentPaddingTop, chartHeight), paint);
            // The first record is labelled "今天" and the others get a weekday from code; no weekday
            // or date is drawn when code is null.
            if (record.code != null) {
                if (i == 1) {
                    canvas.drawText("今天", markX, this.chartHeight - weatherContentPaddingTop, this.paint);
                } else {
                    canvas.drawText(AppUtils.getWeekday(record.code), markX, this.chartHeight - weatherContentPaddingTop, this.paint);
                }
            }
            if (record.code != null) {
                canvas.drawText(AppUtils.formatShortDate(record.code), markX, this.chartHeight - infoPaddingTop, this.paint);
            }
            // The icon is decoded on every draw, and both bitmaps are recycled once drawn.
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), WeatherUtils.getWeatherIconRes(record.name));
            if (bitmap != null) {
                Bitmap bmpScale = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // This centres the icon at chartHeight - (220 + 38) / 2 scaled, halfway between
                // the weekday row and the weather-text row.
                canvas.drawBitmap(bmpScale, markX - bmpScale.getWidth() / 2, this.chartHeight - (weatherContentPaddingTop - weatherIconPaddingTop) / 2 - weatherIconPaddingTop - bmpScale.getHeight() / 2, this.paint);
                bitmap.recycle();
                bmpScale.recycle();

            }
            canvas.drawText(WeatherUtils.getWeatherText(record.name), markX, this.chartHeight - weatherIconPaddingTop, this.paint);

            i++;
        }

        // The curves are drawn after the loop so they lie over the labels.
        paint.setStrokeWidth(scaleToWidth(5));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherHigh));
        drawSmoothCurve(canvas, highCurvePoint, highPoints);

        paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherLow));
        drawSmoothCurve(canvas, lowCurvePoint, lowPoints);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = AppUtils.getScreenWidth(context);
        // At width 1080 the view is 800 high; the measure specs are ignored.
        this.chartHeight = viewWidth - scaleToWidth(280);
        this.gap = this.scaleToWidth(12);
        setMeasuredDimension((int) viewWidth, (int) chartHeight);
    }

    /**
     * 绘制平滑曲线
     */
    public final void drawSmoothCurve(Canvas canvas, ArrayList list, Path path) {
        // Resetting lets one Path be reused. Each later point adds a quadratic segment that uses
        // the previous point as control and ends at the midpoint of the two; a final line reaches
        // the last point. For A, B, C this gives: straight from A to mid(A,B), a bend around B to
        // mid(B,C), then a line to C. An empty list would throw at the final get, but onDraw never
        // passes one.
        path.reset();
        PointF startPoint, endPoint;
        for (int i = 0; i < list.size(); i++) {
            startPoint = (PointF) list.get(i);
            endPoint = i > 0 ? (PointF) list.get(i - 1) : null;
            if (i == 0) {
                path.moveTo(startPoint.x, startPoint.y);
            } else {
                path.quadTo(endPoint.x, endPoint.y, (startPoint.x + endPoint.x) / 2, (startPoint.y + endPoint.y) / 2);
            }
        }
        path.lineTo(((PointF) list.get(list.size() - 1)).x, ((PointF) list.get(list.size() - 1)).y);
        canvas.drawPath(path, paint);
    }
}
