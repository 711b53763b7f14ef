package app.ui4;

/**
 * Asked to reload its list once a dialog (such as the todo editor) has saved a change.
 */
public interface HomeAdLoader {
    void onRefresh();
}
