package support;

/** Told when a view's content was cleared or reset, so that the screen can refresh. */
public interface RefreshCallback {
    void refresh();
}
