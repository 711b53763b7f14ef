package app.host;

/** An activity that is told when its views are set up and ready. */
public interface ActivityHost {
    /** Called once the content view and the title bar are set up. */
    void onReady();
}
