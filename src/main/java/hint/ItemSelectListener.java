package hint;

/**
 * A page that shows a status hint over its list (see {@code lazy.LazyLoad}) and can load its
 * content again, for example when the user taps the hint or a new login arrives.
 */
public interface ItemSelectListener {

    /** Loads the page's current content again. */
    void reload();
}
