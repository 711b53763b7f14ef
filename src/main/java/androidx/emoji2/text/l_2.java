package androidx.emoji2.text;

/**
 * Stand-in for an emoji2 helper (R8 name l_2; emoji2 is not on the class path) that
 * {@link app.util.ValidationUtils} builds once with merge kind 1 and no caller reads. It holds
 * only that kind.
 */
public final class l_2 {
    /** R8 merge tag. */
    public final int kind;

    public l_2(int kind) {
        this.kind = kind;
    }
}
