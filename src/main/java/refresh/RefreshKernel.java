package refresh;

import app.ui.mode.RefreshState;

/** What a refresh header or footer may ask of its refresh layout while it animates. */
public interface RefreshKernel {
    /** Moves the layout to state (for example back to {@link RefreshState#None} when finished). */
    void changeState(RefreshState state);
}
