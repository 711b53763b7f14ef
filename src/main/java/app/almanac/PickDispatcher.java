package app.almanac;

import app.tabs.FirstDayListener;

import com.galbetia.wnl.astrology.ui.AcMyDetail;

/**
 * Listener of a wheel picker, built as {@code new PickDispatcher(kind, owner)}. Kind 13: the
 * marital status picker of the profile page ({@link AcMyDetail}); the picked text is saved as the
 * user's "marry" field (the page shows it once the server confirms).
 */
public final class PickDispatcher implements FirstDayListener {
    public final int kind;
    public final Object owner;

    public PickDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position, Object item) {
        if (kind != 13) {
            throw new IllegalStateException("PickDispatcher kind " + kind + " is not defined");
        }
        AcMyDetail.modifyUser((AcMyDetail) owner, "", String.valueOf(item));
    }
}
