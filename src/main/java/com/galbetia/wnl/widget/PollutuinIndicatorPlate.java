/*
 * Draws an air-quality gauge: a 270-degree ring split into six coloured bands, a level label and
 * the AQI number in the middle, and a pair of arrow marks turned to point at the value. onMeasure
 * fixes the view at 750 pixels square and derives arcRect, arcSpan, radius and textOffset, which
 * onDraw reads, so drawing depends on a prior measure pass. aqiValue is a public field that
 * callers set before the view draws. The band edges and the label thresholds both use 270 degrees
 * for 500 AQI, so 50 AQI equals 27 degrees.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class PollutuinIndicatorPlate extends View {
    public final int colorMaroon = Color.parseColor("#770f0f"); // 栗色
    public final int colorPurple = Color.parseColor("#6f0474"); // 紫色
    public final int colorRed = Color.parseColor("#df2d00"); //红色
    public final int colorOrange = Color.parseColor("#eb7e21");// 橙色
    public final int colorYellow = Color.parseColor("#d2bd09");// 黄色
    public final int colorGreen = Color.parseColor("#57be13");// 绿色

    public final Paint arcPaint;// 画弧画笔
    public final Paint textPaint;// 画文字画笔
    public final Paint fillPaint;// 画填充画笔
    public final RectF arcRect;// 弧形截取区域
    public int viewWidth, viewHeight;// 视图宽度、高度
    public int aqiValue;// 实际AQI值
    public float radius;// 45°方向上相对圆心的水平偏移
    public float arcSpan;// 弧外接矩形宽度
    public float textOffset;// 文字垂直偏移

    /**
     * Field initialisers run after the View super constructor, so getResources() in dpToPx is
     * already usable here.
     */
    public final int strokeWidth = dpToPx(16);// 圆弧宽度
    public final int arcInset = dpToPx(30);// 弧相对于外边距内缩宽度
    public final int textMargin = dpToPx(25);// 文字相对于弧内缩宽度
    public final int gapWidth = dpToPx(2);// 弧端与指针间隙

    public PollutuinIndicatorPlate(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int arcColor = Color.parseColor("#FFFFFF");
        arcRect = new RectF();
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The round cap applies to the first, full-length maroon arc, so both outer ends of the
        // ring come out rounded.
        arcPaint.setStrokeCap(Paint.Cap.ROUND); // 画笔两端伸出实际路径

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(arcColor);

        fillPaint = new Paint();
        fillPaint.setColor(arcColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT); // 初始化背景
        canvas.save(); // 保存旋转状态
        // Android arcs start at 3 o'clock and sweep clockwise; turning the canvas 135 degrees
        // moves the start to lower-left, so a 270-degree sweep runs over the top to lower-right
        // and leaves the gap at the bottom.
        canvas.rotate(135, viewWidth / 2, viewHeight / 2);// 旋转画布

        // 画弧（6个配置颜色显示）
        arcPaint.setColor(colorMaroon);
        // Bands are drawn longest first, and each later arc covers the start of the one before, so
        // the visible bands are green 0–27, yellow 27–54, orange 54–81, red 81–108, purple 108–162
        // and maroon 162–270 degrees, that is AQI 0–50, 50–100, 100–150, 150–200, 200–300 and
        // 300–500.
        canvas.drawArc(arcRect, 0, 270, false, arcPaint);
        // Butt caps keep the inner band ends from bulging over their neighbours.
        arcPaint.setStrokeCap(Paint.Cap.BUTT);// 画笔两端不伸出实际路径
        arcPaint.setColor(colorPurple);
        canvas.drawArc(arcRect, 0, 162, false, arcPaint);
        arcPaint.setColor(colorRed);
        canvas.drawArc(arcRect, 0, 108, false, arcPaint);
        arcPaint.setColor(colorOrange);
        canvas.drawArc(arcRect, 0, 81, false, arcPaint);
        // Green sits at the start of the ring, so it gets a round cap to match the rounded start
        // of the maroon ring.
        arcPaint.setStrokeCap(Paint.Cap.ROUND); // 画笔两端伸出实际路径
        arcPaint.setColor(colorGreen);
        canvas.drawArc(arcRect, 0, 27, false, arcPaint);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);// 画笔两端不伸出实际路径
        arcPaint.setColor(colorYellow);
        // Yellow is drawn after green so it covers the round cap that green's end pushes past 27
        // degrees.
        canvas.drawArc(arcRect, 27, 27, false, arcPaint);
        arcPaint.setStrokeCap(Paint.Cap.ROUND); // 恢复画笔两端伸出实际路径

        // Restoring drops the 135-degree rotation so the text below is drawn upright.
        canvas.restore();

        // 画文字
        float arcCenterX = (arcRect.right + arcRect.left) / 2;
        float arcCenterY = (arcRect.top + arcRect.bottom) / 2;
        // The thresholds match the band edges; for example 120 is not below 100 but is below 150,
        // so it gets the third label, light pollution, and 300 or more gets the last.
        String level = aqiValue < 50 ? "空气优质" : (aqiValue < 100 ? "空气良好" : (aqiValue < 150 ? "轻度污染" : (aqiValue < 200 ? "中度污染" : (aqiValue < 300 ? "重度污染" : "严重污染"))));
        // 2 * radius is the chord between the two 45-degree points; the margins come off both
        // sides and the rest is split four ways, one share per character of the four-character
        // labels.
        float mTextSize = (2 * radius - 2 * textMargin) / 4;// 等级文字大小
        textPaint.setTextSize(mTextSize);
        // textOffset equals radius because sin and cos of 45 degrees are equal, so the label
        // baseline lies level with the two lower ends of the ring.
        canvas.drawText(level, arcCenterX - radius + textMargin, arcCenterY + textOffset, textPaint);

        textPaint.setTextSize(mTextSize * 3 / 2);// 显示AQI数值
        final String content = aqiValue + "";
        Rect bounds = new Rect();
        textPaint.getTextBounds(content, 0, content.length(), bounds);
        // The number is centred on the arc centre and shifted 8dp left, leaving room for the
        // smaller AQI suffix drawn from its right half-width.
        canvas.drawText(aqiValue + "", arcCenterX - bounds.width() / 2 - dpToPx(8), arcCenterY + bounds.height() / 2, textPaint);

        textPaint.setTextSize(mTextSize * 2 / 3);// 显示AQI
        canvas.drawText("AQI", arcCenterX + bounds.width() / 2, arcCenterY + bounds.height() / 2, textPaint);

        // 绘制箭头指针，先初始化层次，然后旋转画布，然后画指针
        RectF bounds2 = new RectF();
        bounds2.top = 0;
        bounds2.left = 0;
        bounds2.right = viewWidth;
        bounds2.bottom = viewHeight;
        int layer = canvas.saveLayer(bounds2, fillPaint, Canvas.ALL_SAVE_FLAG);// 初始化画布层次
        // Integer arithmetic maps 250 to 0, where the arrows sit at the top of the ring; 0 gives
        // -135 and 500 gives 135, the two ends of the arc, and 100 gives -150 * 270 / 500 = -81,
        // the orange/red edge.
        canvas.rotate((aqiValue - 250) * 270 / 500, viewWidth / 2, viewHeight / 2);// 旋转画布
        float centerX2 = (arcRect.right + arcRect.left) / 2;
        float centerY2 = (arcRect.top + arcRect.bottom) / 2;
        Path upPath = new Path();
        // The outer arrow starts gapWidth beyond the stroke's outer edge and runs outward, one
        // stroke width wide, with its back notched in to three quarters of that depth.
        upPath.moveTo(centerX2, centerY2 - arcSpan / 2 - strokeWidth / 2 - gapWidth);
        upPath.lineTo(centerX2 + strokeWidth / 2, centerY2 - arcSpan / 2 - gapWidth - strokeWidth / 2 - strokeWidth);
        upPath.lineTo(centerX2, centerY2 - arcSpan / 2 - strokeWidth / 2 - gapWidth - strokeWidth * 3 / 4);
        upPath.lineTo(centerX2 - strokeWidth / 2, centerY2 - arcSpan / 2 - gapWidth - strokeWidth / 2 - strokeWidth);
        upPath.close();
        canvas.drawPath(upPath, fillPaint);// 画上指针
        Path downPath = new Path();
        // The inner arrow mirrors the outer one from gapWidth inside the stroke's inner edge,
        // pointing toward the centre.
        downPath.moveTo(centerX2, centerY2 - arcSpan / 2 + strokeWidth / 2 + gapWidth);
        downPath.lineTo(centerX2 + strokeWidth / 2, centerY2 - arcSpan / 2 + strokeWidth / 2 + gapWidth + strokeWidth);
        downPath.lineTo(centerX2, centerY2 - arcSpan / 2 + strokeWidth / 2 + gapWidth + strokeWidth * 3 / 4);
        downPath.lineTo(centerX2 - strokeWidth / 2, centerY2 - arcSpan / 2 + strokeWidth / 2 + gapWidth + strokeWidth);
        downPath.close();
        canvas.drawPath(downPath, fillPaint);// 画下指针
        // Popping to the saved count removes the layer and the pointer rotation together.
        canvas.restoreToCount(layer);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int mode = MeasureSpec.getMode(widthMeasureSpec);
        final int size = MeasureSpec.getSize(widthMeasureSpec);
        final int defaultSize = 750;
        if (mode == MeasureSpec.EXACTLY) {
            if (size < defaultSize) {
                viewWidth = defaultSize;
            } else {
                viewWidth = size;
            }
        } else {
            viewWidth = defaultSize;
        }

        // 宽高最终固定为默认尺寸
        viewWidth = defaultSize;
        viewHeight = defaultSize;

        // Each side is inset by half the stroke plus arcInset, because the stroke is centred on
        // the path; its outer edge then lies arcInset from the view edge.
        arcRect.top = strokeWidth / 2 + arcInset;
        arcRect.left = strokeWidth / 2 + arcInset;
        arcRect.right = viewWidth - strokeWidth / 2 - arcInset;
        arcRect.bottom = viewHeight - strokeWidth / 2 - arcInset;// 初始化圆弧截取区域

        // arcSpan is the ring's diameter; with a density of 2, for example, the stroke is 32 and
        // the inset 60, so left is 76, right is 674, arcSpan is 598 and radius is about 211.4.
        arcSpan = arcRect.right - arcRect.left;
        radius = (float) Math.sin(Math.PI / 4) * arcSpan / 2;
        textOffset = (float) Math.cos(Math.PI / 4) * arcSpan / 2;

        setMeasuredDimension(viewWidth, viewHeight); // 保存尺寸
    }
}
