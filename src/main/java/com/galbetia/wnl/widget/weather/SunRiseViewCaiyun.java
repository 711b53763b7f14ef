/*
 * Draws a half-circle sun path whose diameter rests on the view's bottom edge. It shows a dashed
 * arc, a sun dot at the current point, a faint fill over the part already travelled, and sunrise
 * and sunset labels near the two ends. setTimes turns two "H:mm" strings into progress and
 * invalidates. onDraw reads progress, both strings and the size that onMeasure sets from the
 * screen width.
 */
package com.galbetia.wnl.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

import java.util.Calendar;

import compat.ColorCompat;

/**
 * 日出日落
 */

public class SunRiseViewCaiyun extends View {

    public final Paint paint = new Paint();
    // 视图尺寸
    public int viewWidth;
    public int viewHeight;
    // 当前时间在日出与日落之间的进度
    public float progress = 0;

    public String sunsetTime;
    public String sunriseTime;

    public final Context context;

    public SunRiseViewCaiyun(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Maps a length laid out for a 1080-pixel-wide screen onto the real width, multiplying before
     * the integer division; at width 720, scaleToWidth(120) is 86400 / 1080 = 80.
     */
    public final int scaleToWidth(int len) {
        return len * viewWidth / 1080;
    }

    /**
     * 计算当前时间在日出与日落之间所占的比例
     *
     * @param sunriseTime_ 日出时间 H:mm
     * @param sunsetTime_  日落时间 H:mm
     */
    public final void setTimes(String sunriseTime_, String sunsetTime_) {
        this.sunriseTime = sunriseTime_;
        this.sunsetTime = sunsetTime_;

        // The strings are stored before this check so the labels still show them, but if either is
        // empty, progress keeps its previous value and no redraw is requested.
        if (TextUtils.isEmpty(sunsetTime_) || TextUtils.isEmpty(sunriseTime_)) {
            return;
        }
        // A string without ':' or with non-numeric parts throws here, from the split index or from
        // parseInt.
        int sunriseH = Integer.parseInt(sunriseTime_.split(":")[0]);
        int sunriseM = Integer.parseInt(sunriseTime_.split(":")[1]);
        int sunsetH = Integer.parseInt(sunsetTime_.split(":")[0]);
        int sunsetM = Integer.parseInt(sunsetTime_.split(":")[1]);

        // now is read before any field is changed; sunrise and sunset are both placed on today's
        // date with seconds and milliseconds zeroed.
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, sunriseH);
        calendar.set(Calendar.MINUTE, sunriseM);
        long sunrise = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, sunsetH);
        calendar.set(Calendar.MINUTE, sunsetM);
        long sunset = calendar.getTimeInMillis();

        // Before sunrise progress clamps to 0 and after sunset to 1; with sunrise 6:00, sunset
        // 18:00 and now 9:00 it is 3 h / 12 h = 0.25.
        if (now > sunset) {
            progress = 1;
        } else if (now < sunrise) {
            progress = 0;
        } else {
            progress = (now - sunrise) * 1f / (sunset - sunrise);
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherSun));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        // setColor also replaces the alpha, so setAlpha must come after it.
        paint.setAlpha(160);

        // The radius equals oy, leaving scaleToWidth(120) above the arc; at width 1080 the view is
        // 550 high, so ox = 540 and oy = r = 430.
        int ox = viewWidth / 2;
        int oy = viewHeight - scaleToWidth(120);
        int r = oy;

        // ox is used for both axes, so the circle is centred at (ox, ox): (110, 110, 970, 970) at
        // width 1080.
        RectF rectF = new RectF(ox - r, ox - r, ox + r, ox + r);

        int translateY = viewHeight - oy;
        // Shifting by viewHeight - oy - (ox - r) puts the circle's centre on the bottom edge: at
        // 1080 the shift is 120 - 110 = 10, moving the centre from 540 to 550.
        canvas.translate(0, translateY - (ox - r));

        paint.setPathEffect(new DashPathEffect(new float[]{25, 25}, 5));
        canvas.drawArc(rectF, 180, 180, false, paint);
        paint.setPathEffect(null);

        paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherSun));
        paint.setStrokeWidth(5);
        paint.setAlpha(255);
        Double progressX;
        Double progressY;
        // With a = (int)(progress * 180) whole degrees, both branches give the same on-screen
        // point x = ox - r·cos a and y = viewHeight - r·sin a, with the canvas shift subtracted
        // back out of y. At progress 0.5, a = 90, so x = ox and y is 110, the arc's top in shifted
        // coordinates at width 1080.
        if (90 - (int) (progress * 180) < 0) {
            progressY = viewHeight - oy * Math.sin((180 - (int) (progress * 180)) / 180f * Math.PI)
                    - translateY + (ox - r);
            progressX = ox + r * Math.cos((180 - (int) (progress * 180)) / 180f * Math.PI);
        } else {
            progressY = viewHeight - oy * Math.cos((90 - (int) (progress * 180)) / 180f * Math.PI)
                    - translateY + (ox - r);
            progressX = ox - r * Math.sin((90 - (int) (progress * 180)) / 180f * Math.PI);
        }

        canvas.drawCircle(progressX.floatValue(), progressY.floatValue(), scaleToWidth(30), paint);
        // The sweep uses the unrounded angle, then drops by oy (equal to r) to the diameter below
        // the sun; filling closes the shape back to the arc's start.
        Path path = new Path();
        path.arcTo(rectF, 180, progress * 180);
        path.lineTo(progressX.floatValue(), progressY.floatValue() + oy);
        paint.setAlpha(60);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);
        paint.setTextSize(AppUtils.spToPx(getContext(), 12));
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherColor2));
        // Once the shift is undone, the baseline lies scaleToWidth(15) above the bottom edge, and
        // x is inset scaleToWidth(125) from each end: 235 and 845 at width 1080.
        canvas.drawText(String.format(context.getString(R.string.custom_sun_view_str_sunrise), sunriseTime),
                ox - r + scaleToWidth(125), viewHeight - (translateY - (ox - r)) - scaleToWidth(15), paint);
        canvas.drawText(String.format(context.getString(R.string.custom_sun_view_str_sunset), sunsetTime),
                ox + r - scaleToWidth(125), viewHeight - (translateY - (ox - r)) - scaleToWidth(15), paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the height is 550/1080 of the screen width, for example
        // 366 at width 720.
        viewWidth = AppUtils.getScreenWidth(context);
        viewHeight = scaleToWidth(550);
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
