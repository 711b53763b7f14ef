package app.menu;

/** A set of keyframes along a progress from 0 to 1 (an animation's values over time). */
public interface MenuCallback {
    /** Whether there are no keyframes. */
    boolean isEmpty();

    /** Whether the value at progress is still the one cached last. */
    boolean isValid(float progress);

    /** Whether progress lies within the current keyframe. */
    boolean isInRange(float progress);

    /** The progress at which the first keyframe starts. */
    float getProgress();

    /** The scale that values are multiplied by. */
    float getScale();
}
