/*
 * Draws a horizontal strip of DetailRecord columns. Each record gets a coloured rounded outline
 * keyed by its town text, then its town, district and street strings stacked at one, two and three
 * thirds of itemHeight. onMeasure must run before onDraw, because it sets screenWidth, itemHeight
 * and itemOffset, and scaleToScreen and every position depend on those. Sizes come from the screen
 * width, not from the measure specs, so at 2 or 3.7 screen widths the view is wider than the
 * screen.
 */
package com.galbetia.wnl.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.weather.model.DetailRecord;

import java.util.ArrayList;

import app.ui2.TextFormatter;

import compat.ColorCompat;

public class WindForecastView2  extends View {
    public final Paint paint = new Paint();
    /**
     * Raw list whose elements onDraw casts to DetailRecord, so any other element type throws
     * ClassCastException when drawn; an empty list draws nothing.
     */
    public final ArrayList items = new ArrayList();
    public final Context context;
    public float screenWidth;
    public float itemHeight;
    public float itemOffset;
    public WindForecastView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Maps a length given against a 1080-px-wide design onto the real screen width, e.g. on a
     * 720-px screen 260 becomes about 173.3.
     */
    public final float scaleToScreen(float v){
        return v * screenWidth * 1.0f / 1080;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.size() == 0) return;
        float xOffset = scaleToScreen(260);

        Paint paint = this.paint;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor2));
        paint.setAntiAlias(true);
        paint.setTextSize(AppUtil.spToPx(getContext(), 13));
        paint.setStrokeWidth(0f);
        int i = 1;
        for(DetailRecord item : (ArrayList<DetailRecord>) items){

            // Column centre: on a 1080-px screen, xOffset 260 and itemOffset 12 give 123 for the
            // first record and 383 for the second.
            float x =  (i - 1 + 0.45F ) * xOffset + itemOffset / 2;

            String text = TextFormatter.appendText(new StringBuilder(), item.town, "");
            paint.setStyle(Paint.Style.STROKE);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            paint.setTextSize(AppUtil.spToPx(getContext(), 11));
            paint.setStrokeWidth(4f);
            // Six fixed label strings each select an aqi colour. Any other text falls to default
            // and keeps weatherColor2, which is set before the loop and restored after every
            // record's outline.
            switch (text) {
                case "\u4e2d\u6c61":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi4));
                    break;
                case "\u4f18\u8d28":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi1));
                    break;
                case "\u7206\u8868":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi6));
                    break;
                case "\u826f\u597d":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi2));
                    break;
                case "\u8f7b\u6c61":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi3));
                    break;
                case "\u91cd\u6c61":
                    paint.setColor(ColorCompat.getColor(getContext(), R.color.aqi5));
                    break;
                default:
                    break;
            }
            // The outline spans 55 scaled units each side of the centre and runs from 42 above to
            // 13 below the town baseline, framing the town text; the corner radius 18 is in raw
            // pixels.
            canvas.drawRoundRect(new RectF(x -scaleToScreen(55), itemHeight / 3 - scaleToScreen(42), x + scaleToScreen(55), itemHeight / 3 + scaleToScreen(13)), 18, 18, paint);
            // The paint is shared by the outline and text of every record, so fill style, text
            // colour, size and bold must be reset here before the text and again before the next
            // outline.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor2));
            paint.setTextSize(AppUtil.spToPx(getContext(), 13));
            paint.setFakeBoldText(false);
            text = TextFormatter.appendText(new StringBuilder(), item.town, "");
            canvas.drawText(text, x, itemHeight / 3, paint);
            text = TextFormatter.appendText(new StringBuilder(), item.district, "");
            canvas.drawText(text, x, itemHeight *2 / 3 , paint);
            text = TextFormatter.appendText(new StringBuilder(), item.street, "");
            canvas.drawText(text, x, itemHeight , paint);
            i++;
        }
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one sixth of the screen width plus 40 scaled units, e.g. 180 + 40 = 220 on a
        // 1080-px screen.
        screenWidth = AppUtil.getScreenWidth(context);
        itemHeight = screenWidth / 6;
        itemOffset = scaleToScreen(12);
        // Width is 3.7 screen widths (3996 at 1080 px) when TimeAndVipUtil.isCaiyunShown() is
        // true, otherwise 2 (2160).
        if(TimeAndVipUtil.isCaiyunShown()){
            setMeasuredDimension((int) (screenWidth * 37.0f / 10.0f), (int) (itemHeight) + (int) scaleToScreen(40));
        }else{
            setMeasuredDimension((int) screenWidth * 2, (int) (itemHeight) + (int) scaleToScreen(40));
        }
    }
}
