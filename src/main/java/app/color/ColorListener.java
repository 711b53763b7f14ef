package app.color;

/**
 * Colour picker callbacks: a colour item was picked, and the recents task colour should follow
 * the theme.
 */
public interface ColorListener {
    void onSelected(int index, Object item);
    void applyTaskDescription();
}
