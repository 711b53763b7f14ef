package state;

/**
 * Changes of a picked value: a text value changed, or a first-day-of-week label was picked.
 */
public interface StateListener {
    void onTextChanged(Object value);
    void onFirstDaySelected(int index, Object label);
}
