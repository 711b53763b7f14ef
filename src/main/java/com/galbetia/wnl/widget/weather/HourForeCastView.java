/*
 * Draws an hourly temperature chart. Each NamedValue gets a dot and a degree label at a height
 * proportional to its score, with text and label rows along the bottom and a line joining the
 * points. onMeasure sets the screen-based sizes that onDraw uses. onDraw calls computeTempRange,
 * which refreshes minTemp and maxTemp, before any score is mapped to a y coordinate. The public
 * items list is filled from outside, and nothing is drawn while it is empty.
 */
package com.galbetia.wnl.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AppUtils;

import app.weather.model.NamedValue;

import java.util.ArrayList;

import app.ui2.TextFormatter;

import compat.ColorCompat;

public class HourForeCastView extends View 
{

    public final Paint paint;
    public final ArrayList<NamedValue> items;
    public float totalContentHeight;
    public float columnWidth;
    public final Context context;
    public float screenWidth;
    public float dotRadius = 0F;
    public float minTemp;
    public float maxTemp;

    public HourForeCastView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        this.context = context;
        this.paint = new Paint();
        this.items = new ArrayList<>();
    }

    /**
     * Scales a length from a 1080-wide design to the screen width; on a 720 px screen, scale(200)
     * is about 133.3.
     */
    public final float scale(float px) 
    {
        return px * screenWidth * 1.0F / 1080;
    }
    
    /**
     * As a side effect, stores the lowest and highest scores in minTemp and maxTemp; for an empty
     * list it returns 0 and leaves them unchanged. Scores 18, 25 and 21 set 18 and 25 and return
     * 7.
     */
    public final float computeTempRange() 
    {
        if (items.size() > 0) {
            minTemp = items.get(0).score;
            maxTemp = items.get(0).score;
            for (NamedValue nv : items) {
                if (nv.score > maxTemp) {
                    maxTemp = nv.score;
                }
                if (nv.score < minTemp) {
                    minTemp = nv.score;
                }
            }
            return maxTemp - minTemp;
        }
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);
        if(items.size() == 0) return;
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
        paint.setTextSize(AppUtils.spToPx(getContext(), 13));
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);

        float locationBarHeight = scale(50);
        float singleLineHeight = scale(100);

        float screenLineHeight = scale(200);
        // Pixels per degree: on a 1080 px screen with a range of 9 this is 180 / 9 = 20. A zero
        // range, where all scores are equal, divides by 1 instead.
        float avalibleHeightRate = scale(180) / (computeTempRange() == 0F ? 1F : computeTempRange());
        Path pathLevel0 = new Path();
        Path pathLevel1 = new Path();
        Path pathLevel2 = new Path();
        // 画逐时预报，折线分为三段路径
        int index = 1;
        for (NamedValue nv : items) {
            if (nv == null) {
                continue;
            }
            // Each point sits in the middle of its column: index 3 with a columnWidth of 200 gives
            // x = 500.
            float tempx = (index - 1 + 0.5F) * columnWidth + 0;
            if (index == 1) {
                pathLevel0.moveTo(tempx, UiHelper.linearMapReverse(nv.score, minTemp, avalibleHeightRate, screenLineHeight, totalContentHeight));
            } else if (index > 1 && index <= 10) {
                pathLevel0.lineTo(tempx, UiHelper.linearMapReverse(nv.score, minTemp, avalibleHeightRate, screenLineHeight, totalContentHeight));
                pathLevel1.moveTo(tempx, UiHelper.linearMapReverse(nv.score, minTemp, avalibleHeightRate, screenLineHeight, totalContentHeight));
            } else if (index > 10 && index <= 20) {
                pathLevel1.lineTo(tempx, UiHelper.linearMapReverse(nv.score, minTemp, avalibleHeightRate, screenLineHeight, totalContentHeight));
                pathLevel2.moveTo(tempx, UiHelper.linearMapReverse(nv.score, minTemp, avalibleHeightRate, screenLineHeight, totalContentHeight));
            } else {
                pathLevel2.lineTo(tempx, UiHelper.linearMapReverse(nv.score, minTemp, avalibleHeightRate, screenLineHeight, totalContentHeight));
            }

            // 画圆点
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(scale(2));
            paint.setColor(0xFFFBD905);
            // Uses the same mapping as the path vertex, so the dot lands on the line.
            canvas.drawCircle(tempx, UiHelper.linearMapReverse(nv.score, minTemp, avalibleHeightRate, screenLineHeight, totalContentHeight), dotRadius, paint);

            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setTextSize(AppUtils.spToPx(getContext(), 16));
            // Only labels that contain the current day string but neither "06" nor "07" use
            // weatherHigh; all others use weatherColor2.
            if (!TextUtils.isEmpty(nv.label) && nv.label.contains(AppUtils.getCurrentDayString())) {
                if (nv.label.contains("06") || nv.label.contains("07")) {
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor2));
                } else {
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherHigh));
                }
            } else {
                paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor2));
            }
            paint.setFakeBoldText(true);
            // Passing screenLineHeight plus scale(20) gives the temperature text a y position
            // offset from its dot.
            canvas.drawText(TextFormatter.formatWithSuffix(new StringBuilder(), (int) nv.score, "°"), tempx, UiHelper.linearMapReverse(nv.score, minTemp, avalibleHeightRate, screenLineHeight + scale(20), totalContentHeight), paint);
            // text is drawn locationBarHeight above the bottom edge, and label singleLineHeight
            // above it.
            paint.setTextSize(AppUtils.spToPx(getContext(), 13));
            if (!TextUtils.isEmpty(nv.text)) {
                canvas.drawText(nv.text, tempx, totalContentHeight - locationBarHeight, paint);
            }
            paint.setFakeBoldText(false);
            if (!TextUtils.isEmpty(nv.label)) {
                canvas.drawText(nv.label, tempx, totalContentHeight - singleLineHeight, paint);
            }
            index++;
        }
        // 绘制线条
        paint.setStrokeWidth(scale(5));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherHigh));
        canvas.drawPath(pathLevel0, paint);
        canvas.drawPath(pathLevel1, paint);
        canvas.drawPath(pathLevel2, paint);

        // Requests a new layout after every draw, so onMeasure runs again and recomputes the sizes
        // from the screen width.
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
        // The measure specs are ignored and all sizes come from the screen width. On a 1080 px
        // screen, totalContentHeight is 520, columnWidth is 200 and dotRadius is 8.
        screenWidth = AppUtils.getScreenWidth(context);

        totalContentHeight = screenWidth / 2 - scale(20);
        columnWidth = scale(200);
        dotRadius = scale(8);

        // More than 12 items widens the view to 24 columns, otherwise it has 12; at a columnWidth
        // of 200 that is 4800 or 2400 px.
        if (items.size() > 12) 
        {
            setMeasuredDimension((int) columnWidth * 24 + (int) 0F, (int) totalContentHeight);
        } else {
            setMeasuredDimension((int) columnWidth * 12 + (int) 0F, (int) totalContentHeight);
        }
    }
}
