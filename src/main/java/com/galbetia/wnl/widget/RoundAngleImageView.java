/*
 * Renders the view's normal content into an offscreen bitmap, erases the four corner regions
 * outside a quarter-ellipse, then draws the bitmap, which gives the image rounded corners. The
 * corner radii default to 8dp and can be set separately for X and Y through styled attributes.
 * Each draw pass allocates a full-size ARGB_8888 bitmap and recycles it at the end.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galbetia.almanac.util.AppUtil;

import com.galbetia.wnl.R;

public class RoundAngleImageView extends AppCompatImageView {
    public final Paint bitmapPaint;
    public final Paint cornerPaint;// 圆角绘制画笔
    /**
     * getContext() is already set when field initialisers run, after the super constructor; the
     * constructor may then replace these defaults.
     */
    public int cornerRadiusX = AppUtil.dpToPx(getContext(), 8);// 四个圆角X方向半径
    public int cornerRadiusY = AppUtil.dpToPx(getContext(), 8);// 四个圆角Y方向半径

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // TypedArray indices are positions in R.styleable.RoundAngleImageView: index 1 is
            // read as X and index 0 as Y.
            cornerRadiusX = typedArray.getDimensionPixelSize(1, cornerRadiusX);
            cornerRadiusY = typedArray.getDimensionPixelSize(0, cornerRadiusY);
            typedArray.recycle();
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT clears the destination wherever the source is opaque, so only the paint's alpha
        // matters; white is opaque.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // With no xfermode the finished bitmap is composited normally onto the real canvas.
        bitmapPaint.setXfermode(null);
    }

    @Override
    public final void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn until the view
        // has both.
        if (width > 0 && height > 0) {
            Bitmap mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(mBitmap);
            // The whole normal drawing of the view, including background and image, lands in the
            // bitmap before any corner is cut.
            super.draw(mCanvas);// 获取view自身绘制的所有内容，保存到一个Bitmap图中
            // 直接在上面的bitmap上对四个角进行裁剪
            // 左上角
            Path mPath = new Path();
            // Each corner path goes from one arc end to the view corner to the other arc end, then
            // arcs back; the enclosed sliver is the region outside the rounded corner. Here the
            // oval's -90 point is (cornerRadiusX, 0), and a sweep of -90 ends at (0,
            // cornerRadiusY).
            mPath.moveTo(0, cornerRadiusY);
            mPath.lineTo(0, 0);
            mPath.lineTo(cornerRadiusX, 0);
            mPath.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
            mPath.close();

            mCanvas.drawPath(mPath, cornerPaint);// DST_OUT 将该角区域擦成透明

            // 右上角
            Path lPath = new Path();
            lPath.moveTo(width, cornerRadiusY);
            lPath.lineTo(width, 0);
            lPath.lineTo(width - cornerRadiusX, 0);
            // From -90 to 0 the arc runs from (width - cornerRadiusX, 0) to (width,
            // cornerRadiusY), closing the top-right sliver.
            lPath.arcTo(new RectF(width - cornerRadiusX * 2, 0, width, cornerRadiusY * 2), -90, 90);
            lPath.close();
            mCanvas.drawPath(lPath, cornerPaint);

            // 左下角
            Path nPath = new Path();
            nPath.moveTo(0, height - cornerRadiusY);
            nPath.lineTo(0, height);
            nPath.lineTo(cornerRadiusX, height);
            // From 90 to 180 the arc runs from (cornerRadiusX, height) to (0, height -
            // cornerRadiusY).
            nPath.arcTo(new RectF(0, height - cornerRadiusY * 2, cornerRadiusX * 2, height), 90, 90);
            nPath.close();
            mCanvas.drawPath(nPath, cornerPaint);

            // 右下角
            Path rPath = new Path();
            rPath.moveTo(width - cornerRadiusX, height);
            rPath.lineTo(width, height);
            rPath.lineTo(width, height - cornerRadiusY);
            // From 0 to 90 the arc runs from (width, height - cornerRadiusY) to (width -
            // cornerRadiusX, height), the start of this path.
            rPath.arcTo(new RectF(width - cornerRadiusX * 2, height - cornerRadiusY * 2, width, height), 0, 90);
            rPath.close();
            mCanvas.drawPath(rPath, cornerPaint);
            canvas.drawBitmap(mBitmap, 0, 0, bitmapPaint);
            mBitmap.recycle();
        }
    }
}
