/*
 * Callbacks that a refresh header or footer component implements for a SmartRefreshLayout. They
 * cover header initialization, pulling, moving and release; footer release and finish; and state
 * changes with the old and new RefreshState. They also cover footer enablement and the primary
 * colours.
 */
package refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.dispatch.DispatchCallback;
import app.ui.mode.RefreshState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshListener {
    boolean isFooterEnabled();

    int onFooterFinished(RefreshLayout container, boolean success);

    void onFooterReleased(RefreshLayout container, int size, int maxSize);

    void onHeaderInitialized(DispatchCallback dispatchCallback, int size, int maxSize);

    void onHeaderMoving(boolean dragging, float percent, int offset, int size, int maxSize);

    void onHeaderPulling(int offset, float percent, int maxOffset);

    void onHeaderReleased(RefreshLayout container, int size, int maxSize);

    void onStateChanged(SmartRefreshLayout smartRefreshLayout, RefreshState oldPhase, RefreshState newPhase);

    void setPrimaryColors(int... colors);
}
