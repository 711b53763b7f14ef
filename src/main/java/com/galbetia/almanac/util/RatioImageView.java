/*
 * An image view that, for a bitmap drawable, turns one exact dimension into an exact size for the
 * other before normal measuring.
 */
package com.galbetia.almanac.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class RatioImageView extends AppCompatImageView {
	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		if (d instanceof BitmapDrawable) {
			// An exact side sets the other one by the drawable's aspect ratio
			switch (View.MeasureSpec.getMode(widthMeasureSpec)) {
				case View.MeasureSpec.EXACTLY:
					// Width wins when it is exact: 540 px across a 1080x720 bitmap gives 540 /
					// 1080 * 720 = 360 px tall.
					heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)((double)View.MeasureSpec.getSize(widthMeasureSpec) / d.getIntrinsicWidth() * d.getIntrinsicHeight()), View.MeasureSpec.EXACTLY);
					break;
				default:
					if(View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
						// Reached only when width is not exact: height 300 with a 400x200 bitmap
						// gives 300 / 200 * 400 = 600 px wide.
						widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)((double)View.MeasureSpec.getSize(heightMeasureSpec) / d.getIntrinsicHeight() * d.getIntrinsicWidth()), View.MeasureSpec.EXACTLY);
					}
			}
		}

		// Other drawables, and specs with no exact side, reach here unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
