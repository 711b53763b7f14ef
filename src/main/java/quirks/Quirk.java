package quirks;

/**
 * A camera device quirk: its presence in the quirk list that {@code androidx.transition.h0_2.k}
 * builds for a camera tells the camera code to work around one known device problem.
 */
public interface Quirk {
}
