package app.view;

/**
 * Called with the text of the option picked in a list.
 */
public interface ItemClickListener {
    void onOptionSelected(String option);
}
