package core;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A confirm/cancel dialog listener that also takes the choice made in a list pop-up menu: the
 * pop-up reports the chosen line to {@link #onSelect}, which hands its text to
 * {@link #onMenuItemSelected}.
 */
public interface CancelListener extends OnSelectListener {

    void onConfirm();

    void onCancel();

    /** The text of the chosen menu line, e.g. "编辑", "删除" or "分享". */
    void onMenuItemSelected(String text);

    @Override
    default void onSelect(int position, String text) {
        onMenuItemSelected(text);
    }
}
