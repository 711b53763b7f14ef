package monthValue;

/**
 * A value with a flag, told apart by {@link #kind}. Kind 1 is the boundary state of a pull-to-
 * refresh content: {@link #value} is the last touch point (a PointF, or null) and {@link #flag}
 * whether loading more is allowed while the content does not fill the view.
 */
public final class RelationResult {
    public final int kind;
    public Object value;
    public boolean flag;

    public RelationResult(int kind) {
        this.kind = kind;
    }
}
