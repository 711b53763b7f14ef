/*
 * Event payload carrying one label string, fixed at construction.
 */
package event;

public final class LabelHolder {
    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
