package session;

import app.misc.TaskHolder;
import source.DataSource;

/**
 * Stand-in for Glide's package-private DecodeJob as a pool factory builds it: a reusable decode
 * session over a disk cache source, handed back to its pool when done. No app caller builds the
 * case that uses it.
 */
public class Session {

    /** Where the session's disk cache comes from. */
    public final DataSource source;
    /** The pool the session goes back to. */
    public final TaskHolder pool;

    public Session(DataSource source, TaskHolder pool) {
        this.source = source;
        this.pool = pool;
    }
}
