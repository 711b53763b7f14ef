package picker;

/** Hears when a wheel moves to another item. */
public interface NumberChangeListener {
    /** The wheel now shows the item at index. */
    void onNumberChanged(int index);
}
