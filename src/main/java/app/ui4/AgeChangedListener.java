package app.ui4;

/**
 * Called when the age picked in an age picker changes.
 */
public interface AgeChangedListener {
    void onAgeChanged(Number age);
}
