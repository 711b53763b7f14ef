/*
 * Event payload carrying one value string, fixed at construction.
 */
package event;

public final class ValueHolder {
    public final String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
