package formatter;

/** A date formatter kept in static fields; it declares no members of its own. */
public interface DateFormatter {
}
