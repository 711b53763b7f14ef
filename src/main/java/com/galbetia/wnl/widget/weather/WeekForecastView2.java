/*
 * Charts a forecast list as two lines, one through each record's latitude value as the high and
 * one through its longitude value as the low. Each column also gets degree labels, weekday and
 * date rows at the top, two half-size icons and a caption. setForecasts copies the list, finds the
 * extremes and invalidates. onMeasure makes the view several screens wide, with the width
 * depending on TimeAndVipUtil.isCaiyunShown(), which also picks each column's icon and caption.
 * onDraw places the columns a fixed width apart and, depending on mode, either draws straight
 * lines with dots or hands the points to drawSmoothCurve.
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
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.almanac.util.WeatherUtils;

import app.weather.model.DetailRecord;

import java.util.ArrayList;

import compat.ColorCompat;

/**
 * 一周预报，最高气温与最低气温
 */
public class WeekForecastView2 extends View {

    public final Paint paint = new Paint();

    public final ArrayList forecasts = new ArrayList();
    /**
     * With mode 0, onDraw draws straight segments with a dot at each point; any other value, 1
     * here, collects the points for drawSmoothCurve.
     */
    public final int mode = 1;
    /**
     * This is set to scaleToWidth(8) in onMeasure and used as the dot radius in mode 0.
     */
    public float pointRadius = 0;

    public float viewWidth;
    public float tempRange;
    public float maxTemp;
    public float minTemp;
    public float chartHeight;
    public float gap;
    public final Context context;

    public WeekForecastView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final float scaleToWidth(float len) {
        return len * viewWidth * 1f / 1080f;
    }

    /**
     * Elements must be DetailRecord. An empty list resets only tempRange. Latitudes 30, 28, 32
     * with longitudes 20, 18, 22 give maxTemp 32, minTemp 18 and tempRange 14.
     */
    public final void setForecasts(java.util.List forecasts) {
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

        float startHeight = this.scaleToWidth(230);
        float highTempContentPaddingBottom = this.scaleToWidth(20); // 最高气温等文字距离值语最高线的距离
        float lowTempContentPaddingTop = this.scaleToWidth(45);
        float weatherContentPaddingTop = this.scaleToWidth(220);
        float weatherIconPaddingTop = this.scaleToWidth(38);
        float linePlotHeight = this.scaleToWidth(320);
        // Columns are a fixed 260/1080 of the screen width rather than a share of the view, so
        // with seven records at width 1080 the last mark is at 260 × 6.45 + 6 = 1683.
        float cellWidth = this.scaleToWidth(260);
        // Pixels per degree: tempRange 16 at width 1080 gives 320 / 16 = 20.
        float yOffset = linePlotHeight / tempRange;

        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);

        Path highPoints = new Path();
        Path lowPoints = new Path();
        ArrayList highCurvePoint = new ArrayList();
        ArrayList lowCurvePoint = new ArrayList();

        int i = 1;
        for (Object f : forecasts) {

            DetailRecord record = (DetailRecord) f;
            float markX = cellWidth * (0.45f + (i - 1)) + gap / 2;

            if (mode == 0) {
                // The first record starts each polyline with moveTo, and later records extend it
                // with lineTo.
                if (i == 1) {
                    float highMarkY = UiHelper.linearMapReverse(record.latitude, minTemp, yOffset, startHeight, chartHeight);
                    highPoints.moveTo(markX, highMarkY);
                    float lowMarkY = UiHelper.linearMapReverse(record.longitude, minTemp, yOffset, startHeight, chartHeight);
                    lowPoints.moveTo(markX, lowMarkY);
                } else {
                    float highMarkY = UiHelper.linearMapReverse(record.latitude, minTemp, yOffset, startHeight, chartHeight);
                    highPoints.lineTo(markX, highMarkY);

                    float lowMarkY = UiHelper.linearMapReverse(record.longitude, minTemp, yOffset, startHeight, chartHeight);
                    lowPoints.lineTo(markX, lowMarkY);
                }

                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(scaleToWidth(2));
                paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor1));
                canvas.drawCircle(markX, UiHelper.linearMapReverse(record.latitude, minTemp, yOffset, startHeight, chartHeight), pointRadius, paint);

                canvas.drawCircle(markX, UiHelper.linearMapReverse(record.longitude, minTemp, yOffset, startHeight, chartHeight), pointRadius, paint);
            } else {
                float highMarkY = UiHelper.linearMapReverse(record.latitude, minTemp, yOffset, startHeight, chartHeight);
                highCurvePoint.add(new PointF(markX, highMarkY));

                float lowMarkY = UiHelper.linearMapReverse(record.longitude, minTemp, yOffset, startHeight, chartHeight);
                lowCurvePoint.add(new PointF(markX, lowMarkY));
            }

            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Fake bold applies to the temperatures, weekday and date, and is turned off before
            // the caption.
            paint.setFakeBoldText(true);
            paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor2));
            canvas.drawText((int) record.latitude + "°", markX, UiHelper.linearMapReverse(record.latitude, minTemp, yOffset, startHeight + highTempContentPaddingBottom, chartHeight), paint);
            canvas.drawText((int) record.longitude + "°", markX, UiHelper.linearMapReverse(record.longitude, minTemp, yOffset, startHeight - lowTempContentPaddingTop, chartHeight), paint);
            // The weekday and date rows use fixed, unscaled baselines of 50 and 100 pixels.
            if (record.code != null) { //周
                if (i == 1) {
                    canvas.drawText("今天", markX, 50, this.paint);
                } else {
                    canvas.drawText(AppUtils.getWeekday(record.code), markX, 50, this.paint);
                }
            }
            if (record.code != null) {
                canvas.drawText(AppUtils.formatShortDate(record.code), markX, 100, this.paint);
            }

            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), WeatherUtils.getWeatherIconRes(record.name));
            // When isCaiyunShown() is true the icon comes from name alone; otherwise it comes from
            // getHazardIconRes using name, village and address.
            if (TimeAndVipUtil.isCaiyunShown()) {
                bitmap = BitmapFactory.decodeResource(this.getResources(), WeatherUtils.getWeatherIconRes(record.name));
            } else {
                bitmap = BitmapFactory.decodeResource(this.getResources(), WeatherUtils.getHazardIconRes(record.name, record.village, record.address));
            }

            if (bitmap != null) {
                Bitmap bmpScale = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // The first copy is centred halfway between the 220- and 38-scaled rows above the
                // bottom edge.
                canvas.drawBitmap(bmpScale, markX - bmpScale.getWidth() / 2, this.chartHeight - (weatherContentPaddingTop - weatherIconPaddingTop) / 2 - weatherIconPaddingTop - bmpScale.getHeight() / 2, this.paint);

                // A second half-size copy is drawn with its top at y 110, just under the date row;
                // all three bitmaps are recycled afterwards.
                Bitmap bmpScale2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                canvas.drawBitmap(bmpScale2, markX - bmpScale.getWidth() / 2, 110, this.paint);
                bitmap.recycle();
                bmpScale.recycle();
                bmpScale2.recycle();

            }
            paint.setFakeBoldText(false);
            // The caption mirrors the icon choice: weather text from name when isCaiyunShown() is
            // true, otherwise record.province.
            if (TimeAndVipUtil.isCaiyunShown()) {
                canvas.drawText(WeatherUtils.getWeatherText(record.name), markX, this.chartHeight - weatherIconPaddingTop, this.paint);

            } else {
                canvas.drawText(record.province, markX, this.chartHeight - weatherIconPaddingTop, this.paint);

            }
            i++;
        }

        // The lines are drawn after the loop, 8 scaled wide, so they lie over the labels.
        paint.setStrokeWidth(scaleToWidth(8));
        paint.setStyle(Paint.Style.STROKE);
        if (mode == 0) {
            paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherHigh));
            canvas.drawPath(highPoints, paint);

            paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherLow));
            canvas.drawPath(lowPoints, paint);
        } else {
            paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherHigh));
            drawSmoothCurve(canvas, highCurvePoint, highPoints);

            paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherLow));
            drawSmoothCurve(canvas, lowCurvePoint, lowPoints);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = AppUtils.getScreenWidth(context);
        chartHeight = viewWidth - scaleToWidth(280);
        this.gap = this.scaleToWidth(12);
        this.pointRadius = this.scaleToWidth(8);
        // At screen width 1080 the view is 3996 or 2160 wide and 800 high; the measure specs are
        // ignored.
        if (TimeAndVipUtil.isCaiyunShown()) {
            setMeasuredDimension((int) (viewWidth * 37f / 10f), (int) chartHeight);
        } else {
            setMeasuredDimension((int) viewWidth * 2, (int) chartHeight);
        }
    }

    /**
     * 绘制平滑曲线
     */
    public final void drawSmoothCurve(Canvas canvas, ArrayList list, Path path) {
        // Each later point adds a quadratic segment with the previous point as control, ending at
        // the midpoint of the two; a final line reaches the last point. For A, B, C this gives:
        // straight to mid(A,B), a bend around B to mid(B,C), then a line to C. onDraw only calls
        // this with a non-empty list, because an empty one throws at the final get.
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
