package androidx.recyclerview.widget;

/**
 * Stand-in for ItemTouchHelper's recover animation (R8 name x_2; package-private in recyclerview
 * 1.2.1): the view holder it moves, whether it was overridden, and whether it has ended.
 * No app caller builds the DispatchTask case that reads it.
 */
public class x_2 {
    /** The view holder being animated back. */
    public final RecyclerView.ViewHolder e;
    /** True once another gesture took over this animation. */
    public boolean k;
    /** True once the animation has ended. */
    public boolean l;

    public x_2(RecyclerView.ViewHolder viewHolder) {
        this.e = viewHolder;
    }
}
