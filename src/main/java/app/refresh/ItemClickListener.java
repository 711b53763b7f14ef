package app.refresh;

/**
 * Input callbacks of list pages: a text result arrived, the search text changed, the month
 * pager scrolled.
 */
public interface ItemClickListener {
    void acceptText(int code, Object data);
    void onTextChanged(String text);
    void onMonthScrolled();
}
