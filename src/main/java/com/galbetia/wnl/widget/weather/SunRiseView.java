/*
 * Draws the sun's daily path as a dashed half circle, with a marker and a translucent wedge for
 * the part of the day already past, and the rise and set times as captions. setTimes stores the
 * times, computes progress as the fraction from 0 to 1 of the rise-to-set interval that has
 * elapsed, and invalidates. onDraw uses progress together with the viewWidth and viewHeight fixed
 * in onMeasure.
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

public class SunRiseView extends View
{

	public final Paint paint;
	public int viewWidth;
	public int viewHeight;
	public final Context context;
	public float progress = 0F;
	public String sunriseTime;
	public String sunsetTime;

	public SunRiseView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		this.paint = new Paint();
	}

	/**
	 * Integer scaling from a 1080-wide design, truncated; at width 540, scale(30) is 15.
	 */
	public final int scale(int px)
	{
		return px * viewWidth / 1080;
	}

	public final void setTimes(String sunrise, String sunset)
	{
		this.sunriseTime = sunrise;
		this.sunsetTime = sunset;

		// Each time must be two integers separated by a colon, or parsing throws. If either string
		// is empty, progress is not recomputed.
		if (!TextUtils.isEmpty(sunset) && !TextUtils.isEmpty(sunriseTime))
		{
			int hour1 = Integer.parseInt(sunriseTime.split(":")[0]);
			int min1 = Integer.parseInt(sunriseTime.split(":")[1]);
			int hour2 = Integer.parseInt(sunsetTime.split(":")[0]);
			int min2 = Integer.parseInt(sunsetTime.split(":")[1]);

			Calendar calendar = Calendar.getInstance();
			long current = calendar.getTimeInMillis();
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.set(Calendar.HOUR_OF_DAY, hour1);
			calendar.set(Calendar.MINUTE, min1);
			long sunriseT = calendar.getTimeInMillis();
			// Both times use today's date with no rollover. If sunset is earlier than sunrise,
			// progress can only be 0 or 1.
			calendar.set(Calendar.HOUR_OF_DAY, hour2);
			calendar.set(Calendar.MINUTE, min2);
			long sunsetT = calendar.getTimeInMillis();
			if (current > sunsetT)
			{
				progress = 1;
			} else if (current < sunriseT)
			{
				progress = 0;
			} else
			{
				// Rise 06:00 and set 18:00 at 09:00 gives 3 h / 12 h = 0.25.
				progress = (current - sunriseT) * 1.0F / (sunsetT - sunriseT);
			}
			invalidate();
		}
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		paint.setAntiAlias(true);

		// 画底部虚线
		paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherSun));
		paint.setStrokeWidth(5);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(160);

		int r = viewHeight - scale(120);
		RectF rectF = new RectF(viewWidth / 2 - r, viewWidth / 2 - r, viewWidth / 2 + r,
				viewWidth / 2 + r);

		// After translating by viewHeight - viewWidth/2, the circle's center lies on the bottom
		// edge; on a 1080 px screen that is 275 - 270 = 5.
		float offetY = viewHeight - r - (viewWidth / 2 - r);

		canvas.translate(0, offetY);
		paint.setPathEffect(new DashPathEffect(new float[] { 25, 25 }, 5));
		canvas.drawArc(rectF, 180, 180, false, paint);
		paint.setPathEffect(null);
		paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherSun));
		paint.setStrokeWidth(5);
		paint.setAlpha(255);
		// Progress 0.5 gives 0, the top of the arc, and values beyond 0.5 go negative, selecting
		// the right-hand branch.
		int currentAngle = 90 - (int) (180 * progress);

		Double endX, endY;
		// On the right half, the angle from the right horizontal is 180 - 180*progress; progress
		// 0.75 gives 45 degrees, about 152 right of and above the center when r is 215.
		if(currentAngle  < 0)
		{
			endX =  viewWidth / 2 + r * Math.cos(((180 - (int) (180 * progress)) / 180F) * Math.PI);
			endY = (viewHeight - r * Math.sin(((180 - (int) (180 * progress)) / 180F) * Math.PI) - offetY);
		}else {
			endX = (viewWidth / 2 - r * Math.sin(((currentAngle) / 180F) * Math.PI));
			endY = (viewHeight - r * Math.cos((currentAngle / 180F) * Math.PI) - offetY);
		}

		canvas.drawCircle(endX.floatValue(), endY.floatValue(), scale(30), paint);

		// The wedge follows the arc up to the marker, drops r vertically, and is closed implicitly
		// when filled at alpha 60.
		Path path = new Path();
		path.arcTo(rectF, 180, 180 * progress);
		path.lineTo(endX.floatValue(), endY.floatValue() + r);

		paint.setAlpha(60);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(255);
		paint.setTextSize(AppUtils.spToPx(getContext(), 12));
		paint.setStrokeWidth(1);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(ColorCompat.getColor(getContext(),R.color.weatherColor2));

		String sunrise = String.format(context.getString(R.string.custom_sun_view_str_sunrise), sunriseTime);
		String sunset = String.format(context.getString(R.string.custom_sun_view_str_sunset), sunsetTime);

		// Captions are drawn scale(125) in from each end of the rect and just above the circle's
		// center line.
		canvas.drawText(sunrise, rectF.left + scale(125),
				viewHeight - offetY - scale(15), paint);
		canvas.drawText(sunset, rectF.right - scale(125), viewHeight - offetY
				- scale(15), paint);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		viewWidth = AppUtils.getScreenWidth(context) / 2;
		viewHeight = scale(550);
		setMeasuredDimension(viewWidth, viewHeight);
	}
}
