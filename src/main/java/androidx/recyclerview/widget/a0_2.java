package androidx.recyclerview.widget;

import java.util.ArrayList;

/**
 * Stand-in for ItemTouchHelper's internal state (R8 name a0_2; the fields are package-private in
 * recyclerview 1.2.1): the attached RecyclerView, the running recover animations and the callback
 * whose target is told about a swiped-away item. No app caller builds the DispatchTask case that
 * reads it.
 */
public class a0_2 {
    /** The RecyclerView the helper is attached to, or null. */
    public RecyclerView r;
    /** Recover animations that are running. */
    public final ArrayList<x_2> p = new ArrayList<>();
    /** The swipe callback. */
    public final Callback m;

    public a0_2(RecyclerView recyclerView, Callback callback) {
        this.r = recyclerView;
        this.m = callback;
    }

    /** What a swiped-away item is reported to. */
    public interface SwipeTarget {
        /** Called with the layout position of the item that was swiped away. */
        void a(int position);
    }

    /** The swipe callback: holds the target told about dismissed items. */
    public static class Callback {
        public final SwipeTarget d;

        public Callback(SwipeTarget target) {
            this.d = target;
        }
    }
}
