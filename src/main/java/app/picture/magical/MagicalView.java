package app.picture.magical;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galbetia.wnl.astrology.ui.LoadMoreListener;

/**
 * Stand-in for the internals of PictureSelector's MagicalView (the library class keeps them
 * private; no app caller builds the cases that read them): the preview's zoom-in/zoom-out view. It
 * moves and sizes its content between the thumbnail's rectangle (start values) and the full-screen
 * one (end values) and fades the background behind it.
 */
public class MagicalView extends FrameLayout {
    /** Length of the zoom and fade animations, in milliseconds. */
    public static final int x = 250;

    /** Background alpha, 0..1. */
    public float a;
    /** The thumbnail's rectangle (start): left, top, height, width. */
    public int b;
    public int c;
    public int d;
    public int e;
    /** The full-screen rectangle (end): top, left, width, height. */
    public int i;
    public int l;
    public int j;
    public int k;
    /** True while the content animates. */
    public boolean o;
    /** The content view. */
    public final View p;
    /** The background view that fades. */
    public final View q;
    /** The frame around the content, whose size and margins the zoom sets. */
    public final Wrapper r;
    /** The preview page's callback; may be null. */
    public LoadMoreListener w;

    /** The content frame: its layout params ({@code first}) and the frame view ({@code second}). */
    public static final class Wrapper {
        public final ViewGroup.MarginLayoutParams first;
        public final View second;

        public Wrapper(View frame) {
            this.second = frame;
            this.first = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            frame.setLayoutParams(first);
        }

        public void setFrameWidth(int width) {
            first.width = width;
            second.setLayoutParams(first);
        }

        public void setFrameHeight(int height) {
            first.height = height;
            second.setLayoutParams(first);
        }
    }

    public MagicalView(Context context) {
        super(context);
        q = new View(context);
        addView(q, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout frame = new FrameLayout(context);
        addView(frame);
        r = new Wrapper(frame);
        p = frame;
    }

    /**
     * One zoom step at {@code fraction} (0..1) between the start and end rectangle: top, left,
     * width and height are interpolated and set on the content frame.
     */
    public void h(boolean animating, float fraction, float startTop, float endTop, float startLeft,
            float endLeft, float startWidth, float endWidth, float startHeight, float endHeight) {
        o = animating;
        r.first.topMargin = (int) (startTop + (endTop - startTop) * fraction);
        r.first.leftMargin = (int) (startLeft + (endLeft - startLeft) * fraction);
        r.first.width = (int) (startWidth + (endWidth - startWidth) * fraction);
        r.first.height = (int) (startHeight + (endHeight - startHeight) * fraction);
        r.second.setLayoutParams(r.first);
    }

    /** The zoom-in finished: the content fills the view. */
    public void f() {
        o = false;
        r.first.topMargin = 0;
        r.first.leftMargin = 0;
        r.first.width = ViewGroup.LayoutParams.MATCH_PARENT;
        r.first.height = ViewGroup.LayoutParams.MATCH_PARENT;
        r.second.setLayoutParams(r.first);
    }

    /** Fades the background out ({@code transparent}) or in. */
    public void b(boolean transparent) {
        a = transparent ? 0f : 1f;
        q.animate().alpha(a).setDuration(x).start();
    }
}
