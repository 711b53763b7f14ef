/*
 * Places child views left to right and wraps them onto a new row when the next child would not
 * fit. onMeasure measures all children and picks the container width from the width mode. It then
 * splits the children into WarpRow groups stored in rows and sums the row heights for the
 * container height. onLayout walks those rows, placing each child by the options' gravity or
 * stretching it when isFull is set. rows is rebuilt on every measure, so onLayout depends on a
 * measure having run first.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galbetia.wnl.R;


import java.util.ArrayList;

import warp.WarpOptions;
import warp.WarpRow;

public class WarpLinearLayout extends ViewGroup {

    /**
     * Gravity, spacing and fill mode are read once in the constructor from the WarpLinearLayout
     * styleable; without XML attributes the WarpOptions defaults stay.
     */
    public final WarpOptions options;
    /**
     * Raw list of WarpRow objects, replaced by each onMeasure and read by onLayout.
     */
    public ArrayList rows;

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.WarpLinearLayoutDefault);
        WarpOptions config = new WarpOptions();
        if (attrs != null) {
            TypedArray tpa = context.obtainStyledAttributes(attrs, R.styleable.WarpLinearLayout);
            config.gravity = tpa.getInt(0, config.gravity);
            config.horizontalSpace = tpa.getDimension(1, config.horizontalSpace);
            config.verticalSpace = tpa.getDimension(3, config.verticalSpace);
            config.isFull = tpa.getBoolean(2, config.isFull);
            tpa.recycle();
        }
        options = config;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = this.getPaddingTop();//top表示每一行上下位置,默认等于这个布局的最顶端
        for (int line = 0; line < rows.size(); line++) {//逐行显示
            int left = this.getPaddingLeft();//left表示每一行的左右位置,默认等于这个布局左端
            WarpRow row = (WarpRow) rows.get(line);
            // Width left unused by this row, measured against the full measured width; gravity
            // shifts the row by it, and isFull shares it among the children.
            int space = (this.getMeasuredWidth() - row.width);//控制空余的长度
            for (int i = 0; i < row.views.size(); i++) {
                View child = (View) row.views.get(i);
                if (options.isFull) {

                    // Each child is widened by an equal integer share of the free width: with a
                    // measured width of 300, a row.width of 240 and three children, each gets 60 /
                    // 3 = 20 extra pixels.
                    child.layout(left, top, left + child.getMeasuredWidth() + space / row.views.size(), top + child.getMeasuredHeight());
                    //原始的left加此行的一些子view的总长宽，在加下一个子view的宽度，下一个子view的起始位置要加距边距
                    left += child.getMeasuredWidth() + options.horizontalSpace + space / row.views.size();

                } else {

                    //控制子view的gravity方向，可以是在右边，左边，水平居中，其它值按居左处理
                    switch (options.gravity) {
                        case 0://右边
                            child.layout(left + space, top, left + child.getMeasuredWidth() + space, top + child.getMeasuredHeight());
                            break;
                        case 1://左边
                            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                            break;
                        case 2://水平居中
                            child.layout(left + space / 2, top, left + child.getMeasuredWidth() + space / 2, top + child.getMeasuredHeight());
                            break;
                        default:
                            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                            break;
                    }
                    // horizontalSpace is a float, so this compound addition truncates the next
                    // left edge to an int.
                    left += child.getMeasuredWidth() + options.horizontalSpace;

                }

            }
            // Rows stack downward by their own height plus verticalSpace; the first row starts
            // right at the top padding.
            top += row.height + options.verticalSpace;
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSpec = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSpec = View.MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth = 0;//测量宽度
        int measureHeight = 0;//测量高度
        int count = this.getChildCount();
        // Children are measured first because every width and row calculation below reads their
        // measured sizes.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);//测评每一个子view

        WarpOptions options = this.options;
        switch (widthSpecMode) {
            case View.MeasureSpec.AT_MOST://wrap_content
            {
                measureWidth = 0;
                // wrap_content width is all children side by side with horizontalSpace between
                // them: three 50 px children with 10 px spacing give 170 plus padding, then capped
                // at the offered size.
                for (int i = 0; i < count; i++) {
                    if (i != 0) {
                        measureWidth += options.horizontalSpace;
                    }
                    measureWidth += this.getChildAt(i).getMeasuredWidth();//宽度等于所有子view的宽度之和，即在一起
                }

                measureWidth += this.getPaddingLeft() + this.getPaddingRight();//加上左右边距
                measureWidth = (measureWidth > widthSpec ? widthSpec : measureWidth);//测量宽度不能超过最大宽度
            }
            break;
            // Unspecified width uses the same sum with no cap.
            case View.MeasureSpec.UNSPECIFIED: {
                measureWidth = 0;
                for (int i = 0; i < count; i++) {
                    if (i != 0) {
                        measureWidth += options.horizontalSpace;
                    }
                    measureWidth += this.getChildAt(i).getMeasuredWidth();
                }
                measureWidth += this.getPaddingLeft() + this.getPaddingRight();
            }
            break;
            case View.MeasureSpec.EXACTLY://fill_parent,match_parent
            default://如果是其它情况，按lp的设置
            {
                measureWidth = widthSpec;
            }
            break;
        }

        WarpRow row = new WarpRow(this);
        rows = new ArrayList();
        for (int i = 0; i < count; i++) {
            // A child goes to a new row when the current row width plus this child plus
            // horizontalSpace exceeds the container width; the spacing is counted even for the
            // first child of a row.
            if ((row.width + this.getChildAt(i).getMeasuredWidth() + options.horizontalSpace) > measureWidth) {
                //换行,并传入第二行，然后加入一个子view
                if (row.views.size() == 0) {
                    //单独的view比父控件还大时，单独为他开启一行
                    WarpRow.addView(row, this.getChildAt(i));
                    rows.add(row);
                    // The oversized child's row is closed at once, so the next child starts a
                    // fresh row.
                    row = new WarpRow(this);
                } else {
                    rows.add(row);
                    row = new WarpRow(this);//第二行
                    // The child that did not fit opens the next row.
                    WarpRow.addView(row, this.getChildAt(i));
                }
            } else {
                //增加一个子view，宽度重新赋值
                WarpRow.addView(row, this.getChildAt(i));
            }
        }
        // The last row is still open after the loop; it is added unless it is empty, which happens
        // when the final child was an oversized one whose row was already closed.
        if (row.views.size() > 0 && !rows.contains(row)) {
            rows.add(row);
        }

        //获取每行行高，得到全部高度
        measureHeight = this.getPaddingTop() + this.getPaddingBottom();//开始的坐标为上下的边距
        for (int i = 0; i < rows.size(); i++) {//加性的增加
            if (i != 0) {
                measureHeight += options.verticalSpace;
            }
            // Example: padding 8 + 8 and two rows of 40 and 30 with verticalSpace 10 give 16 + 40
            // + 10 + 30 = 96.
            measureHeight += ((WarpRow) rows.get(i)).height;
        }

        switch (heightSpecMode)//heightSpecMode表示高度模式.配合heightSpec表示高度
        {
            case View.MeasureSpec.AT_MOST://wrap_content
                measureHeight = (measureHeight > heightSpec ? heightSpec : measureHeight);//不能超过最大高度
                break;
            case View.MeasureSpec.EXACTLY://fill_parent or match_parent
                measureHeight = heightSpec;//使用最大高度
                break;
            // UNSPECIFIED keeps the summed height.
            default:
                break;
        }

        //为该控件重新计算
        this.setMeasuredDimension(measureWidth, measureHeight);

    }
}
