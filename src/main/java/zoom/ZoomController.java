package zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Stand-in for a photo view's zoom attacher (the library's internals are not public API): the
 * extra matrix applied to one ImageView and the largest scale zooming in may reach. No app caller
 * builds the case that uses it.
 */
public class ZoomController {
    /** The view the matrix is shown on. */
    public final ImageView view;
    /** The zoom matrix, applied on top of the image's base placement. */
    public final Matrix matrix = new Matrix();
    /** The largest scale zooming in may reach. */
    public float maxScale = 3.0F;

    private final float[] values = new float[9];

    public ZoomController(ImageView view) {
        this.view = view;
    }

    /** The current scale of {@link #matrix} (the length of its x axis, so rotation does not count). */
    public float getScale() {
        matrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /** Shows {@link #matrix} on the view. */
    public void applyMatrix() {
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageMatrix(matrix);
    }
}
