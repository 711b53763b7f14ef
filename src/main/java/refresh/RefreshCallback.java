package refresh;

/**
 * Pull-to-refresh of a list page. The page reloads in {@link #onRefresh()}; implementations name
 * that step {@code onReset} or {@code onChanged}, so the defaults pass the call on to them.
 * {@link #onError()} reloads after a failed load, {@link #onListUpdated()} shows a list that was
 * filtered again.
 */
public interface RefreshCallback {

    default void onRefresh() {
        onReset();
    }

    default void onReset() {
        onChanged();
    }

    default void onChanged() {
        // a page without a reload step keeps what it shows
    }

    default void onError() {
        onRefresh();
    }

    default void onListUpdated() {
        // a page without a filtered list keeps what it shows
    }
}
