package database;

/**
 * The row selection and conflict rule of an update: {@link #where} with its {@link #whereArgs}
 * (bound as parameters), and the SQLite conflict clause ("" for the default ABORT, or e.g.
 * "OR REPLACE").
 */
public final class QueryParams {

    public final String where;
    public final Object[] whereArgs;
    public final String conflict;

    public QueryParams(String where, Object[] whereArgs, String conflict) {
        this.where = where;
        this.whereArgs = whereArgs == null ? new Object[0] : whereArgs.clone();
        this.conflict = conflict == null ? "" : conflict;
    }
}
