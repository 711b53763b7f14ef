/*
 * Wraps a LifuClickListener so RecordDeleteConfirmListener can reach its lifu, holder and
 * position.
 */
package app.almanac3;

public final class DialogHolder {

    public final LifuClickListener inner;

    public DialogHolder(LifuClickListener inner) {
        this.inner = inner;
    }
}
