package app.database2;

import java.util.HashMap;

import t1.ContentTable;

/**
 * Tables known to a database: {@link #entries} holds the tables created in this database (table
 * name to table), {@link #sharedEntries} the table description of each stored class for the whole
 * process (class name to table), so it is worked out only once.
 */
public final class EntryCache {

    public static final HashMap<String, ContentTable> sharedEntries = new HashMap<>();

    public final HashMap<String, ContentTable> entries = new HashMap<>();

    /** The table {@code name} of this database, or null when it was not created yet. */
    public ContentTable get(String name) {
        synchronized (entries) {
            return entries.get(name);
        }
    }

    /** Records that {@code table} exists in this database. */
    public void put(ContentTable table) {
        synchronized (entries) {
            entries.put(table.name, table);
        }
    }
}
