package capture;

/**
 * Stand-in for CameraX's metering-repeating use case config (CameraX is not on the class path): the
 * config a session builder is created from, carrying the name of the use case.
 * No app caller builds the TaskHolder case that uses it.
 */
public class RepeatingConfig {
    /** Target name of the use case. */
    public final String targetName;

    public RepeatingConfig() {
        this("MeteringRepeating");
    }

    public RepeatingConfig(String targetName) {
        this.targetName = targetName;
    }
}
