/*
 * Five fixed states whose code equals their index in VALUES. Among them, only code 1 has secondary
 * set and only PRESSED has primary false; the code 1 state is reachable only through VALUES.
 */
package app.ui.mode;

public final class ScrollState {
    public static final ScrollState DEFAULT = new ScrollState(0, true, false);
    public static final ScrollState PRESSED;
    public static final ScrollState DRAGGING;
    public static final ScrollState SETTLING;
    public static final ScrollState[] VALUES;

    public final int code;
    public final boolean primary;
    public final boolean secondary;

    static {
        ScrollState scrollState1 = new ScrollState(1, true, true);
        PRESSED = new ScrollState(2, false, false);
        DRAGGING = new ScrollState(3, true, false);
        SETTLING = new ScrollState(4, true, false);
        VALUES = new ScrollState[]{DEFAULT, scrollState1, PRESSED, DRAGGING, SETTLING};
    }

    public ScrollState(int code, boolean primary, boolean secondary) {
        this.code = code;
        this.primary = primary;
        this.secondary = secondary;
    }
}
