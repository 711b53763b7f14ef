package app.refresh;

/**
 * Asks the page to load its data again.
 */
public interface OnRefreshListener {
    void reload();
}
