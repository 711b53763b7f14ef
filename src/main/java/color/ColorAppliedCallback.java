package color;

/**
 * Called once a colour or theme change has been applied.
 */
public interface ColorAppliedCallback {
    void onApplied();
}
