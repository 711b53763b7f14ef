/*
 * Mutable event payload holding a single name string, null by default.
 */
package event;

public final class StringHolder {
    public String name;
}
