package app.ui4;

/**
 * Called when a picker sets a value; index tells which picker column or item it was.
 */
public interface OnValueSetListener {
    void onValueSet(int index, Object value);
}
