package app.core;

/** A screen part (a popup, a panel) that closes itself on the back key. */
public interface BackPressHandler {
    void onBackPressed();
}
