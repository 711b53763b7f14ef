package event;

/** Posted when the home page is shown again (its tab tapped) so the pages reload their settings. */
public class ConfigEvent {
    /** When the event was made (System.currentTimeMillis()). */
    public final long time;

    public ConfigEvent() {
        this.time = System.currentTimeMillis();
    }
}
