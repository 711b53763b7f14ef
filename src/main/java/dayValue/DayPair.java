package dayValue;

/**
 * A stem and its ten god as shown for one day (e.g. 甲 and 比肩). bazi.Pair2 of kind 1 compares
 * equal to a DayPair with the same two strings.
 */
public final class DayPair {
    public String stem;
    public String tenGod;

    public DayPair(String stem, String tenGod) {
        this.stem = stem;
        this.tenGod = tenGod;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DayPair)) return false;
        DayPair other = (DayPair) o;
        return java.util.Objects.equals(stem, other.stem) && java.util.Objects.equals(tenGod, other.tenGod);
    }

    @Override
    public int hashCode() {
        return (stem == null ? 0 : stem.hashCode()) ^ (tenGod == null ? 0 : tenGod.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + stem + " " + tenGod + "}";
    }
}
