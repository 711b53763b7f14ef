package target;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target whose subclasses take the loaded image as a Bitmap in
 * {@link #onResourceReady(Object)}, without a transition; they answer the size themselves.
 * Loads made with {@code asDrawable()} (a {@code Target<Drawable>}) and with {@code asBitmap()} both
 * arrive there: a Drawable is turned into a Bitmap first. The type parameter erases to Object, so
 * a subclass used raw takes either kind of resource.
 */
public abstract class ImageLoadTarget<R> extends BaseTarget<R> {
    /** The image is loaded: a Bitmap (or the resource itself if it is neither Drawable nor Bitmap). */
    public abstract void onResourceReady(Object resource);

    @Override
    public final void onResourceReady(R resource, Transition<? super R> transition) {
        onResourceReady(resource instanceof Drawable ? toBitmap((Drawable) resource) : resource);
    }

    /** The drawable's own bitmap, or the drawable drawn at its intrinsic size (at least 1x1). */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
