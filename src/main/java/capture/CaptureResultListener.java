package capture;

/** A switchable part (a logger or a capture session): on/off, level, and whether it is running. */
public interface CaptureResultListener {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    /** Sets how much is reported (a log level). */
    void setLevel(int level);

    boolean isActive();

    void setActive(boolean active);

    void start();

    void stop();
}
