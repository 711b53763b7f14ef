package element;

/**
 * The five elements in their generating order (wood, fire, earth, metal, water): each one
 * generates the next and overcomes the one two steps on.
 */
public enum ElementCycle {
    WOOD("木"), FIRE("火"), EARTH("土"), METAL("金"), WATER("水");

    public final String label;

    ElementCycle(String label) {
        this.label = label;
    }

    /** The element this one generates (木生火, 火生土, ...). */
    public ElementCycle generates() {
        return values()[(ordinal() + 1) % 5];
    }

    /** The element this one overcomes (木克土, 土克水, ...). */
    public ElementCycle overcomes() {
        return values()[(ordinal() + 2) % 5];
    }

    /** The element for a label such as "火"; null when the label is no element. */
    public static ElementCycle of(String label) {
        for (ElementCycle e : values()) {
            if (e.label.equals(label)) {
                return e;
            }
        }
        return null;
    }
}
