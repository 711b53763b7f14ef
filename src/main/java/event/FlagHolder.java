/*
 * Mutable event payload holding a single enabled flag, false by default.
 */
package event;

public final class FlagHolder {
    public boolean enabled;
}
