/*
 * Ranked levels with a strict flag; covers compares two of them by rank. VALUES lists ranks 0 to 9
 * once each and rank 10 twice, once plain and once strict.
 */
package app.ui.mode;

public final class Priority {
    public static final Priority LEFT;
    public static final Priority NONE;
    public static final Priority CENTER;
    public static final Priority RIGHT;
    public static final Priority FULL;
    public static final Priority[] VALUES;

    public final int rank;
    public final boolean strict;

    static {
        Priority priority0 = new Priority(0, false);
        NONE = priority0;
        Priority priority1 = new Priority(1, true);
        LEFT = new Priority(2, false);
        Priority priority3 = new Priority(3, true);
        CENTER = new Priority(4, false);
        Priority priority5 = new Priority(5, true);
        RIGHT = new Priority(6, false);
        Priority priority7 = new Priority(7, true);
        Priority priority8 = new Priority(8, false);
        Priority priority9 = new Priority(9, true);
        FULL = priority9;
        VALUES = new Priority[]{priority0, priority1, LEFT, priority3, CENTER, priority5, RIGHT, priority7, priority8, priority9, new Priority(10, false), new Priority(10, true)};
    }

    public Priority(int rank, boolean strict) {
        this.rank = rank;
        this.strict = strict;
    }

    public final boolean covers(Priority other) {
        int otherRank = other.rank;
        int thisRank = this.rank;
        // A lower rank always covers. Equal ranks cover only when this is not strict or is the
        // FULL instance itself. For example, LEFT covers another rank 2, the strict rank 3 does
        // not cover rank 3, and FULL covers rank 9 even though it is strict. FULL is matched by
        // reference, so a separate Priority(9, true) does not get that exception.
        return thisRank < otherRank || (!this.strict || FULL == this) && (thisRank == otherRank);
    }
}
