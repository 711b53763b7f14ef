package gradient;

import java.util.List;

/**
 * The colour stops of a gradient: {@link #primary} holds the colours (int[]), {@link #secondary}
 * their offsets from 0 to 1 (float[]), ready for the Shader constructors.
 */
public final class GradientStops {

    public final Object primary;
    public final Object secondary;

    /** Stops from the &lt;item&gt; children: colours (Integer) and offsets (Float), same length. */
    public GradientStops(List<Integer> colors, List<Float> offsets) {
        int size = colors.size();
        int[] colorArray = new int[size];
        float[] offsetArray = new float[size];
        for (int i = 0; i < size; i++) {
            colorArray[i] = colors.get(i);
            offsetArray[i] = offsets.get(i);
        }
        this.primary = colorArray;
        this.secondary = offsetArray;
    }

    /** Two colours, at 0 and 1. */
    public GradientStops(int startColor, int endColor) {
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0F, 1.0F};
    }

    /** Three colours, at 0, 0.5 and 1. */
    public GradientStops(int startColor, int centerColor, int endColor) {
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0F, 0.5F, 1.0F};
    }
}
