package refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.dispatch.DispatchCallback;
import state.RefreshPhase;

/**
 * Callbacks a refresh container drives through its header and footer phases. Size and maxSize come
 * with each initialize, move and release event.
 */
public interface RefreshListener {
    boolean isFooterEnabled();

    int onFooterFinished(RefreshContainer container, boolean success);

    void onFooterReleased(RefreshContainer container, int size, int maxSize);

    void onHeaderInitialized(DispatchCallback dispatchCallback, int size, int maxSize);

    void onHeaderMoving(boolean dragging, float percent, int offset, int size, int maxSize);

    void onHeaderPulling(int offset, float percent, int maxOffset);

    void onHeaderReleased(RefreshContainer container, int size, int maxSize);

    /**
     * Receives both the previous and the new phase.
     */
    void onStateChanged(SmartRefreshLayout smartRefreshLayout, RefreshPhase oldPhase, RefreshPhase newPhase);

    void setPrimaryColors(int... colors);
}
