/*
 * Static helpers that build, scale, compress and save bitmaps for sharing screens. A typical flow
 * captures a view with captureView, adds a title bar or a branded footer, and then writes the
 * result to the cache, to the picture folder or to PNG bytes. The composing methods draw through
 * one static Canvas, locked while in use and detached afterwards, so concurrent callers take
 * turns. Several helpers recycle the bitmap they are given, so callers must not draw that bitmap
 * again.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.ui.zysm.dalroza.AcMagicDetail;

import theme.ColorUtil;
import app.camera.CommonHelpers;
import app.ui2.TextFormatter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public abstract class ShareImageUtil
{
    /**
     * Folder ending in /ZZWNL_PIC/ under external storage when it is mounted, otherwise under the
     * app cache; it is fixed once in the static block.
     */
    public static final String picDir;
    /**
     * A single Canvas reused by the composing methods; callers lock on it and set its bitmap back
     * to null before releasing the lock.
     */
    public static final Canvas sharedCanvas;

    public static Bitmap composeShareImage(Context context, Bitmap bitmap)
    {
        Bitmap scaled;
        Bitmap result;
        // The taller the image is relative to its width, the narrower it is scaled
        if (bitmap.getHeight() > bitmap.getWidth() * 6)
        {
            scaled = compressToLimit(bitmap, 500, 1024);
        }
        else if (bitmap.getHeight() > bitmap.getWidth() * 5)
        {
            scaled = compressToLimit(bitmap, 600, 1024);
        }
        else if (bitmap.getHeight() > bitmap.getWidth() * 4)
        {
            // Example: a 1000x4500 image is not above 5000 (5x) but is above 4000 (4x), so it is
            // scaled to width 1000; each band is capped near 1024 KB.
            scaled = compressToLimit(bitmap, 1000, 1024);
        }
        else if (bitmap.getHeight() > bitmap.getWidth() * 3)
        {
            scaled = compressToLimit(bitmap, 1400, 1024);
        }
        else if (bitmap.getHeight() > bitmap.getWidth() * 2)
        {
            scaled = compressToLimit(bitmap, 1600, 1024);
        }
        else if (bitmap.getHeight() > bitmap.getWidth())
        {
            scaled = compressToLimit(bitmap, 1800, 1024);
        }
        else
        {
            scaled = compressToLimit(bitmap, 2000, 1024);
        }

        int width = scaled.getWidth();
        int height = scaled.getHeight();
        // The footer is scaled to the content's width, so its height follows the footer's own
        // aspect ratio.
        Bitmap footer = scaleToWidth(BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.bg_img_share_big), width);
        int footerWidth = footer.getWidth();
        int footerHeight = footer.getHeight();
        // The canvas takes the wider of the content and the footer so neither is cropped.
        if (footerWidth > width)
        {
            result = Bitmap.createBitmap(footerWidth, height + footerHeight, Bitmap.Config.ARGB_4444);
        }
        else
        {
            result = Bitmap.createBitmap(width, height + footerHeight, Bitmap.Config.ARGB_4444);
        }

        int resultWidth = result.getWidth();
        int resultHeight = result.getHeight();
        // Content sits at the top left and the footer is centred along the bottom edge; for
        // example, a 1000-wide canvas with a 998-wide footer leaves a 1 px margin on each side.
        synchronized (sharedCanvas)
        {
            sharedCanvas.setBitmap(result);
            sharedCanvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            RectF rect = new RectF(0.0f, 0.0f, resultWidth, resultHeight);
            paint.setColor(Color.WHITE);
            sharedCanvas.drawRoundRect(rect, 5.0f, 5.0f, paint);
            sharedCanvas.drawBitmap(scaled, 0.0f, 0.0f, paint);
            sharedCanvas.drawBitmap(footer, (resultWidth - footerWidth) / 2, resultHeight - footerHeight, paint);
            scaled.recycle();
            footer.recycle();
            sharedCanvas.save();
            sharedCanvas.restore();
            sharedCanvas.setBitmap(null);
        }

        return result;
    }

    public static Bitmap addColoredTitleBar(Context context, Bitmap bitmap, String title, String skyColorTag, String abbreviationName, String place)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The title bar is a fixed 150 px strip above the unchanged image, so a 1080x1920 input
        // yields a 1080x2070 result.
        int totalHeight = 150 + height;
        Bitmap result = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
        if (result != null)
        {
            synchronized (sharedCanvas)
            {
                sharedCanvas.drawColor(Color.WHITE);
                sharedCanvas.setBitmap(result);
                Paint barPaint = new Paint();
                Paint bodyPaint = new Paint();
                // The bar and the body get the same colour from WeatherUtils, so the strip behind
                // the image matches the bar.
                barPaint.setColor(WeatherUtils.applySkyColor(context.getApplicationContext(), skyColorTag, abbreviationName, place));
                bodyPaint.setColor(WeatherUtils.applySkyColor(context.getApplicationContext(), skyColorTag, abbreviationName, place));
                bodyPaint.setTextSize(60.0f);
                RectF titleRect = new RectF(0.0f, 0.0f, width, 150);
                RectF bodyRect = new RectF(0.0f, 150, width, totalHeight);
                sharedCanvas.drawRoundRect(titleRect, 0.0f, 0.0f, barPaint);
                sharedCanvas.drawRoundRect(bodyRect, 0.0f, 150, bodyPaint);
                Paint textPaint = new Paint();
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(50.0f);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                // The baseline is centerY minus half of (top + bottom); with top -50 and bottom 12
                // this gives 75 + 25 - 6 = 94, which centres the glyphs in the 150 px bar.
                sharedCanvas.drawText(title, titleRect.centerX(), (int) (titleRect.centerY() - (metrics.top / 2.0f) - (metrics.bottom / 2.0f)), textPaint);
                sharedCanvas.drawBitmap(bitmap, 0.0f, 150, bodyPaint);
                // The input is recycled once it has been copied in, so callers must use only the
                // returned bitmap.
                bitmap.recycle();
                sharedCanvas.save();
                sharedCanvas.restore();
                sharedCanvas.setBitmap(null);
            }
        }

        return result;
    }

    public static Bitmap addTitleBar(Context context, Bitmap bitmap, String title)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int totalHeight = 150 + height;
        Bitmap result = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
        if (result != null)
        {
            synchronized (sharedCanvas)
            {
                sharedCanvas.drawColor(Color.WHITE);
                sharedCanvas.setBitmap(result);
                Paint barPaint = new Paint();
                // Same layout as addColoredTitleBar, but the bar uses the theme's primary colour
                // and the body behind the image is white.
                barPaint.setColor(ColorUtil.getColor(context.getApplicationContext(), R.color.theme_color_primary));
                Paint bodyPaint = new Paint();
                bodyPaint.setColor(Color.WHITE);
                bodyPaint.setTextSize(60.0f);
                RectF titleRect = new RectF(0.0f, 0.0f, width, 150);
                RectF bodyRect = new RectF(0.0f, 150, width, totalHeight);
                sharedCanvas.drawRoundRect(titleRect, 0.0f, 0.0f, barPaint);
                sharedCanvas.drawRoundRect(bodyRect, 0.0f, 150, bodyPaint);
                Paint textPaint = new Paint();
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(50.0f);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                sharedCanvas.drawText(title, titleRect.centerX(), (int) (titleRect.centerY() - (metrics.top / 2.0f) - (metrics.bottom / 2.0f)), textPaint);
                sharedCanvas.drawBitmap(bitmap, 0.0f, 150, bodyPaint);
                bitmap.recycle();
                sharedCanvas.save();
                sharedCanvas.restore();
                sharedCanvas.setBitmap(null);
            }
        }

        return result;
    }

    public static byte[] toPngBytes(Bitmap bitmap)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value; the input bitmap is recycled once it is
        // encoded.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        bitmap.recycle();
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        try
        {
            // Any exception on close is only printed, and the bytes are still returned.
            byteArrayOutputStream.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return byteArray;
    }

    /**
     * Scales to width size, encodes as JPEG and decodes back, returning a new bitmap whose encoded
     * size, in whole KB, is at most maxSizeKb. Example: a first pass of 1,300,000 bytes is 1269
     * KB, which is over 1024, so it retries at quality 90, then 85, and so on.
     */
    public static Bitmap compressToLimit(Bitmap bitmap, int size, long maxSizeKb)
    {
        Bitmap scaledBitmap = scaleToWidth(bitmap, size);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

        // Lower the JPEG quality step by step until the output fits within maxSizeKb
        int quality = 90;
        // Integer division floors the size, so up to 1,049,599 bytes still counts as 1024 KB and
        // passes.
        while (os.toByteArray().length / 1024 > maxSizeKb)
        {
            os.reset();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            quality -= 5;
        }

        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(os.toByteArray()), null, null);
        return result;
    }

    public static Bitmap captureView(View view, boolean transparentBg)
    {
        // An ImageView holding a BitmapDrawable returns that drawable's own bitmap directly,
        // skipping rendering and compression.
        if (view instanceof ImageView)
        {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable)
            {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        view.clearFocus();
        // Bitmap.createBitmap throws if the view has not been laid out and its width or height is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        if (bitmap != null)
        {
            Canvas canvas = new Canvas(bitmap);
            // With transparentBg set, untouched pixels stay transparent; otherwise white fills the
            // area behind the view.
            if (!transparentBg)
            {
                canvas.drawColor(Color.WHITE);
            }

            view.draw(canvas);
            canvas.setBitmap(null);
        }

        return compressToLimit(bitmap, 1000, 1024);
    }

    public static Bitmap scaleToWidth(Bitmap bitmap, int targetWidth)
    {
        if (bitmap != null)
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Matrix matrix = new Matrix();
            // Height scales by the same factor; for example, scaling 2000x3000 to width 1000 gives
            // 0.5 and a 1000x1500 result. A non-positive target keeps the original size, and a
            // null input returns null.
            float scale = (float) targetWidth / width;
            if (scale <= 0.0f)
            {
                scale = 1.0f;
            }

            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    public static File saveToCache(Activity activity, Bitmap bitmap, String fileName)
    {
        File file = new File(activity.getCacheDir(), CommonHelpers.concat("zzwnlpic", fileName));

        try
        {
            // An existing file is deleted and recreated so the new JPEG replaces it.
            if (file.exists())
            {
                file.delete();
                file.createNewFile();
            }

            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            try
            {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                stream.flush();
            } finally
            {
                stream.close();
            }
        } catch (Exception e)
        {
            // Failures are only printed; the File is returned anyway and may be empty or partial.
            e.printStackTrace();
        }

        return file;
    }

    public static String saveToGallery(AcMagicDetail detail, Bitmap bitmap, String title)
    {
        String fileName = TextFormatter.concat("img_", title, ".jpg");
        File dir = new File(picDir);
        // mkdir creates only the last folder, so the parent storage directory must already exist.
        if (!dir.exists())
        {
            dir.mkdir();
        }

        String savedPath = CommonHelpers.concat(picDir, fileName);
        File file;

        try
        {
            file = new File(savedPath);
            FileOutputStream fos = new FileOutputStream(file);
            try
            {
                // If compress reports failure, the path becomes null, but the file is still sent
                // to the media scanner below.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos))
                {
                    fos.flush();
                }
                else
                {
                    savedPath = null;
                }
            } finally
            {
                fos.close();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            // Any I/O failure, including a missing folder, returns null before the scan.
            return null;
        }

        try
        {
            // Broadcasts a media scan for the file so it appears in gallery apps; a failure here
            // is only printed and the path is still returned.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            detail.getApplicationContext().sendBroadcast(intent);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return savedPath;
    }

    static
    {
        StringBuilder pathBuilder = new StringBuilder();
        File file = null;
        if (Environment.getExternalStorageState().equals("mounted"))
        {
            file = Environment.getExternalStorageDirectory();
        }

        if (file == null)
        {
            // Falls back to the application's cache directory through the ApplicationWnl static
            // instance, which must exist before this class loads.
            file = ApplicationWnl.instance.getCacheDir();
        }

        pathBuilder.append(file.toString());
        pathBuilder.append("/ZZWNL_PIC/");
        picDir = pathBuilder.toString();
        sharedCanvas = new Canvas();
    }
}
