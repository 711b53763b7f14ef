package app.refresh;

/**
 * Input callbacks of list pages: a text result arrived, the search text changed.
 */
public interface ItemClickListener {
    void acceptText(int code, Object data);
    void onTextChanged(String text);
}
