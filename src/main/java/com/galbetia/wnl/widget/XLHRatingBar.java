/*
 * Shows a row of star CheckBoxes for a rating. The constructor reads count, rating, clickability,
 * scaling, size, spacing and background from the XlHRatingBar styleable. rebuild then recreates
 * every star from those fields and checks the first rating stars. setRating and reset change a
 * field and call rebuild, so every change discards and recreates all CheckBoxes.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galbetia.wnl.R;


import naming.ClickHandler;

import compat.ColorCompat;

public class XLHRatingBar extends LinearLayout {
    //评价总数
    public int starCount;
    //评价分数
    public int rating;
    //true:可点击
    public final boolean enabled;
    //true:缩放
    public final boolean scaled;
    //评价大小
    public final float starSize;
    //评价间隔
    public final float starSpacing;
    //评价分数背景
    public int starDrawableId;

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XlHRatingBar);
        this.starCount = ta.getInt(4, 5);
        this.rating = ta.getInt(1, 0);
        this.enabled = ta.getBoolean(0, false);
        this.scaled = ta.getBoolean(2, false);
        // The fallback is 0 dp, so without a size attribute starSize is 0 and the stars use
        // wrap_content.
        this.starSize = ta.getDimension(6, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, context.getResources().getDisplayMetrics()));
        this.starSpacing = ta.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, context.getResources().getDisplayMetrics()));
        // -1 marks that no custom star background was given; rebuild replaces it with the default
        // selector, and that replacement stays for later rebuilds.
        this.starDrawableId = ta.getResourceId(5, -1);
        ta.recycle();
        this.rebuild();
    }

    public final void rebuild() {
        this.removeAllViews();
        for (int index = 0; index < this.starCount; index++) {
            CheckBox checkBox = new CheckBox(this.getContext());
            LinearLayout.LayoutParams params;
            if (this.starSize == 0) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else {
                params = new LayoutParams((int) this.starSize, (int) this.starSize);
            }
            // Scaling applies only to an odd star count with a fixed size, so that one star sits
            // exactly in the middle.
            if (this.scaled && this.starCount % 2 != 0 && params.width > 0) {
                Log.e("xxx", params.width + "");
                // 距离两端的位置，中间最大
                int position = index > this.starCount / 2 ? this.starCount - 1 - index : index;
                // Stars grow toward the center: with five stars and starSize 60, positions are 0,
                // 1, 2, 1, 0, scales are 1/3, 2/3, 1, 2/3, 1/3 and widths are 20, 40, 60, 40, 20;
                // the height copies the width to keep each star square.
                float scale = (position + 1) / (float) (this.starCount / 2 + 1);
                params.width *= scale;
                params.height = params.width;
            }

            params.gravity = Gravity.CENTER_VERTICAL;
            // End stars get spacing only on their inner side and inner stars on both sides, so the
            // gap between neighbours is twice starSpacing; a single star gets only the right
            // margin.
            if (index == 0 || index == this.starCount - 1) {
                if (index == 0) {
                    params.rightMargin = (int) this.starSpacing;
                } else if (index == this.starCount - 1) {
                    params.leftMargin = (int) this.starSpacing;
                }
            } else {
                params.leftMargin = (int) this.starSpacing;
                params.rightMargin = (int) this.starSpacing;
            }
            this.addView(checkBox, params);

            // A transparent button drawable hides the stock check mark, so only the background
            // selector shows the checked state.
            checkBox.setButtonDrawable(new ColorDrawable(ColorCompat.getColor(this.getContext(), android.R.color.transparent)));
            if (this.starDrawableId == -1)      //如果没有自定义星完成背景，就使用默认
            {
                this.starDrawableId = R.drawable.comment_ratingbar_selector;
            }
            checkBox.setBackgroundResource(this.starDrawableId);

            // Stars 1 to rating are checked; a rating of 0 or less checks none.
            if (index + 1 <= this.rating) {
                checkBox.setChecked(true);
            }
            checkBox.setEnabled(this.enabled);
            checkBox.setOnClickListener(new ClickHandler(index, 3, this));
        }

    }

    public final void setRating(int rating) {
        // Ratings above the star count are ignored and leave the bar unchanged; zero and negative
        // values are accepted.
        if (rating > this.starCount) {
            return;
        }
        this.rating = rating;
        this.rebuild();

    }

    public final void reset() {
        // Only the count returns to 5; the current rating is kept.
        this.starCount = 5;
        this.rebuild();
    }
}
