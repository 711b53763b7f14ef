/*
 * Shows the moon's path as a dashed half circle, with a marker and a filled wedge for how far the
 * moon has moved between rise and set, and the two times as captions. setTimes turns the
 * hour:minute strings into progress, a fraction from 0 to 1, and requests a redraw. onDraw places
 * everything from progress and from the sizes set in onMeasure.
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

public class MoonRiseView extends View
{

	public final Paint paint;
	public int viewWidth;
	public int viewHeight;
	public final Context context;
	public float progress = 0F;
	public String moonriseTime;
	public String moonsetTime;

	public MoonRiseView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		this.paint = new Paint();
	}

	/**
	 * Integer scaling from a 1080-wide design; the division truncates, so scale(125) at width 540
	 * is 62.
	 */
	public final int scale(int px)
	{
		return px * viewWidth / 1080;
	}

	public final void setTimes(String moonrise, String moonset)
	{
		this.moonriseTime = moonrise;
		this.moonsetTime = moonset;

		// Both strings must have integers on each side of a colon, as in "20:15", or parsing
		// throws. If either is empty, only the strings are stored and progress keeps its previous
		// value.
		if (!TextUtils.isEmpty(moonset) && !TextUtils.isEmpty(moonriseTime))
		{
			int hour1 = Integer.parseInt(moonriseTime.split(":")[0]);
			int min1 = Integer.parseInt(moonriseTime.split(":")[1]);
			int hour2 = Integer.parseInt(moonsetTime.split(":")[0]);
			int min2 = Integer.parseInt(moonsetTime.split(":")[1]);

			Calendar calendar = Calendar.getInstance();
			long current = calendar.getTimeInMillis();
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.set(Calendar.HOUR_OF_DAY, hour1);
			calendar.set(Calendar.MINUTE, min1);
			long sunriseT = calendar.getTimeInMillis();
			calendar.set(Calendar.HOUR_OF_DAY, hour2);
			calendar.set(Calendar.MINUTE, min2);
			// A set hour earlier than the rise hour moves the set time to the next day. With rise
			// 20:00 and set 08:00, at 22:00 the span is 12 h, 2 h have passed, and progress is
			// about 0.167.
			if (hour2 < hour1)
			{
				calendar.add(Calendar.DATE, 1);
			}
			long sunsetT = calendar.getTimeInMillis();
			if (current > sunsetT)
			{
				progress = 1;
			} else if (current < sunriseT)
			{
				progress = 0;
			} else
			{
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
		paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherMoon));
		paint.setStrokeWidth(5);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(160);

		// On a 1080 px screen, viewWidth is 540, viewHeight is 275 and r is 215.
		int r = viewHeight - scale(120);
		RectF rectF = new RectF(viewWidth / 2 - r, viewWidth / 2 - r, viewWidth / 2 + r,
				viewWidth / 2 + r);

		// This equals viewHeight - viewWidth/2. After the translate, the circle's center, which
		// was at (viewWidth/2, viewWidth/2), falls on the bottom edge of the view; here offetY is
		// 5.
		float offetY = viewHeight - r - (viewWidth / 2 - r);

		canvas.translate(0, offetY);
		paint.setPathEffect(new DashPathEffect(new float[] { 25, 25 }, 5));
		canvas.drawArc(rectF, 180, 180, false, paint);
		paint.setPathEffect(null);
		paint.setColor(ColorCompat.getColor(getContext(), R.color.weatherMoon));
		paint.setStrokeWidth(5);
		paint.setAlpha(255);
		// The angle is measured from vertical and truncated to whole degrees: progress 0.25 gives
		// 45, and progress above 0.5 gives a negative angle.
		int currentAngle = 90 - (int) (180 * progress);

		Double endX, endY;
		// The left half works from the angle measured from vertical, the right half from the angle
		// measured from the right horizontal. Both yield points relative to the center in the
		// translated canvas: 45 degrees with r 215 puts the marker about 152 left of and 152 above
		// the center.
		if(currentAngle  < 0)
		{
			endX =  viewWidth / 2 + r * Math.cos(((180 - (int) (180 * progress)) / 180F) * Math.PI);
			endY = (viewHeight - r * Math.sin(((180 - (int) (180 * progress)) / 180F) * Math.PI) - offetY);
		}else {
			endX = (viewWidth / 2 - r * Math.sin(((currentAngle) / 180F) * Math.PI));
			endY = (viewHeight - r * Math.cos((currentAngle / 180F) * Math.PI) - offetY);
		}

		canvas.drawCircle(endX.floatValue(), endY.floatValue(), scale(30), paint);

		// The fill follows the arc from its left end to the marker, then drops r straight down;
		// filling closes the shape back to the arc's start.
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

		String sunrise = String.format(context.getString(R.string.custom_moon_view_str_sunrise), moonriseTime);
		String sunset = String.format(context.getString(R.string.custom_moon_view_str_sunset), moonsetTime);

		// Captions sit scale(15) above the circle's center line, inset scale(125) from each side
		// of the rect.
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
