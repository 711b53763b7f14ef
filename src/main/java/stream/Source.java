package stream;

/** A piece of work that yields one value (or fails); {@code o_2} streams and merges are built from these. */
public interface Source {

    Object call() throws Exception;
}
