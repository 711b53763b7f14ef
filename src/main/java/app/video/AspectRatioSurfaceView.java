/*
 * A SurfaceView that sizes itself to keep the width-to-height ratio stored in videoWidth and
 * videoHeight, within the limits the parent passes to onMeasure. Until both fields are positive it
 * takes the default size for the specs. Callers set the two public fields, which are read only
 * during measurement.
 */
package app.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

public final class AspectRatioSurfaceView extends SurfaceView {

    public int videoHeight;
    public int videoWidth;

    public AspectRatioSurfaceView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }

    // Fits the view to the video's aspect ratio within the given measure specs.
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int videoWidth = this.videoWidth;
        int videoHeight = this.videoHeight;
        int measuredWidth = getDefaultSize(videoWidth, widthSpec);
        int measuredHeight = getDefaultSize(videoHeight, heightSpec);

        if (this.videoWidth > 0 && videoHeight > 0) {
            int widthMode = MeasureSpec.getMode(widthSpec);
            int widthSize = MeasureSpec.getSize(widthSpec);
            int heightMode = MeasureSpec.getMode(heightSpec);
            int heightSize = MeasureSpec.getSize(heightSpec);

            int targetWidth;
            // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is MeasureSpec.AT_MOST.
            if (widthMode == 1073741824 && heightMode == 1073741824) {
                videoWidth = this.videoWidth;
                videoHeight = this.videoHeight;
                // Cross-multiplying compares the video ratio with the box ratio without integer
                // division. A narrower video keeps the full height, and a wider one keeps the full
                // width.
                if (videoWidth * heightSize < widthSize * videoHeight) {
                    measuredWidth = heightSize * videoWidth / videoHeight;
                    measuredHeight = heightSize;
                } else if (videoWidth * heightSize > widthSize * videoHeight) {
                    // Example: a 1920x1080 video in an exact 1000x1000 box gives height
                    // 1000*1080/1920 = 562 and width 1000.
                    measuredHeight = widthSize * videoHeight / videoWidth;
                    measuredWidth = widthSize;
                } else {
                    measuredWidth = widthSize;
                    measuredHeight = heightSize;
                }
            } else if (widthMode == 1073741824) {
                measuredWidth = widthSize;
                targetWidth = this.videoHeight * widthSize / this.videoWidth;
                // With width fixed, the height follows the ratio and is capped only when the
                // height spec is AT_MOST.
                if (heightMode == Integer.MIN_VALUE && targetWidth > heightSize) {
                    measuredHeight = heightSize;
                } else {
                    measuredHeight = targetWidth;
                }
            } else if (heightMode == 1073741824) {
                // With height fixed, the width follows the ratio and is capped only by an AT_MOST
                // width.
                measuredHeight = heightSize;
                measuredWidth = this.videoWidth * heightSize / this.videoHeight;
                if (widthMode == Integer.MIN_VALUE && measuredWidth > widthSize) {
                    measuredWidth = widthSize;
                }
            } else {
                // When neither side is exact, start from the video's own size. Shrink it to fit an
                // AT_MOST height, then to fit an AT_MOST width, keeping the ratio each time.
                // Example: 1280x720 under AT_MOST 640x1000 keeps height 720 at first, then the
                // width cap gives 640x360.
                videoWidth = this.videoWidth;
                videoHeight = this.videoHeight;
                measuredWidth = videoWidth;
                measuredHeight = videoHeight;
                if (heightMode == Integer.MIN_VALUE && videoHeight > heightSize) {
                    measuredWidth = videoWidth * heightSize / videoHeight;
                    measuredHeight = heightSize;
                }

                if (widthMode == Integer.MIN_VALUE && measuredWidth > widthSize) {
                    measuredHeight = videoHeight * widthSize / videoWidth;
                    measuredWidth = widthSize;
                }
            }
        }

        // onMeasure must end with this call, or the framework throws.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
