package app.view;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Called with the text of the option picked in a list; as an XPopup OnSelectListener the
 * picked row of a bottom list lands here.
 */
public interface ItemClickListener extends OnSelectListener {
    void onOptionSelected(String option);

    @Override
    default void onSelect(int position, String text) {
        onOptionSelected(text);
    }
}
