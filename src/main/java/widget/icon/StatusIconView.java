/*
 * Draws a square status icon of a fixed pixel size: a grey circle with a U-turn arrow for iconType
 * 1, or a white circle with a green check for iconType 2. All geometry comes from size in the
 * constructor, so the icon scales with it. For any other iconType the view draws nothing of its
 * own.
 */
package widget.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public final class StatusIconView extends View {
    public final Paint paint;
    public final float centerX;
    public final float centerY;
    public final float radius;
    public final int size;
    public final Path path;
    // 1: 灰底圆形箭头；2: 白底对号
    public final int iconType;

    public final float strokeWidth;
    public final float arcOffset;
    public final RectF arcBounds;

    public StatusIconView(Context context, int iconType, int size) {
        super(context);
        this.size = size;
        this.iconType = iconType;
        // The center is at (radius, radius) in a size-by-size square. For example, size 120 gives
        // radius 60, stroke 2.4 and arcOffset 10, and arcBounds spans (60,50) to (80,70).
        this.radius = size / 2f;
        this.centerX = centerY = radius;
        paint = new Paint();

        path = new Path();
        strokeWidth = size / 50f;
        arcOffset = size / 12f;
        arcBounds = new RectF(centerX, centerY - arcOffset, (arcOffset * 2) + centerX, centerY + arcOffset);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float strokeWidth = this.strokeWidth;
        float radius = this.radius;
        float midY = this.centerY;
        float midX = this.centerX;
        Path path = this.path;
        Paint paint = this.paint;
        if (iconType == 1) {
            paint.setAntiAlias(true);
            paint.setColor(0xEEDCDCDC);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(midX, midY, radius, paint);
            paint.setColor(0xff000000);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            float arcOffset = this.arcOffset;
            float a = midY + arcOffset;
            path.reset();
            // The stroke starts just left of center on the lower line and runs right to the arc's
            // bottom point at midX + arcOffset.
            path.moveTo(midX - arcOffset / 7f, a);
            path.lineTo(midX + arcOffset, a);
            RectF arcBounds = this.arcBounds;
            // Starting at 90 degrees (the bottom) with a -180 sweep goes counterclockwise through
            // the right side to the top, making the U-turn.
            path.arcTo(arcBounds, 90, -180);
            a = midY - arcOffset;
            path.lineTo(midX - arcOffset, a);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            // 箭头
            path.moveTo(midX - arcOffset, (float) (midY - 1.5 * arcOffset));
            path.lineTo(midX - arcOffset, (float) (midY - arcOffset / 2.3));
            path.lineTo((float) (midX - 1.6 * arcOffset), a);
            path.close();
            canvas.drawPath(path, paint);
        }
        if (iconType == 2) {
            paint.setAntiAlias(true);
            paint.setColor(0xffffffff);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(midX, midY, radius, paint);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xff00CC00);
            paint.setStrokeWidth(strokeWidth);
            float s = size;
            path.reset();
            // The check is three points joined and closed, then stroked, so it is drawn as a thin
            // outlined shape rather than a filled one.
            path.moveTo(midX - s / 6f, midY);
            path.lineTo(midX - s / 21.2f, midY + s / 7.7f);
            path.lineTo(midX + s / 4f, midY - s / 8.5f);
            path.lineTo(midX - s / 21.2f, midY + s / 9.4f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored, and the view is always size by size pixels.
        setMeasuredDimension(size, size);
    }
}
