package app.ui4;

/**
 * Receives two values chosen together, delivered in the order first, second.
 */
public interface OnPairSelectedListener {
   void onSelected(String first, String second);
}
