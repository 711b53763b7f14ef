package widget.icon;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Stand-in for PictureSelector camerax's capture button (its internals are private): an outer and
 * an inner circle; pressing for a video grows the outer and shrinks the inner one, and the recorded
 * share is drawn as an arc. Only UiTaskRunner cases that no app caller builds use it.
 */
public class CaptureButton extends View {
    /** 1 idle, 3 long press (recording). */
    public int state = 1;
    /** What the button takes: the camera mode given by the host. */
    public int mode;
    /** Longest and shortest recording, in ms. */
    public int maxDuration;
    public int minDuration;
    public CaptureCountDown countDownTimer;
    /** Colour of the recorded-share arc. */
    public int loadingColor = 0xFF7D7DFF;
    /** Radii now, and how much a press grows the outer and shrinks the inner circle. */
    public float outsideRadius;
    public float insideRadius;
    public float outsideAddSize;
    public float insideReduceSize;
    /** The activity that hosts the button (for permission requests). */
    public Activity hostView;

    private final float restOutsideRadius;
    private final float restInsideRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float recordedShare;

    public CaptureButton(Context context, int size) {
        super(context);
        restOutsideRadius = outsideRadius = size / 2f;
        restInsideRadius = insideRadius = size / 2f * 0.75f;
        outsideAddSize = size / 5f;
        insideReduceSize = size / 8f;
        if (context instanceof Activity) {
            hostView = (Activity) context;
        }
    }

    /** Animates the outer radius from outsideStart to outsideEnd and the inner one likewise. */
    public void animateDrag(float outsideStart, float outsideEnd, float insideStart, float insideEnd) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(100);
        animator.addUpdateListener(a -> {
            float fraction = (Float) a.getAnimatedValue();
            outsideRadius = outsideStart + (outsideEnd - outsideStart) * fraction;
            insideRadius = insideStart + (insideEnd - insideStart) * fraction;
            invalidate();
        });
        animator.start();
    }

    /** Back to idle: rest radii, no recorded share, timer stopped. */
    public void resetState() {
        state = 1;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        recordedShare = 0;
        outsideRadius = restOutsideRadius;
        insideRadius = restInsideRadius;
        invalidate();
    }

    /** Sets how long has been recorded, drawn as a share of maxDuration. */
    public void setRecorded(long millis) {
        recordedShare = maxDuration <= 0 ? 0 : Math.min(1f, millis / (float) maxDuration);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFEEEEEE);
        canvas.drawCircle(cx, cy, outsideRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, insideRadius, paint);
        if (recordedShare > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outsideRadius / 10f);
            paint.setColor(loadingColor);
            arc.set(cx - outsideRadius, cy - outsideRadius, cx + outsideRadius, cy + outsideRadius);
            canvas.drawArc(arc, -90, 360 * recordedShare, false, paint);
        }
    }
}
